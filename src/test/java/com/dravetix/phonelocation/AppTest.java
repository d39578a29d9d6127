package com.dravetix.phonelocation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetix.core.base.AppExecutors;
import com.dravetix.core.bean.JPushBean;
import com.dravetix.core.net.ApiResponse;
import com.dravetix.core.net.common.dto.FriendListDto;
import com.dravetix.core.net.common.dto.ProcessRequestFriendDto;
import com.dravetix.core.net.common.dto.RequestFriendDto;
import com.dravetix.core.net.common.event.GetRequestAddFriendListEvent;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.constants.PayTypeEnum;
import com.dravetix.core.net.common.dto.ConfirmOrderDto;
import com.dravetix.core.ui.login.CommonProductViewModel;
import com.dravetix.core.ui.login.LoginViewModel;
import com.dravetix.core.ui.login.RegisterViewModel;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.InterfaceManager.FriendInterface;
import com.dravetix.phonelocation.InterfaceManager.PayInterface;
import com.dravetix.phonelocation.jpush.NoticeManager;
import com.dravetix.phonelocation.service.LocationService;
import com.dravetix.phonelocation.ui.viewmodel.FriendViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against a fresh backend stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    /**
     * BasicApp and ARouter keep the first Application they saw, and BasicApp made its location
     * service with it; each test has a new one.
     */
    @Before
    public void startBackend() throws Exception {
        for (Class<?> owner : new Class<?>[]{BasicApp.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field context = owner.getDeclaredField(owner == BasicApp.class ? "context" : "mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        BasicApp.getInstance().locationService = new LocationService(RuntimeEnvironment.getApplication());
        backend = new BackendServer().start(BackendServer.PORT);
    }

    /** Forgets the subscribers and notice listeners that this test's screens left behind. */
    @After
    public void stopBackend() throws Exception {
        backend.stop();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        field = NoticeManager.class.getDeclaredField("mNotifies");
        field.setAccessible(true);
        ((List<?>) field.get(NoticeManager.getInstance())).clear();
    }

    /** Runs the main looper until the condition holds, while background calls finish. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> T await(LiveData<T> liveData) {
        await(() -> liveData.getValue() != null);
        return liveData.getValue();
    }

    /** Registers through the app's view model; false when the account is taken. */
    public static boolean register(String user, String password) {
        RegisterViewModel viewModel = new RegisterViewModel();
        viewModel.register(user, password);
        return await(viewModel.registerLiveData).success();
    }

    /**
     * Waits until the network calls already queued have run: once all three of AppExecutors'
     * threads hold one of these tasks, nothing queued before them is left.
     */
    public static void settle() {
        CountDownLatch all = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            AppExecutors.runNetworkIO(() -> {
                all.countDown();
                try {
                    all.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
        await(() -> all.getCount() == 0);
    }

    /**
     * Registers if needed and logs in through the app's view models: the login is cached. Calls
     * made before it finish under the previous login.
     */
    public static void login(String user, String password) {
        settle();
        register(user, password);
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.login(user, password);
        assertTrue(await(viewModel.loginLiveData).success());
    }

    /** A asks B to be friends and B accepts, through FriendInterface; B stays logged in. */
    public static void befriend(String a, String b) {
        login(a, "pw");
        Events events = new Events();
        register(b, "pw");
        FriendInterface.requestFriend(new RequestFriendDto(b, "备注" + b));
        assertTrue(events.await(ApiResponse.class).success());
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.login(b, "pw");
        assertTrue(await(viewModel.loginLiveData).success());
        FriendInterface.requestGetAddFriendList(new FriendListDto(0));
        JPushBean request = events.await(GetRequestAddFriendListEvent.class).getjPushBeanList().get(0);
        FriendInterface.processRequest(new ProcessRequestFriendDto(request.getId(), true));
        settle();
        FriendViewModel friends = new FriendViewModel();
        friends.getFriendList(0);
        await(() -> friends.friendListLiveData.getValue() != null && !friends.friendListLiveData.getValue().getData().getContent().isEmpty());
        events.close();
    }

    /**
     * Gives the logged-in user the LOCATION feature: an order made through the app, marked paid
     * here in test code, and the features fetched again.
     */
    public void grantLocation() {
        CommonProductViewModel products = new CommonProductViewModel();
        products.confirmOrder(PayTypeEnum.ALIPAY, new ConfirmOrderDto(1, PayTypeEnum.ALIPAY));
        await(products.confirmOrderLiveData);
        backend.orders.values().forEach(order -> order.paid = true);
        PayInterface.resetLoginData(null);
        await(() -> CacheUtils.canUse(FeatureEnum.LOCATION));
    }

    /** Collects what is posted on EventBus. */
    public static class Events {
        public final List<Object> posted = new CopyOnWriteArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        public <T> T await(Class<T> type) {
            AppTest.await(() -> posted.stream().anyMatch(type::isInstance));
            Object found = posted.stream().filter(type::isInstance).findFirst().get();
            posted.remove(found);
            return type.cast(found);
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list laid out, so that its rows exist. */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog whose message contains the text, once one shows. */
    public static Dialog dialog(String content) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tvContent) != null && text(dialog, R.id.tvContent).contains(content)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
