/*
 * Wires a MapBottomFragment to its inflated layout. The constructor looks up each required view
 * under source, stores it in the fragment's fields, and attaches debounced click listeners that
 * all forward to the fragment's OnClickEvent. The six clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. Construction is marked for the
 * UI thread, and unbind may run only once; after it the fragment's view fields are null.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.LockScreenView;
import com.valvivia.zmoofit.component.RoundView;

public class MapBottomFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public MapBottomFragment target;

    /**
     * Each of these View fields holds a view that got a click listener, kept only so unbind can
     * remove that listener; the first two have no matching field in the fragment.
     */
    public View extraClickView;

    public View sharedClickView;

    public View viewSportView;

    public View ivSoundView;

    public View ivSportContinueView;

    public View ivSportPauseView;

    @UiThread
    public MapBottomFragment_ViewBinding(final MapBottomFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a fragment field and a listener, so one lookup
        // serves both.
        View view;
        // Each lookup throws if the id is missing under source or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.k9, "field 'tvDistance'", TextView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.l9, "field 'tvDistanceUnit'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.Vb, "field 'tvTime'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.D8, "field 'tvCalorie'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.G9, "field 'tvHeartRate'", TextView.class);
        target.tvAvgPace = Utils.findRequiredViewAsType(source, R.id.t8, "field 'tvAvgPace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rd, "field 'viewSport' and method 'OnClickEvent'");
        target.viewSport = view;
        viewSportView = view;
        // Every listener passes the clicked view to the same target method, so the fragment must
        // tell the buttons apart by the view it receives; the debouncing base drops a repeat click
        // that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        target.ivSport = Utils.findRequiredViewAsType(source, R.id.j5, "field 'ivSport'", ImageView.class);
        // Looked up untyped first so the same view can be kept for unbind and then cast with
        // castView, which throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.i5, "field 'ivSound' and method 'OnClickEvent'");
        target.ivSound = Utils.castView(view, R.id.i5, "field 'ivSound'", ImageView.class);
        ivSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.l5, "field 'ivSportEnd'", RoundView.class);
        view = Utils.findRequiredView(source, R.id.k5, "field 'ivSportContinue' and method 'OnClickEvent'");
        target.ivSportContinue = view;
        ivSportContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m5, "field 'ivSportPause' and method 'OnClickEvent'");
        target.ivSportPause = view;
        ivSportPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        target.viewLock = Utils.findRequiredView(source, R.id.cd, "field 'viewLock'");
        target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.V5, "field 'lockScreenView'", LockScreenView.class);
        target.ivGps = Utils.findRequiredViewAsType(source, R.id.J4, "field 'ivGps'", ImageView.class);
        target.viewStartEnd = Utils.findRequiredViewAsType(source, R.id.sd, "field 'viewStartEnd'", RelativeLayout.class);
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.Hc, "field 'relBottom'", RelativeLayout.class);
        // Bound only for its click; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.W4, "method 'OnClickEvent'");
        extraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        // The same id is also bound to OnClickEvent in MapFragment_ViewBinding.
        view = Utils.findRequiredView(source, R.id.n4, "method 'OnClickEvent'");
        sharedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapBottomFragment target = this.target;
        // Clearing target before the nulling below makes a second unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDistance = null;
        target.tvDistanceUnit = null;
        target.tvTime = null;
        target.tvCalorie = null;
        target.tvHeartRate = null;
        target.tvAvgPace = null;
        target.viewSport = null;
        target.ivSport = null;
        target.ivSound = null;
        target.ivSportEnd = null;
        target.ivSportContinue = null;
        target.ivSportPause = null;
        target.viewLock = null;
        target.lockScreenView = null;
        target.ivGps = null;
        target.viewStartEnd = null;
        target.relBottom = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so these
        // views no longer reference it after unbind.
        viewSportView.setOnClickListener(null);
        viewSportView = null;
        ivSoundView.setOnClickListener(null);
        ivSoundView = null;
        ivSportContinueView.setOnClickListener(null);
        ivSportContinueView = null;
        ivSportPauseView.setOnClickListener(null);
        ivSportPauseView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
        sharedClickView.setOnClickListener(null);
        sharedClickView = null;
    }
}
