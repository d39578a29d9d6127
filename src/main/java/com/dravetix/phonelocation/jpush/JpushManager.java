package com.dravetix.phonelocation.jpush;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The app's one door to JPush: its alias, pausing and resuming, and the listeners that hear each
 * message that arrives.
 */
public class JpushManager {
    /** The eventId of a custom (in-app) message. */
    public static final int EVENT_MESSAGE = 1;
    private static final JpushManager INSTANCE = new JpushManager();

    private final List<JpushMessageReceiveListener> notificationListeners = new CopyOnWriteArrayList<>();
    private final List<JpushMessageReceiveListener> otherActionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private int sequence;

    public static JpushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts push for the application. The activity class is where a tapped notification would
     * lead; this app's pushes are custom messages, which show no notification.
     */
    public void init(Context context, Class<?> mainActivity) {
        this.context = context.getApplicationContext();
        JPushInterface.init(this.context);
    }

    public void setDebugMode(boolean debugMode) {
        JPushInterface.setDebugMode(debugMode);
    }

    /**
     * Pushes go to this alias; null clears it.
     */
    public void setAlias(String alias) {
        if (alias == null) {
            JPushInterface.deleteAlias(context, ++sequence);
        } else {
            JPushInterface.setAlias(context, ++sequence, alias);
        }
    }

    /**
     * True pauses push, false resumes it.
     */
    public void stopOrResumeJpush(boolean isPause) {
        if (isPause) {
            JPushInterface.stopPush(context);
        } else {
            JPushInterface.resumePush(context);
        }
    }

    public void addNotificationListener(JpushMessageReceiveListener listener) {
        notificationListeners.add(listener);
    }

    public void addOtherActionListener(JpushMessageReceiveListener listener) {
        otherActionListeners.add(listener);
    }

    public void clearReceiveListener() {
        notificationListeners.clear();
        otherActionListeners.clear();
    }

    /**
     * Each message goes to every listener that was added.
     */
    void onMessage(CustomMessage message) {
        for (JpushMessageReceiveListener listener : notificationListeners) {
            listener.OnReceiveJpushMessage(message.title, EVENT_MESSAGE, message.message, message.extra);
        }
        for (JpushMessageReceiveListener listener : otherActionListeners) {
            listener.OnReceiveJpushMessage(message.title, EVENT_MESSAGE, message.message, message.extra);
        }
    }

    public interface JpushMessageReceiveListener {
        void OnReceiveJpushMessage(String title, int eventId, String message, String extras);
    }

    /**
     * Declared in the manifest: JPush hands it the app's messages.
     */
    public static class Receiver extends JPushMessageReceiver {
        @Override
        public void onMessage(Context context, CustomMessage message) {
            getInstance().onMessage(message);
        }
    }
}
