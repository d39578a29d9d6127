/*
 * Carries a page of pending requests along with the total page count. Both are filled through
 * setters after construction, so until then the list is null and the count is 0.
 */
package com.dravetix.core.net.common.event;

import com.dravetix.core.bean.JPushBean;

import java.util.List;

/**
 * One page of the friend requests waiting for this user's answer.
 */
public class GetRequestAddFriendListEvent {
    private List<JPushBean> jPushBeanList;
    private int totalPage;

    public List<JPushBean> getjPushBeanList() {
        return jPushBeanList;
    }

    public void setjPushBeanList(List<JPushBean> jPushBeanList) {
        this.jPushBeanList = jPushBeanList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
