/*
 * Reaches PayActivity by tapping add in AddFriendActivity as a user who has not paid. It then
 * checks the product rows and their single choice, that each pay type ends unpaid, confirming with
 * no product loaded, and a paid result that unlocks the location feature. payScreen logs in before
 * paywall, and paywall alone serves the test that must stop the backend in between.
 */
package com.dravetix.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beidouyun.dw.wxapi.WXPayEntryActivity;
import com.dravetix.core.constants.FeatureEnum;
import com.dravetix.core.ui.login.PayActivity;
import com.dravetix.core.utils.CacheUtils;
import com.dravetix.phonelocation.ui.activitys.friend.AddFriendActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pay screen from AddFriendActivity's paywall.
 */
public class PayTest extends AppTest {

    private PayActivity payScreen() {
        login("13800000001", "pw");
        return paywall();
    }

    private static PayActivity paywall() {
        AddFriendActivity add = start(AddFriendActivity.class);
        // The tap comes with an empty phone field, yet it opens the pay screen, so the paywall is
        // checked before the input; once paid, the same tap shows the empty-input toast instead.
        click(add.findViewById(R.id.tvAddFriend));
        return (PayActivity) next(add);
    }

    private static RecyclerView products(Activity activity) {
        return list(activity, R.id.rvProducts);
    }

    private static boolean checked(Activity activity, int row) {
        return ((RadioButton) products(activity).getChildAt(row).findViewById(R.id.rbProductItem)).isChecked();
    }

    @Test
    public void productsShowWithOneChosen() {
        PayActivity pay = payScreen();
        await(() -> products(pay).getChildCount() == 2);
        assertEquals("定位月卡", ((TextView) products(pay).getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("✔ 查看位置，有效期1个月", ((TextView) products(pay).getChildAt(0).findViewById(R.id.tvProductFeatures)).getText().toString());
        // The first product is chosen by default, and tapping another row moves the single check
        // to it.
        assertTrue(checked(pay, 0));
        click(products(pay).getChildAt(1));
        assertFalse(checked(pay, 0));
        assertTrue(checked(pay, 1));
    }

    @Test
    public void eachPayTypeEndsUnpaid() {
        PayActivity pay = payScreen();
        await(() -> products(pay).getChildCount() == 2);
        click(pay.findViewById(R.id.tvConfirm));
        await(() -> "支付未完成".equals(toast()));
        click(pay.findViewById(R.id.rbWxpay));
        click(pay.findViewById(R.id.tvConfirm));
        await(() -> "未能打开微信，支付未完成".equals(toast()));
        // Each confirm placed an order, two in all, yet neither was paid, so the feature stays
        // locked and the pay screen stays open.
        assertEquals(2, backend.orders.size());
        assertFalse(CacheUtils.canUse(FeatureEnum.LOCATION));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void confirmingWithNoProductIsRefused() {
        login("13800000001", "pw");
        backend.stop();
        PayActivity pay = paywall();
        // With the backend stopped the product list fails, so nothing can be chosen.
        await(() -> "网络请求失败".equals(toast()));
        click(pay.findViewById(R.id.tvConfirm));
        // Refusing with no product chosen needs no network answer, so the toast is read at once.
        assertEquals("请选择要购买的商品", toast());
    }

    @Test
    public void aPaidResultRefreshesTheFeaturesAndLiftsThePaywall() {
        login("13800000001", "pw");
        MainActivity main = start(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.AlertDialog));
        PayActivity pay = payScreen();
        await(() -> products(pay).getChildCount() == 2);
        click(pay.findViewById(R.id.rbWxpay));
        click(pay.findViewById(R.id.tvConfirm));
        await(() -> backend.orders.size() == 1);
        // The orders are marked paid on the backend directly before the payment result is
        // delivered.
        backend.orders.values().forEach(order -> order.paid = true);

        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // extData carries the order key, the only key in the orders map.
        paid.extData = backend.orders.keySet().iterator().next();
        entry.onResp(paid);
        assertTrue(entry.isFinishing());
        // An ERR_OK result closes the entry activity and refreshes the features until LOCATION can
        // be used.
        await(() -> CacheUtils.canUse(FeatureEnum.LOCATION));

        AddFriendActivity add = start(AddFriendActivity.class);
        click(add.findViewById(R.id.tvAddFriend));
        assertEquals("请输入关注手机号码", toast());
    }
}
