/*
 * Forwards push notices and friend-location request and reply messages to whichever listener was
 * bound most recently. One shared instance holds the listener list. bindNotify appends to it,
 * unBindNotify removes from it, and each of the four on* methods hands its argument to the last
 * element only. If nothing is bound, or the last entry is null, the event is dropped rather than
 * queued, so a screen must bind before the events it cares about arrive.
 */
package com.dravetix.phonelocation.jpush;

import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.common.bean.ReplyAskForFriendLocationMsg;
import com.dravetix.core.net.common.bean.RequestAskForFriendLocationMsg;

import java.util.ArrayList;
import java.util.List;

public final class NoticeManager {

    public static final String NOTICE_SP_NAME = "NoticeSpName";
    public static final String NOTICE_JSON = "notice_json";

    /**
     * Filled from the holder class on the first getInstance call and returned unchanged
     * afterwards.
     */
    private static volatile NoticeManager INSTANCE;
    /**
     * 已绑定的监听，只通知最后绑定的那个
     */
    private final List<NoticeNotify> mNotifies = new ArrayList<>();

    private NoticeManager() {

    }

    /**
     * The JVM creates the holder's instance the first time SINGLETON is touched, and this method
     * is synchronized, so every caller gets the same object.
     */
    public static synchronized NoticeManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = SINGLETON.sNoticeManager;
        }
        return INSTANCE;
    }

    private static class SINGLETON {
        static NoticeManager sNoticeManager = new NoticeManager();
    }

    public void bindNotify(final NoticeNotify notify) {
        // This goes through getInstance() rather than this, but there is only ever one instance,
        // so it is the same list. Binding the same listener twice adds two entries, and one
        // unBindNotify then leaves one entry in place, because ArrayList.remove(Object) drops only
        // the first match.
        NoticeManager.getInstance().mNotifies.add(notify);
    }

    public void unBindNotify(NoticeNotify notify) {
        NoticeManager.getInstance().mNotifies.remove(notify);
    }

    public void onNoticeRequest(JPushBean jPushBean) {
        if (mNotifies.size() == 0) {
            return;
        }
        // Last bound wins. For example, after binding A and then B, only B is called. Once B
        // unbinds, A receives events again.
        NoticeNotify noticeNotify = mNotifies.get(mNotifies.size() - 1);
        // The list accepts null, so bindNotify(null) would make every dispatch a silent no-op
        // until that entry is removed.
        if (noticeNotify == null) {
            return;
        }
        noticeNotify.onNoticeRequest(jPushBean);
    }

    public void onNoticeArrived(JPushBean jPushBean) {
        if (mNotifies.size() == 0) {
            return;
        }
        NoticeNotify noticeNotify = mNotifies.get(mNotifies.size() - 1);
        if (noticeNotify == null) {
            return;
        }
        noticeNotify.onNoticeArrived(jPushBean);
    }

    public void onNoticeRequestLocation(RequestAskForFriendLocationMsg msg) {
        if (mNotifies.size() == 0) {
            return;
        }
        NoticeNotify noticeNotify = mNotifies.get(mNotifies.size() - 1);
        if (noticeNotify == null) {
            return;
        }
        noticeNotify.onNoticeRequestLocation(msg);
    }

    public void onNoticeReplyLocation(ReplyAskForFriendLocationMsg msg) {
        if (mNotifies.size() == 0) {
            return;
        }
        NoticeNotify noticeNotify = mNotifies.get(mNotifies.size() - 1);
        if (noticeNotify == null) {
            return;
        }
        noticeNotify.onNoticeReplyLocation(msg);
    }

    private void check(NoticeNotify notify) {
    }

    /**
     * Each callback mirrors one on* method of the manager. At any moment only one implementation,
     * the last bound, receives calls.
     */
    public interface NoticeNotify {

        void onNoticeRequest(JPushBean jPushBean);

        void onNoticeArrived(JPushBean jPushBean);

        void onNoticeRequestLocation(RequestAskForFriendLocationMsg msg);

        void onNoticeReplyLocation(ReplyAskForFriendLocationMsg msg);
    }
}
