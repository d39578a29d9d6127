/*
 * Builds the profile screen in onCreateView from the cached login and wires each row to a route in
 * Navigations. Logout clears the cached login and registers push again with the application
 * context. It then posts LogoutSuccessEvent on EventBus for any subscriber, opens login on a fresh
 * task and finishes the host activity.
 */
package com.dravetix.phonelocation.ui.fragmengs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.bean.LogoutSuccessEvent;
import com.dravetix.phonelocation.databinding.FragmentMineBinding;
import com.dravetix.phonelocation.jpush.MyJpushManager;
import com.dravetix.phonelocation.utils.Navigations;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user's number, the entries to the screens that only this screen opens, and
 * logout.
 */
public class MineFragment extends Fragment {

    /**
     * The two arguments are unused: the screen shows only the cached login.
     */
    public static MineFragment newInstance(String param1, String param2) {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // A cached login must exist when the view is built.
        binding.tvUserName.setText(CacheUtils.getLoginData().getUserName());
        binding.tvFriend.setOnClickListener(v -> Navigations.goActFriend());
        binding.tvAbout.setOnClickListener(v -> Navigations.goActAbout());
        binding.tvFeedback.setOnClickListener(v -> Navigations.goActFeedback());
        // Both documents are local asset pages, opened by the same protocol screen with a
        // different title.
        binding.tvAgreement.setOnClickListener(v -> Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html"));
        binding.tvPrivacy.setOnClickListener(v -> Navigations.goActProtocol("隐私政策", "file:///android_asset/privacy.html"));
        binding.tvLogout.setOnClickListener(v -> logout());
        return binding.getRoot();
    }

    /**
     * Forgets the login, clears the push alias, closes the main screen and returns to login.
     */
    private void logout() {
        // The login is cleared before push is registered again, so that call runs with no cached
        // login.
        CacheUtils.clearLogin();
        MyJpushManager.registerJpushManager(requireContext().getApplicationContext());
        EventBus.getDefault().post(new LogoutSuccessEvent());
        Navigations.goActLogin();
        // The login route's CLEAR_TASK flag already clears the task; finishing here also ends this
        // activity at once.
        requireActivity().finish();
    }
}
