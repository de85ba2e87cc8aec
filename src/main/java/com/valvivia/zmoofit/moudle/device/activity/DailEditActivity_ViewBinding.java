/*
 * Connects the dial-editing screen's views to its DailEditActivity instance through ButterKnife.
 * The constructor looks up each required view by id in the source view and stores it in the
 * activity's fields. It also wraps click handling in debouncing listeners that forward to the
 * activity's sync or OnClickEvent methods. Views that carry a click listener are kept in this
 * object's own fields so that unbind can detach those listeners later. The constructor runs once
 * after the layout is inflated, and unbind may run only once after that; the parent binding
 * handles the title bar views in both steps.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class DailEditActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    public DailEditActivity target;
    public View viewSync;
    public View viewUd;
    public View viewWd;
    public View viewVd;
    public View viewT4;
    public View viewB5;
    public View viewU4;
    public View viewK4;
    public View viewW5;
    public View viewE5;
    public View viewV5;

    @UiThread
    public DailEditActivity_ViewBinding(final DailEditActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.s4, "field 'ivBg'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.Y8, "field 'tvDate'", TextView.class);
        // The description string is used only in ButterKnife's error message; if the id is absent
        // from the layout, the required lookup throws instead of returning null.
        View view = Utils.findRequiredView(source, R.id.Pb, "field 'tvSync' and method 'sync'");
        target.tvSync = Utils.castView(view, R.id.Pb, "field 'tvSync'", TextView.class);
        // Kept so unbind can remove the listener, because the activity's tvSync field is cleared
        // separately.
        viewSync = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap calls sync once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sync();
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.uc, "field 'tvWeek'", TextView.class);
        target.tvTimePosition = Utils.findRequiredViewAsType(source, R.id.Xb, "field 'tvTimePosition'", TextView.class);
        target.tvTimeTopContent = Utils.findRequiredViewAsType(source, R.id.Yb, "field 'tvTimeTopContent'", TextView.class);
        target.tvTimeBottomContent = Utils.findRequiredViewAsType(source, R.id.Wb, "field 'tvTimeBottomContent'", TextView.class);
        // These ten views have no activity field and are bound only for clicks. Every one forwards
        // to the same OnClickEvent with the clicked view, so the activity must tell them apart by
        // the view's id.
        view = Utils.findRequiredView(source, R.id.ud, "method 'OnClickEvent'");
        viewUd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wd, "method 'OnClickEvent'");
        viewWd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vd, "method 'OnClickEvent'");
        viewVd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t4, "method 'OnClickEvent'");
        viewT4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.b5, "method 'OnClickEvent'");
        viewB5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.u4, "method 'OnClickEvent'");
        viewU4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.K4, "method 'OnClickEvent'");
        viewK4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w5, "method 'OnClickEvent'");
        viewW5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e5, "method 'OnClickEvent'");
        viewE5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v5, "method 'OnClickEvent'");
        viewV5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DailEditActivity target = this.target;
        // A second unbind call fails here, before it can reach the already-null listener fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvDate = null;
        target.tvSync = null;
        target.tvWeek = null;
        target.tvTimePosition = null;
        target.tvTimeTopContent = null;
        target.tvTimeBottomContent = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the activity through the target each anonymous listener captured.
        viewSync.setOnClickListener(null);
        viewSync = null;
        viewUd.setOnClickListener(null);
        viewUd = null;
        viewWd.setOnClickListener(null);
        viewWd = null;
        viewVd.setOnClickListener(null);
        viewVd = null;
        viewT4.setOnClickListener(null);
        viewT4 = null;
        viewB5.setOnClickListener(null);
        viewB5 = null;
        viewU4.setOnClickListener(null);
        viewU4 = null;
        viewK4.setOnClickListener(null);
        viewK4 = null;
        viewW5.setOnClickListener(null);
        viewW5 = null;
        viewE5.setOnClickListener(null);
        viewE5 = null;
        viewV5.setOnClickListener(null);
        viewV5 = null;
        // Parent bindings are released last, the reverse of the constructor, where super ran
        // first.
        super.unbind();
    }
}
