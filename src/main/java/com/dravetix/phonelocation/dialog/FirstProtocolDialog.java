/*
 * Shows a non-cancelable first-run consent dialog whose text links to the user agreement and
 * privacy policy pages and whose two buttons report consent or rejection. init, run from onCreate,
 * sizes the window, builds spanned text from character offsets counted into fixed strings, and
 * wires both buttons to onClick. onClick dismisses the dialog and then calls the listener given
 * through setListener, so setListener must be called before either button is tapped. The static
 * helpers read screen size and density from display metrics.
 */
package com.dravetix.phonelocation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravetix.core.utils.PublicUtils;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.utils.Navigations;

public class FirstProtocolDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ProtocolClickListener listener;

    public interface ProtocolClickListener{
        void onConsent();
        void onReject();
    }

    public FirstProtocolDialog(Context context) {
        super(context, R.style.dialog_translation);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_first_protocol);
        // With cancel disabled, the back key and outside touches do not close the dialog, so the
        // two buttons are the way out.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 88% of the screen, truncated by the cast: a 1080 px screen gives 950
            // px.
            params.width = (int) (getScreenWidth(mContext) * 0.88);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        tvTitle.getPaint().setFakeBoldText(true);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String appName = PublicUtils.getAppName();
        String s1 = "欢迎您使用" + appName+"\n";
        String s2 = "我们非常重视您的隐私和个人信息保护，请您充分阅读并理解《用户协议》和《隐私政策》，我们将按照前述政策为您提供更好的服务，点击同意按钮表示您同意以上协议。\n";
        String s3 = "以下为权限说明：\n";
        String s4 = "位置权限：地图功能中需获取定位权限，用于显示实时位置经纬度；\n";
        sb.append(s1).append(s2).append(s3).append(s4);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigations.goActProtocol("用户协议", "file:///android_asset/agreement.html");
            }
        };

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigations.goActProtocol("隐私政策", "file:///android_asset/privacy.html");
            }
        };

        // Offsets are counted in chars into s2: index 27 is the opening 《 of 《用户协议》, and the
        // 6-char range 27 to 32 covers it with both brackets.
        int start1 = s1.length()+27;
        int end1 = start1+6;
        sb.setSpan(span1,start1,end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Likewise, index 34 is the 《 of 《隐私政策》, again 6 chars through its closing 》.
        int start2 = s1.length() + 34;
        int end2 = start2+6;
        sb.setSpan(span2,start2,end2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(sb);

        // s2 is 77 chars long, so s1.length()+85 colours s1, s2 and the first 8 chars of s3 black,
        // stopping before the newline of s3.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0,s1.length()+85,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#005BDD")),start1,end1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#005BDD")),start2,end2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches to the ClickableSpans. Without it, the links would not
        // respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(sb);

        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metric = context.getApplicationContext().getResources().getDisplayMetrics();
        return metric.widthPixels;     // 屏幕宽度（像素）
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 把dp转成像素px
     *
     * @param context 上下文
     * @param dpValue dp
     * @return int
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public FirstProtocolDialog setListener(ProtocolClickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs. listener is called directly, so it must
        // already be set.
        dismiss();
        int id = v.getId();
        if (id == R.id.tvPrimary) {
            listener.onConsent();
        } else if (id == R.id.tvSecondary) {
            listener.onReject();
        }
    }
}
