/*
 * Connects JLFirmwareActivity's view fields to layout views by id and routes update-button clicks
 * to firmwareUpdate. unbind undoes this. The ButterKnife findRequired lookups fail when a view id
 * is missing or has the wrong type, so the layout must contain all eight views.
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

public class JLFirmwareActivity_ViewBinding extends TitleActivity_ViewBinding {
    public JLFirmwareActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    public View btnFirmwareUpdateView;

    @UiThread
    public JLFirmwareActivity_ViewBinding(JLFirmwareActivity target, View source) {
        super(target, source);

        this.target = target;

        target.progressView = Utils
                .findRequiredViewAsType(source, R.id.progress_firmware_update, "field 'progressView'", ImageProgressView.class);
        // The description string names both the field and the click method for the lookup's error
        // message.
        View view1 = Utils.findRequiredView(source, R.id.btn_firmware_update, "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
        target.btnFirmwareUpdate = Utils.castView(view1, R.id.btn_firmware_update, "field 'btnFirmwareUpdate'", TextView.class);
        btnFirmwareUpdateView = view1;
        // ButterKnife's debouncing listener filters rapid repeats before firmwareUpdate runs,
        // which has its own 1-second check on top.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View actionButton) {
                target.firmwareUpdate(actionButton);
            }

        });
        target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
        target.tvFirmwareUpdateInfo = Utils
                .findRequiredViewAsType(source, R.id.tv_firmware_update_info, "field 'tvFirmwareUpdateInfo'", TextView.class);
        target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.iv_firmware_update, "field 'ivFirmwareUpdate'", ImageView.class);
        target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update, "field 'tvFirmwareUpdate'", TextView.class);
        target.tvUpgradeType = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_type, "field 'tvUpgradeType'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    }

    /**
     * A second call throws, because target is cleared on the first. The view fields, then the
     * click listener, are released before the parent binding unbinds.
     */
    @Override
    public void unbind() {
        JLFirmwareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressView = null;
        target.btnFirmwareUpdate = null;
        target.tvUpdateTip = null;
        target.tvFirmwareUpdateInfo = null;
        target.ivFirmwareUpdate = null;
        target.tvFirmwareUpdate = null;
        target.tvUpgradeType = null;
        target.tvCurrentProgress = null;

        this.btnFirmwareUpdateView.setOnClickListener(null);
        this.btnFirmwareUpdateView = null;

        super.unbind();
    }
}
