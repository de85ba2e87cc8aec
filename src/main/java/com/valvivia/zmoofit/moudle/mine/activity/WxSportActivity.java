/*
 * Shows a QR code fetched through WxSportSportModel and lets the user save it as an image.
 * initTitle first tries the device id kept in AppLocalData. If no id is stored, or the server
 * answers "false", it falls through to fetchQrCode. That method requests a new id and QR ticket by
 * device address and stores both once the QR is drawn. Every failure path ends in onQrFailed.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.WxSportSportModel;
import com.valvivia.zmoofit.util.ImageUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.QRCodeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WxSportActivity extends ProgressDialogActivity {

    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.n1)
    protected ImageView imgScanQrcode;
    @BindView(R.id.L)
    protected AutoSizeTextView btnSaveQrcode;

    /**
     * Set only after a QR bitmap is placed in imgScanQrcode; onBindClick returns early while it is
     * false.
     */
    public boolean qrcodeShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.j1;
    }

    @Override
    public void initTitle() {
        String wxSportDeviceId = AppLocalData.getInstance().getWxSportDeviceId();
        // In this file only fetchQrCode stores the id, and only after a render. So the stored QR
        // text is reused only once the server has answered for that id.
        if(!TextUtils.isEmpty(wxSportDeviceId)) {
            hideProgressDialog();
            new WxSportSportModel().fetchByDeviceId(wxSportDeviceId, new IRequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    // The reply can arrive after the user has left, and returning here keeps it
                    // from touching a finishing activity's views.
                    if (isFinishing()) return;
                    if (TextUtils.isEmpty(response)) {
                        onQrFailed();
                        return;
                    }

                    // A "false" reply in any letter case is treated as rejecting the stored id, so
                    // a new id and ticket are requested by address.
                    if ("false".equalsIgnoreCase(response)) {
                        fetchQrCode();
                        return;
                    }

                    // Draws a 280dp square QR from the stored text with the R.mipmap.Y image added
                    // at a 0.2 ratio. Only a null base QR counts as failure.
                    Bitmap qrCode = QRCodeUtil.createQrCode(AppLocalData.getInstance().getWxSportQrCode(), SmartUtil.dp2px(280.0F), SmartUtil.dp2px(280.0F));
                    Bitmap qrCodeWithLogo = QRCodeUtil.addLogo(qrCode, BitmapFactory.decodeResource(getResources(), R.mipmap.Y), 0.2f);
                    if (qrCode == null) {
                        onQrFailed();
                        return;
                    }

                    qrcodeShown = true;
                    dismissProgressDialog();
                    imgScanQrcode.setBackground(null);
                    imgScanQrcode.setImageBitmap(qrCodeWithLogo);
                }

                @Override
                public void onFailure(int error, String msg) {
                    onQrFailed();
                }
            });
            // Keeps the address-based fetch from also running when a stored id exists.
            return;
        }
        fetchQrCode();

    }

    public final void fetchQrCode() {
        hideProgressDialog();

        String macAddress = AppLocalData.getInstance().getAddress();
        // Colons are removed so the address is sent as one unbroken string.
        macAddress = macAddress.replaceAll(":", "");
        new WxSportSportModel().fetchByMacAddress(macAddress, new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                if (TextUtils.isEmpty(response)) {
                    onQrFailed();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException for a missing key, which the catch turns into
                    // onQrFailed. Empty values are rejected by the check below.
                    String deviceId = jsonObject.getString("deviceId");
                    String qrCode = jsonObject.getString("qrticket");
                    if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(qrCode)) {
                        onQrFailed();
                        return;
                    }

                    Bitmap qrBitmap = QRCodeUtil.createQrCode(qrCode, SmartUtil.dp2px(280.0F), SmartUtil.dp2px(280.0F));
                    Bitmap qrBitmapWithLogo = QRCodeUtil.addLogo(qrBitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.Y), 0.2f);
                    if (qrBitmap == null) {
                        onQrFailed();
                        return;
                    }

                    imgScanQrcode.setBackground(null);
                    imgScanQrcode.setImageBitmap(qrBitmapWithLogo);
                    qrcodeShown = true;
                    dismissProgressDialog();
                    // Ticket and id are saved only after the bitmap is shown, so a later visit
                    // takes the device-id path only after a successful render.
                    AppLocalData.getInstance().setWxSportQrCode(qrCode);
                    AppLocalData.getInstance().setWxSportDeviceId(deviceId);

                } catch (JSONException e) {
                    onQrFailed();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                onQrFailed();
            }
        });
    }

    @OnClick({R.id.L})
    public void onBindClick(View v) {
        if (v.getId() == R.id.L) {
            if (!qrcodeShown) return;
            // The cast relies on setImageBitmap having put a BitmapDrawable in the view.
            BitmapDrawable draw = (BitmapDrawable) imgScanQrcode.getDrawable();
            if(draw != null) {
                Bitmap bitmap = draw.getBitmap();
                // From API Q onward the bitmap goes to saveBitmapToGallery, and before that to
                // saveBitmapToFile. The result is only logged, and the toast shows either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    LogUtil.log("保存完成:" + ImageUtil.saveBitmapToGallery(getApplicationContext(), bitmap));
                } else {
                    LogUtil.log("保存完成:" + ImageUtil.saveBitmapToFile(getApplicationContext(), bitmap));
                }
                ToastUtil.show(this, R.string.B6);
            }
        }
    }

    /**
     * Leaves qrcodeShown and any shown image as they are.
     */
    public final void onQrFailed() {
        showDefaultLoadingDialog();
        ToastUtil.show(this, R.string.B7);
    }
}
