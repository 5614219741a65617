/*
 * Drives MainActivity under Robolectric as Unity and a player would. The constructor points
 * XyConfig at XyServer, launches the activity and settles. Every action (bridge call, click, pick,
 * back) ends in settle, which runs the main looper until HttpUtil reports no pending request and
 * records the activities the app asked to start. Screen queries see only the topmost showing
 * dialog, or the activity's window when none shows, and walk its visible views.
 */
package com.xy.fusiontsjl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.HttpUtil;
import com.xy.standin.XyServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The hosts' part under Robolectric, for the start and the tests: launches MainActivity against the
 * XY server stand-in (MyApp comes from the manifest), calls the bridge as Unity does and touches as
 * the person does.
 */
public class Host {
    public final XyServer server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /**
     * Intents the app started, in order; only settle adds to it.
     */
    public final List<Intent> started = new ArrayList<>();
    /**
     * The latest ACTION_PICK request not yet answered; pick clears it so each request is answered
     * once.
     */
    private Intent pendingPick;

    public Host(XyServer server) {
        this.server = server;
        // Set before the activity is built, so requests made during setup already go to this
        // server.
        XyConfig.serverUrl = server.url();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Runs the main looper until every request to the XY server has been answered there. */
    public void settle() {
        // The wait is capped at 10 seconds; on timeout it returns without throwing, with requests
        // still pending.
        long end = System.currentTimeMillis() + 10000;
        // The first idle runs posted work, which may send requests; each 5 ms pause then gives
        // those requests time, and idling again runs what they posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        while (HttpUtil.pending() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Takes every started intent out of the shadow, so each is recorded once; a pick request
        // is also kept for pick.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(intent);
            if (Intent.ACTION_PICK.equals(intent.getAction())) {
                pendingPick = intent;
            }
        }
    }

    /** Calls the bridge method of that name and arity. */
    public Object call(String name, String... args) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            // Methods match by name and argument count only; among overloads of equal arity,
            // whichever getMethods lists first is called.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // JSONObject parameters get the argument parsed; all others get the string
                    // itself. A malformed JSON argument throws here, before the try, so no settle
                    // follows.
                    values[i] = method.getParameterTypes()[i] == JSONObject.class ? new JSONObject(args[i]) : args[i];
                }
                try {
                    return method.invoke(activity, values);
                } catch (InvocationTargetException e) {
                    // Rethrows the bridge's own exception, so tests can catch, for example, a
                    // JSONException from Pay.
                    throw (Exception) e.getCause();
                } finally {
                    // Settles even after a throw, so later checks see the finished requests.
                    settle();
                }
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /** The dialog on top, or null when the game's own view is. */
    public Dialog dialog() {
        // Dialogs are searched newest first, and dismissed ones are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The TextViews and WebViews shown on top, in order. */
    public List<View> shown() {
        List<View> views = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog == null ? activity.getWindow().getDecorView() : dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // A view that is not visible is skipped with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews (which include Buttons and EditTexts) and WebViews are leaves here; only other
        // ViewGroups are descended into.
        if (view instanceof TextView || view instanceof WebView) {
            views.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The URL the shown WebView loaded last, or null. */
    public String webUrl() {
        // The first WebView in depth-first order is used.
        for (View view : shown()) {
            if (view instanceof WebView) {
                return shadowOf((WebView) view).getLastLoadedUrl();
            }
        }
        return null;
    }

    public void click(String text) {
        for (View view : shown()) {
            // The text must match in full; the first match in depth-first order is clicked, so of
            // two equal labels the earlier one wins.
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new IllegalStateException("nothing shown reads " + text);
    }

    public void type(String text) {
        for (View view : shown()) {
            // Fills the first EditText shown; unlike the other actions, no settle follows.
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
                return;
            }
        }
        throw new IllegalStateException("no field shown");
    }

    /** Answers the pending image pick with the file, or cancels it when file is null. */
    public void pick(File file) {
        if (pendingPick == null) {
            throw new IllegalStateException("no image pick pending");
        }
        Intent request = pendingPick;
        pendingPick = null;
        // Returns the stored request's result to the activity: RESULT_OK with the file's URI, or
        // RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(request, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /** The back key, to the dialog on top or else to the activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // A dialog on top takes the back press itself; otherwise the activity gets a key down
            // then a key up, as a hardware key would send.
            dialog.onBackPressed();
        } else {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * Messages only, in logging order, for the one tag.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
