/*
 * Sets up push handling for the current user and turns incoming push messages into notice events.
 * registerJpushManager keeps a weak reference to the context and calls clearReceiveListener. It
 * then sets the push alias from the cached user name between a pause and a resume, and adds a
 * notification listener and an other-action listener. The notification listener reads sendType
 * from the message JSON. It converts the same message with Gson into the bean that matches
 * sendType and passes it to the matching NoticeManager method.
 */
package com.dravetix.phonelocation.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.common.bean.ReplyAskForFriendLocationMsg;
import com.dravetix.core.net.common.bean.RequestAskForFriendLocationMsg;
import com.dravetix.core.utils.CacheUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushManager {
    private static WeakReference<Context> sContext;

    public static void registerJpushManager(Context context) {

        sContext = new WeakReference<Context>(context);
        JpushManager.getInstance().clearReceiveListener();
        // Push is paused while the alias changes: set to the stored user name, or cleared when
        // there is none. Then push is resumed.
        stopOrResumeJpush(true);
        String user = CacheUtils.getUserPassword().getUserName();

        // TextUtils.isEmpty treats a null and an empty user name alike, so both lead to
        // setAlias(null).
        if (!TextUtils.isEmpty(user)) {
            JpushManager.getInstance().setAlias(user);
        } else {
            JpushManager.getInstance().setAlias(null);
        }
        stopOrResumeJpush(false);
        JpushManager.getInstance().addNotificationListener(new JpushManager.JpushMessageReceiveListener() {
            @Override
            public void OnReceiveJpushMessage(String title, int eventId, String message, String extras) {
                try {
                    // The message is parsed twice: here as a JSONObject only to read sendType and
                    // detailId, and below by Gson into a typed bean. getLong and getString throw
                    // JSONException when a key is missing, which skips dispatch for that message.
                    // sendType values other than 1 to 4 match no branch and are ignored.
                    JSONObject jObj = new JSONObject(message);
                    long sendType = jObj.getLong("sendType");
                    String detailId = jObj.getString("detailId");
                    // 1 friend request, 2 its answer, 3 location request, 4 its answer
                    Gson gson = new Gson();
                    if (sendType == 1) {
                        NoticeManager.getInstance().onNoticeRequest(gson.fromJson(message, JPushBean.class));
                    } else if (sendType == 2) {
                        NoticeManager.getInstance().onNoticeArrived(gson.fromJson(message, JPushBean.class));
                    } else if (sendType == 3) {
                        NoticeManager.getInstance().onNoticeRequestLocation(gson.fromJson(message, RequestAskForFriendLocationMsg.class));
                    } else if (sendType == 4) {
                        NoticeManager.getInstance().onNoticeReplyLocation(gson.fromJson(message, ReplyAskForFriendLocationMsg.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        JpushManager.getInstance().addOtherActionListener(new JpushManager.JpushMessageReceiveListener() {
            @Override
            public void OnReceiveJpushMessage(String title, int eventId, String message, String extras) {
                if (null != message) {
                    try {
                        Gson gson = new Gson();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 暂停或者恢复Jpush操作
     *
     * @param isPause true则暂停Jpush
     */
    public static void stopOrResumeJpush(boolean isPause) {
        // Passes the flag straight to the JpushManager singleton. registerJpushManager calls it
        // with true before the alias change and with false after it.
        JpushManager.getInstance().stopOrResumeJpush(isPause);
    }
}
