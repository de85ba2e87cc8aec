/*
 * Connects ShareFirmwareActivity to its layout through ButterKnife. The constructor builds the
 * parent binding, then finds eight required views by id and stores them in the activity's fields.
 * Only the update button gets a debouncing click listener, which calls firmwareUpdate. unbind
 * clears every field and that listener, then unbinds the parent, and a second call throws.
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

public class ShareFirmwareActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set to null by unbind; a null here means the binding was already cleared.
     */
    public ShareFirmwareActivity target;

    /**
     * Kept only so unbind can detach the button's click listener.
     */
    public View viewFirmwareUpdate;

    @UiThread
    public ShareFirmwareActivity_ViewBinding(final ShareFirmwareActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Views that need no listener are found and cast in one step; a missing id or wrong type
        // throws at bind time.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.t6, "field 'progressView'", ImageProgressView.class);
        view = Utils.findRequiredView(source, R.id.C, "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
        target.btnFirmwareUpdate = Utils.castView(view, R.id.C, "field 'btnFirmwareUpdate'", TextView.class);
        viewFirmwareUpdate = view;
        // Debounced, so a rapid double tap starts the upgrade once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.firmwareUpdate(p0);
            }
        });
        target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.qc, "field 'tvUpdateTip'", TextView.class);
        target.tvFirmwareUpdateInfo = Utils.findRequiredViewAsType(source, R.id.z9, "field 'tvFirmwareUpdateInfo'", TextView.class);
        target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.F4, "field 'ivFirmwareUpdate'", ImageView.class);
        target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.y9, "field 'tvFirmwareUpdate'", TextView.class);
        target.tvUpgradeType = Utils.findRequiredViewAsType(source, R.id.U8, "field 'tvUpgradeType'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.T8, "field 'tvCurrentProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareFirmwareActivity target = this.target;
        if (target == null) {
            // A second unbind throws here instead of failing on the already-nulled button view.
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

        // The listener is removed through the saved view, because the activity's button field is
        // already null.
        viewFirmwareUpdate.setOnClickListener(null);
        viewFirmwareUpdate = null;

        super.unbind();
    }
}
