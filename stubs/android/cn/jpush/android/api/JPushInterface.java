/*
 * Stand-in for the JPush Android client (not served here). While push runs and an alias is set,
 * it fetches the messages that the push server (the backend stand-in, at the JPUSH_SERVER
 * meta-data) queued for that alias, and broadcasts each to the app's JPushMessageReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final long POLL_MILLIS = 300;

    private static volatile Context context;
    private static volatile String server;
    private static volatile String alias;
    private static volatile boolean stopped;
    private static volatile boolean debug;
    private static Thread poller;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** A new start of the app: no alias until the app sets one. */
    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
        alias = null;
        stopped = false;
        try {
            server = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("JPUSH_SERVER");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (poller == null) {
            poller = new Thread(JPushInterface::poll, "jpush-stand-in");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /**
     * This stub sets the alias at once and reports nothing. The JPush client instead sends the
     * alias to its server and reports the outcome through the receiver's onAliasOperatorResult
     * callback.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    private static void poll() {
        while (true) {
            try {
                Thread.sleep(POLL_MILLIS);
                String current = alias;
                if (current != null && !stopped && server != null) {
                    JSONArray messages = new JSONObject(post(server + "push/pull", new JSONObject().put("alias", current).toString()))
                            .getJSONArray("data");
                    for (int i = 0; i < messages.length(); i++) {
                        deliver(messages.getJSONObject(i));
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (debug) {
                    Log.d("JPush", "pull failed: " + e);
                }
            }
        }
    }

    private static void deliver(JSONObject message) {
        Context target = context;
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(target.getPackageName())
                .putExtra(EXTRA_TITLE, message.optString("title"))
                .putExtra(EXTRA_MESSAGE, message.optString("message"))
                .putExtra(EXTRA_EXTRA, message.optString("extras"));
        new Handler(Looper.getMainLooper()).post(() -> target.sendBroadcast(intent));
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
