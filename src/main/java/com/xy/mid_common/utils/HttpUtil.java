/*
 * Runs each XY server request on its own daemon thread and delivers the result through a Handler
 * on the main looper. Requests can start from any thread, but callbacks always run on the main
 * thread. The reply's code picks the branch: 0 calls onSuccess with data, and anything else,
 * including transport and parse errors mapped to -1, calls onFail. A shared counter tracks each
 * request from its start until its callback has returned.
 */
package com.xy.mid_common.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests to the XY server at XyConfig.serverUrl. Each runs on a worker thread and is answered on
 * the main thread; the server answers {"code":0,"data":{…}} or {"code":n,"msg":"…"}.
 */
public final class HttpUtil {

    /**
     * Exactly one of the two methods runs per request, always on the main thread.
     */
    public interface Callback {
        void onSuccess(JSONObject data);

        void onFail(int code, String msg);
    }

    /**
     * Incremented when a request starts and decremented only after its callback has returned, even
     * if the callback throws.
     */
    private static final AtomicInteger PENDING = new AtomicInteger();

    private HttpUtil() {
    }

    /** Requests not yet answered on the main thread, so a host can wait for the network to settle. */
    public static int pending() {
        return PENDING.get();
    }

    /** GETs path (which may carry a query) when form is null, else POSTs the form. */
    public static void request(final String path, final Map<String, String> form, final Callback callback) {
        // Counted before the thread starts, so pending() never misses a request in flight.
        PENDING.incrementAndGet();
        // Bound to the main looper, not the caller's, so callbacks land on the UI thread even when
        // a worker starts the request.
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            int code;
            String msg;
            JSONObject data = null;
            try {
                // path is appended as given, so any query in it must already be encoded.
                HttpURLConnection connection = (HttpURLConnection) new URL(XyConfig.serverUrl + path).openConnection();
                // 5 s to connect and 10 s per read; a timeout ends as code -1 through the catch
                // below.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Writing the body makes the request a POST; the stream is closed before the
                    // response is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(encode(form).getBytes(StandardCharsets.UTF_8));
                    }
                }
                // An HTTP error status makes getInputStream throw, which is reported as -1 rather
                // than as a server code; the body is decoded as UTF-8.
                JSONObject json = new JSONObject(new String(read(connection.getInputStream()), StandardCharsets.UTF_8));
                // A body without code counts as -1, so only an explicit 0 reaches onSuccess.
                code = json.optInt("code", -1);
                msg = json.optString("msg");
                data = json.optJSONObject("data");
            } catch (Exception e) {
                code = -1;
                msg = "网络错误:" + e;
            }
            final int resultCode = code;
            final String resultMsg = msg;
            // onSuccess never gets null: for example, {"code":0} with no data calls onSuccess with
            // an empty object.
            final JSONObject resultData = data == null ? new JSONObject() : data;
            main.post(() -> {
                try {
                    if (resultCode == 0) {
                        callback.onSuccess(resultData);
                    } else {
                        LogUtil.e(path + " failed: " + resultCode + " " + resultMsg);
                        callback.onFail(resultCode, resultMsg);
                    }
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        });
        // Daemon, so a request that hangs does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Parameters follow the map's iteration order, which is why callers pass a LinkedHashMap, and
     * null values become empty. Example: kind=create with roleName "a b" encodes as
     * kind=create&roleName=a%20b.
     */
    private static String encode(Map<String, String> form) {
        Uri.Builder body = new Uri.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            body.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return body.build().getEncodedQuery();
    }

    /** Reads the stream whole and closes it. */
    public static byte[] read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // With a non-empty buffer read returns at least 1 or -1 at end of stream, so the loop
            // stops only at the end.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
