/*
 * Shows a server-hosted page, which is the usage tutorial, the user agreement or the privacy
 * policy, chosen by the int extra "pageIndex" (0, 20 or 10). initTitle sets the title from that
 * same extra. It calls loadProtocolPage only when the internet permission request returns false.
 * It then switches between the WebView with its progress bar and a no-network text, based on
 * current connectivity. loadProtocolPage builds the URL from the server base, the page path, the
 * app package name and the SDK language code, starts loading it, and configures the WebView.
 * onDestroy clears and destroys the WebView.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * 用户协议或者隐私政策
 */
public class H5ProtocolActivity extends LeftTitleActivity {
    @BindView(R.id.wv_config) WebView webView;
    @BindView(R.id.pb_config_bar) ProgressBar progressBar;
    @BindView(R.id.tv_no_work) TextView tvNoWork;

    // 整个布局的根控件
    @BindView(R.id.rl_config_parent) protected RelativeLayout parent;

    /**
     * 获取布局 id
     *
     * @return 布局 资源 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_protocol;
    }

    @Override
    public void initTitle() {
        // 设置标题信息
        setTitleText(getTitleText());
        // Only a false result from the permission call leads to loading; a true result leaves the
        // WebView without a page here.
        if (!AppPermissionsManager.requestInternetPermissions(getCurrentActivity(), true))
            loadProtocolPage();

        // Visibility depends only on connectivity at this moment, not on whether a page was
        // requested above.
        if (NetUtil.isNetworkAvailable(getApplicationContext())) {
            UiUtil.setVisible(progressBar, true);
            UiUtil.setVisible(webView, true);
            UiUtil.setVisible(tvNoWork, false);
        } else {
            UiUtil.setVisible(progressBar, false);
            UiUtil.setVisible(webView, false);
            UiUtil.setVisible(tvNoWork, true);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (null != webView) {
                // The page and history are blanked before destroy, inside a try block, so
                // super.onDestroy runs even if a teardown step throws. The field is nulled so a
                // repeat pass skips the block.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                webView.getSettings().setJavaScriptEnabled(false);
                parent.removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 获取标题文本信息
     */
    @Override
    public CharSequence getTitleText() {
        // pageIndex values other than 0, 20 and 10 fall through to the tutorial title, while
        // loadProtocolPage loads nothing for them.
        int pageTab = getIntent().getIntExtra("pageIndex", 0);
        switch (pageTab) {
            case 0:
                // 使用教程
                return getString(R.string.use_tutorial);
            case 20:
                // 用户协议
                return getString(R.string.user_agreement);
            case 10:
                // 隐私协议
                return getString(R.string.privacy_agreement);
            default:
                break;
        }
        return getString(R.string.use_tutorial);
    }

    public final String buildUrl(String page) {
        // The language code comes from the SDK at call time and is passed on as the %d part of the
        // URL.
        String protocolUrl = buildProtocolUrl(page, HBManager.getInstance().getSystemLanguageCode());
        LogUtil.e("url = " + protocolUrl);
        return protocolUrl;
    }

    public final String buildProtocolUrl(String page, int language) {
        String packageName = AppUtil.getPackageName(getApplicationContext());
        LogUtil.e("获取包名 = " + packageName);
        // The package name is joined into the pattern text, and format then fills %s with the page
        // and %d with the language. For example, page "getUserAgreement" with language 1 gives
        // base + "/protocol/getUserAgreement?packageName=" + package + "&language=1".
        return String.format(ServerConstant.getBaseUrl() + "/protocol/%s?packageName=" + packageName + "&language=%d", page,
                language);
    }

    public final void loadProtocolPage() {
        // 先获取要显示的页面
        int pageTab = getIntent().getIntExtra("pageIndex", 0);
        switch (pageTab) {
            case 0:
                // 使用教程
                webView.loadUrl(buildUrl("getUseTutorial"));
                break;
            case 20:
                // 用户协议
                webView.loadUrl(buildUrl("getUserAgreement"));
                break;
            case 10:
                // 隐私协议
                webView.loadUrl(buildUrl("getPrivacyAgreement"));
                break;
            default:
                break;
        }

        // The settings and clients below are applied after loadUrl was called above. They turn
        // JavaScript on, bypass the cache, disable zoom and fit the page to the viewport width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this WebView; returning true marks the navigation as handled.
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Exactly 100 hides the bar; anything lower shows it at that value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }
}
