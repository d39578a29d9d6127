/*
 * Bottom-anchored, full-width dialog with two phone-number inputs, each with its own query button
 * that forwards a non-empty entry to a QueryListener, plus a cancel button that dismisses it. The
 * listener must be attached through setListener, which returns the dialog for chaining, before any
 * query button is tapped.
 */
package com.dravetix.phonelocation.customize.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.dravetix.phonelocation.AppConfig;
import com.dravetix.phonelocation.R;

public class QueryPhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private QueryListener queryListener;
    private AppCompatEditText etFriend, etPhone;

    public QueryPhoneDialog setListener(QueryListener listener) {
        this.queryListener = listener;
        return this;
    }

    public QueryPhoneDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_query_friend);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            lp = window.getAttributes();
        }
        // lp is set only when the window exists, so this check also guarantees window is non-null
        // before setAttributes; the width is the screen's full pixel width.
        if (lp != null) {
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        etFriend = findViewById(R.id.etFriend);
        etPhone = findViewById(R.id.etPhone);
        findViewById(R.id.tvFriendQuery).setOnClickListener(this);
        findViewById(R.id.tvPhoneQuery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvFriendQuery = findViewById(R.id.tvFriendQuery);
        // The first query button's label depends on AppConfig.isToll(): a locate-phone label when
        // it returns true, an add-friend label otherwise; its click handling is the same either
        // way.
        if (AppConfig.isToll()) {
            tvFriendQuery.setText("定位手机");
        } else {
            tvFriendQuery.setText("添加好友");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvFriendQuery) {
            String friend = etFriend.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so an entry of spaces still
            // reaches the listener; an empty field shows an error on that input and no callback
            // runs.
            if (TextUtils.isEmpty(friend)) {
                etFriend.setError("请输入手机号码");
            } else {
                queryListener.onFriendQuery(friend);
            }
        } else if (id == R.id.tvPhoneQuery) {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                etPhone.setError("请输入手机号码");
            } else {
                queryListener.onPhoneQuery(phone);
            }
        } else if (id == R.id.tv_cancel) {
            // Only the cancel button and a touch outside close the dialog; a successful query
            // leaves it open.
            dismiss();
        }
    }

    public interface QueryListener {
        void onFriendQuery(String friendPhone);

        void onPhoneQuery(String phone);
    }
}
