/*
 * Binds a list of UserVO friends into item_friend rows through BaseQuickAdapter, which calls
 * convert for each row it shows.
 */
package com.dravetix.phonelocation.ui.adapters;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravetix.core.net.common.vo.UserVO;
import com.dravetix.phonelocation.R;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<UserVO, BaseViewHolder> {
    private Context context;

    public FriendAdapter(@Nullable List<UserVO> data, Context context) {
        super(R.layout.item_friend, data);
        this.context = context;
    }

    @Override
    protected void convert (BaseViewHolder helper, UserVO item){

        // A null or empty remark is shown as 未备注, so the remark line is never blank; e.g. remark
        // "" shows 未备注, while remark Mom shows Mom.
        String friendRemark = TextUtils.isEmpty(item.getFriendRemark()) ? "未备注" : item.getFriendRemark();
        // The user name is what fills the phone text view.
        helper.setText(R.id.tv_friend_phone, item.getUserName())
                .setText(R.id.tv_friend_remark, friendRemark);
    }
}
