package com.valvivia.zmoofit.util.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 首页下拉同步刷新头
 * <p>
 * A spinner and a line of text. Pulling shows the pull texts; while refreshing, the text follows
 * the connection and sync state set through SmartRefreshUtil (0 connecting, 1 connected, 2 failed,
 * 3 syncing, 4 sync progress, 5 synced; other states leave the text as it is). The texts are public
 * fields so that they can be replaced.
 */
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "Pull down to sync";
    public static String REFRESH_HEADER_RELEASE = "Release to sync";
    public static String REFRESH_HEADER_REFRESHING = "Syncing...";
    public static String REFRESH_HEADER_FINISH = "Sync complete";
    public static String REFRESH_HEADER_FAILED = "Sync failed";
    /**
     * Texts of the sync states 0 to 5; state 4 is formatted with the progress percentage.
     */
    public static String[] SYNC_STATE_TEXTS = {
            "Connecting...", "Connected", "Connection failed", "Syncing...", "Syncing %d%%", "Sync complete"
    };

    public static final int STATE_SYNC_PROGRESS = 4;
    /**
     * How long the finish text stays, in milliseconds.
     */
    public static final int FINISH_DURATION = 500;

    protected TextView titleText;
    protected ProgressBar progressView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(SmartUtil.dp2px(60));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(View.GONE);
        int size = SmartUtil.dp2px(20);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.rightMargin = SmartUtil.dp2px(10);
        center.addView(progressView, progressParams);

        titleText = new TextView(context);
        titleText.setText(REFRESH_HEADER_PULLING);
        center.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(center, centerParams);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText(REFRESH_HEADER_PULLING);
                progressView.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshReleased:
            case Refreshing:
                titleText.setText(REFRESH_HEADER_REFRESHING);
                progressView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressView.setVisibility(View.GONE);
        titleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        return FINISH_DURATION;
    }

    /**
     * Shows the text of a connection or sync state; states without a text change nothing.
     */
    public void setSyncState(int state) {
        if (state < 0 || state >= SYNC_STATE_TEXTS.length || state == STATE_SYNC_PROGRESS) {
            return;
        }
        titleText.setText(SYNC_STATE_TEXTS[state]);
    }

    /**
     * Shows the sync progress (a percentage) with the text of the given state.
     */
    public void setSyncProgress(int state, int progress) {
        if (state < 0 || state >= SYNC_STATE_TEXTS.length) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        titleText.setText(String.format(SYNC_STATE_TEXTS[state], progress));
    }

    public TextView getTitleText() {
        return titleText;
    }
}
