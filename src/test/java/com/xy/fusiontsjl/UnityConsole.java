/*
 * Runs one interactive session of the app from standard input, reusing Host. Each line is a player
 * action (click, type, pick, back) or a bridge method name with arguments split on "|". After
 * every line, report prints only what is new since the last one (log lines, server requests,
 * toasts, started intents), and the screen if it changed. main runs the session as a JUnit test,
 * so Robolectric's runner provides the Android environment, and exits with its result.
 */
package com.xy.fusiontsjl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.standin.XyServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The start, driven by lines on standard input as the README tells; "quit" ends, as Maven's exec pump passes no end of input. */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {
    private Host host;
    /**
     * How many log items, server requests, toasts and started intents have already been printed;
     * report advances each so nothing prints twice.
     */
    private int logs;
    private int serverLog;
    private int toasts;
    private int started;
    /**
     * The last screen printed; starting empty makes the first report print it.
     */
    private String screen = "";
    /**
     * Set once so that finishing is announced a single time.
     */
    private boolean finishing;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(UnityConsole.class);
        // Failures are printed with their traces, then the exit status is 0 only when the session
        // passed.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        host = new Host(new XyServer());
        System.out.println("XY server stand-in at " + host.server.url() + "; MainActivity started");
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at quit or end of input; blank lines and lines starting with # are skipped without
        // an echo.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The first word picks the action and the trimmed rest is its argument; for example
            // "click 同意" gives word click and rest 同意.
            int space = line.indexOf(' ');
            String word = space < 0 ? line : line.substring(0, space);
            String rest = space < 0 ? "" : line.substring(space + 1).trim();
            try {
                if (word.equals("click")) {
                    host.click(rest);
                } else if (word.equals("type")) {
                    host.type(rest);
                } else if (word.equals("pick")) {
                    host.pick(new File(rest));
                } else if (word.equals("back")) {
                    host.back();
                } else {
                    // Any other word names a bridge method. A limit of -1 keeps empty fields, so
                    // "a||" gives three arguments; no text gives none.
                    Object answer = host.call(word, rest.isEmpty() ? new String[0] : rest.split("\\|", -1));
                    if (answer != null) {
                        System.out.println("  returned \"" + answer + "\"");
                    }
                }
            } catch (Exception e) {
                // Any error, including a missing method, is printed and the session continues.
                System.out.println("  error: " + e);
            }
            report();
        }
    }

    private void report() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            ShadowLog.LogItem item = items.get(logs);
            // Only the Unity, LD and onSDK tags are echoed; other items are passed over but still
            // counted.
            if (item.tag.equals("Unity") || item.tag.equals("LD") || item.tag.startsWith("onSDK")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        for (; serverLog < host.server.log.size(); serverLog++) {
            System.out.println("  XY server: " + host.server.log.get(serverLog));
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            // Prints the latest toast's text once for each new toast.
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; started < host.started.size(); started++) {
            Intent intent = host.started.get(started);
            // For a chooser, the wrapped intent's data is shown; for other intents, their MIME
            // type.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  started: " + intent.getAction() + " " + (inner == null ? intent.getType() : inner.getData()));
        }
        // "the game" leads only when no dialog shows; then WebViews appear as their URL, EditTexts
        // as hint and text, and other text views as their text.
        StringBuilder now = new StringBuilder(host.dialog() == null ? "the game" : "");
        for (View view : host.shown()) {
            if (view instanceof WebView) {
                now.append(" web=").append(shadowOf((WebView) view).getLastLoadedUrl());
            } else {
                TextView text = (TextView) view;
                now.append(" [").append(view instanceof EditText ? text.getHint() + ": " + text.getText() : text.getText()).append(']');
            }
        }
        if (!now.toString().equals(screen)) {
            screen = now.toString();
            System.out.println("  screen: " + screen.trim());
        }
        // Reported only on the first report that finds the activity finishing.
        if (host.activity.isFinishing() && !finishing) {
            finishing = true;
            System.out.println("  activity finishing");
        }
    }
}
