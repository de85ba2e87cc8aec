/*
 * Shows one of two fixed web pages in a WebView, either push troubleshooting or the
 * background-running notice, and picks a Chinese or English variant from the SDK's system language
 * code. Callers open the screen through start, which stores an int flag in the Intent. initTitle
 * reads that flag and sets up the WebView through initWebView before any loadUrl call, so the
 * clients and settings are in place when loading begins. The progress bar follows the
 * WebChromeClient's progress reports, and onDestroy tears the WebView down and drops the
 * reference.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * 显示推送消息解决方案和推送到背景的声明
 */
public class H5LocalProtocolActivity extends LeftTitleActivity {
    @BindView(R.id.wv_config) WebView webView;
    @BindView(R.id.pb_config_bar) ProgressBar progressBar;
    // 整个布局的根控件
    @BindView(R.id.rl_config_parent) protected RelativeLayout parent;

    public boolean isChinese = false;

    /**
     * Only flags 1 and 2 show anything; any other value opens the screen with no title change and
     * no page.
     */
    public static void start(int urlFlag, Context context) {
        Intent intent = new Intent(context, H5LocalProtocolActivity.class);
        intent.putExtra("KEY_URL_FLAG", urlFlag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_protocol;
    }

    @Override
    public void initTitle() {
        UiUtil.setVisible(progressBar, true);
        UiUtil.setVisible(webView, true);

        // A missing extra defaults to 1, so the push troubleshooting page is shown.
        int urlFlag = getIntent().getIntExtra("KEY_URL_FLAG", 1);

        initWebView();

        // 语言为 1 或 9 时显示中文页面
        isChinese = HBManager.getInstance().getSystemLanguageCode() == 1 || HBManager.getInstance().getSystemLanguageCode() == 9;

        // Each case sets the title first and then loads one of two URLs; for example, flag 2 with
        // language code 9 loads the Chinese background page.
        switch (urlFlag) {
            case 1:
                setTitleRes(R.string.push_solve);
                if (isChinese) {
                    webView.loadUrl("https://www.app-vendor.example/push_solve_zh.html");
                } else {
                    webView.loadUrl("https://www.app-vendor.example/push_solve_en.html");
                }
                break;

            case 2:
                setTitleRes(R.string.background_protocol);
                if (isChinese) {
                    webView.loadUrl("https://www.app-vendor.example/background_protocol_zh.html");
                } else {
                    webView.loadUrl("https://www.app-vendor.example/background_protocol_en.html");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (null != webView) {
                // Loading an empty document and clearing history releases the current page before
                // destroy. The whole teardown sits in a try block, so super.onDestroy still runs
                // if a step throws.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                webView.getSettings().setJavaScriptEnabled(false);
                parent.removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                // Nulling the field makes any repeat pass skip this block through the null check.
                webView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    public final void initWebView() {
        WebSettings webSettings = webView.getSettings();

        // JavaScript is on, the cache is bypassed, zoom is off, and the page is fitted to the
        // viewport width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100; any lower value shows it and sets that
                // progress.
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
