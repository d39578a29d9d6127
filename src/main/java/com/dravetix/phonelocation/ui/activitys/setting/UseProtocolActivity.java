/*
 * Shows a protocol or policy page in a WebView. ARouter fills url, title and companyName from the
 * launch intent. initView closes the screen at once when url is empty; otherwise it loads either a
 * fixed privacy page or the given url. initWebview sets up JavaScript, caching and in-view
 * navigation, and exposes a JsInterface so the page's script can read the app and company names.
 */
package com.dravetix.phonelocation.ui.activitys.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravetix.core.base.EmptyViewModel;
import com.dravetix.core.utils.PublicUtils;
import com.dravetix.phonelocation.BaseActivity;
import com.dravetix.phonelocation.R;
import com.dravetix.phonelocation.databinding.ActivityUseProtocolBinding;

@Route(path = "/location/act/protocol")
public class UseProtocolActivity extends BaseActivity<ActivityUseProtocolBinding, EmptyViewModel> {
    /**
     * Filled from the intent extra of the same name by the ARouter helper; null when that extra is
     * absent.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    @Autowired
    String companyName;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // With no url there is nothing to show, so the screen closes instead of loading an empty
        // page.
        if(TextUtils.isEmpty(url)){
            finish();
            return;
        }
        setTitle(title);

        // Any title containing 隐私政策 ignores the passed url and loads a fixed privacy page instead.
        // The app name and the COMPANY_NAME metadata value are appended as its n and gs query
        // parameters.
        if(title.contains("隐私政策")){
            initWebview("http://www.policy-host.example/privacy.html?n=" + PublicUtils.getAppName() + "&gs=" + PublicUtils.metadata("COMPANY_NAME"));
        }else {
            initWebview(url);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebview(String url) {
        viewBinding.webview.setHorizontalScrollBarEnabled(false);//水平不显示
        viewBinding.webview.setVerticalScrollBarEnabled(false); //垂直不显示

        WebSettings webSettings = viewBinding.webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // 与js交互
        viewBinding.webview.addJavascriptInterface(new JsInterface(this, PublicUtils.getAppName(), companyName), "DuanZiObject");

        // A wide viewport with overview mode fits the page width to the screen; zoom is turned off
        // along with its controls.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Cached copies are used even when expired, so an updated page may not appear until the
        // cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8"); //设置编码格式


        viewBinding.webview.setWebViewClient(new WebViewClient() {
            //链接在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        viewBinding.webview.loadUrl(url);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_protocol;
    }

    @Override
    protected void initObservers() {

    }

    public static class JsInterface {
        private Context mContext;
        private String appName;
        private String companyName;

        public JsInterface(Context context, String appName, String companyName) {
            this.mContext = context;
            this.appName = appName;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName(){
            return companyName;
        }
    }

}
