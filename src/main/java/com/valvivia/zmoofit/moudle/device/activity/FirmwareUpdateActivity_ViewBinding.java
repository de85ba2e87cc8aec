/*
 * Binds FirmwareUpdateActivity's views and wires the update button's click to firmwareUpdate, on
 * top of the TitleActivity_ViewBinding base. The button's view is kept in updateButtonView so
 * unbind can detach its listener. Unbind clears every bound field, then calls the base unbind.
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
import com.valvivia.zmoofit.component.ImageProgressView;

public class FirmwareUpdateActivity_ViewBinding extends TitleActivity_ViewBinding {
    public FirmwareUpdateActivity target;

    @UiThread
    public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.t6, "field 'progressView'", ImageProgressView.class);

        // One lookup serves both the button field and its click handler, so a missing view fails
        // once, naming both uses.
        View firmwareUpdate = Utils.findRequiredView(source, R.id.C,
                "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
        target.btnFirmwareUpdate = Utils.castView(firmwareUpdate, R.id.C, "field 'btnFirmwareUpdate'", TextView.class);
        // Kept so unbind can remove the listener; the target field itself is nulled there.
        updateButtonView = firmwareUpdate;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts the
        // upgrade only once.
        firmwareUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.firmwareUpdate(clickedView);
            }
        });
        target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.qc, "field 'tvUpdateTip'", TextView.class);
        target.tvFirmwareUpdateInfo = Utils.findRequiredViewAsType(source, R.id.z9, "field 'tvFirmwareUpdateInfo'",
                TextView.class);
        target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.F4, "field 'ivFirmwareUpdate'",
                ImageView.class);
        target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.y9, "field 'tvFirmwareUpdate'",
                TextView.class);
        target.tvUpgradeType = Utils.findRequiredViewAsType(source, R.id.U8, "field 'tvUpgradeType'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.T8, "field 'tvCurrentProgress'", TextView
                .class);

    }

    @Override
    public void unbind() {
        FirmwareUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.btnFirmwareUpdate = null;
        target.tvUpdateTip = null;
        target.tvFirmwareUpdateInfo = null;
        target.ivFirmwareUpdate = null;
        target.tvFirmwareUpdate = null;
        target.tvUpgradeType = null;
        target.tvCurrentProgress = null;
        // The anonymous listener holds the activity, so it is detached before the view reference
        // is dropped.
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;

        super.unbind();
    }

    /**
     * Set only in the constructor and nulled in unbind.
     */
    public View updateButtonView;
}
