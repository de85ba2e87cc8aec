/*
 * Lets the user create or edit a business card made of a name and a URL read from a QR code in a
 * picked image. initTitle loads a card passed in the intent extra, or else starts a new one with
 * index -1. It also installs a UTF-8 byte-length filter on the name field and creates the photo
 * picker. Tapping the QR image asks the picker for a photo, and onActivityResult forwards the
 * result so that onPicked receives its Uri. onPicked decodes the image with ZXing, checks the URL
 * length against the limit from DataManager and shows a regenerated QR code. onBackClicked
 * validates both fields and returns the card as the activity result.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.BusinessCardExpand;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.delegeta.PhotoPickerDelegate;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.QRCodeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class AddBusinessCardActivity extends ProgressDialogActivity implements PhotoPickerDelegate.onPhotoPicked {
    @BindView(R.id.j8)
    protected TitleLayout titleLayout;
    @BindView(R.id.l1)
    protected ImageView imgQrCode;
    @BindView(R.id.q0)
    protected EditText edtName;
    /**
     * Assigned in initTitle; onPicked and onBackClicked dereference it without a null check.
     */
    public BusinessCard businessCard;
    /**
     * Created in initTitle; onBindClick and onActivityResult forward to it.
     */
    public PhotoPickerDelegate photoPicker;

    /**
     * HybridBinarizer turns luminance into black and white pixels, then MultiFormatReader tries
     * every format it supports, not just QR. decode declares only NotFoundException, which becomes
     * null here.
     */
    public static Result decodeQrCode(LuminanceSource source) {
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result;
        try {
            //解码到二维码数据
            result = new MultiFormatReader().decode(binaryBitmap);
            return result;
        } catch (NotFoundException e) {
            result = null;
        }
        return result;
    }

    /**
     * Copies the pixels row by row, with a stride equal to the width, into one int array; a 100x50
     * bitmap gives 5000 ints. If the plain image fails, the inverted luminance is tried, so a
     * light code on a dark background can still decode.
     */
    public final Result decodeQrCodeFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
        Result result = decodeQrCode(rgbLuminanceSource);
        if (result == null) {
            result = decodeQrCode(rgbLuminanceSource.invert());
        }
        return result;
    }

    @Override
    public void onPicked(Uri uri) {
        // A null Uri is ignored without any message.
        if (uri != null) {
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // 无法解码为图片时按未识别处理
            Result result = bitmap != null ? decodeQrCodeFromBitmap(bitmap) : null;
            if (result != null) {
                String url = result.getText();
                // Empty decoded text counts as unreadable. The stream is closed here because this
                // branch returns before the shared close at the end.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.show(this, R.string.e);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    return;
                }
                try {
                    // The limit counts UTF-8 bytes, not characters. For example, nine ASCII
                    // characters plus one Chinese character make 12 bytes.
                    byte[] data = url.getBytes("UTF-8");
                    BusinessCardExpand expand = DataManager.getFunctionList().getBusinessCardExpand();
                    // A URL over the limit leaves businessCard and the shown image unchanged.
                    if (data.length > expand.getUrlMaxLength()) {
                        ToastUtil.show(this, R.string.e);
                    } else {
                        businessCard.setUrl(url);
                        // The QR shown is re-encoded from the decoded text at 200dp square, not
                        // the picked photo itself.
                        Bitmap qrCode = QRCodeUtil.createQrCode(url, SmartUtil.dp2px(200), SmartUtil.dp2px(200));
                        imgQrCode.setImageBitmap(qrCode);
                        LogUtil.debug("解析的二维码url:" + url);
                    }
                } catch (UnsupportedEncodingException e) {
                }
            } else {
                ToastUtil.show(this, R.string.e);
            }
            // 读取完后一定要记住释放inputStream资源
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e;
    }

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The same extra key is used to return the card in onBackClicked.
            if (intent.hasExtra("KEY_BUSINESS_CARD_EXTRA")) {
                businessCard = (BusinessCard) intent.getSerializableExtra("KEY_BUSINESS_CARD_EXTRA");
            }
        }

        if (businessCard == null) {
            //添加名片的时候
            titleLayout.setTextTitle(getString(R.string.c));
            businessCard = new BusinessCard();
            // A new card gets index -1, while an edited card keeps the index it arrived with.
            businessCard.setIndex(-1);
        } else {
            //编辑状态
            titleLayout.setTextTitle(getString(R.string.d));
            Bitmap qrCode = QRCodeUtil.createQrCode(businessCard.getUrl(),
                    SmartUtil.dp2px(200), SmartUtil.dp2px(200));
            imgQrCode.setImageBitmap(qrCode);
            edtName.setText(businessCard.getName());
        }
        edtName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Size after the edit = bytes inserted + bytes already present - bytes of the
                // replaced span (dstart to dend).
                // For example, "abc" (3 bytes) plus a typed "中" (3 bytes) with nothing selected
                // gives 6. Against a limit of 5, returning "" rejects the input, while null
                // accepts it unchanged.
                int newSelectNameBytes = source.toString().getBytes(StandardCharsets.UTF_8).length;
                int allSelectNameBytes = dest.toString().getBytes(StandardCharsets.UTF_8).length;
                int position = dest.subSequence(dstart, dend).toString().getBytes(StandardCharsets.UTF_8).length;
                int bytes = newSelectNameBytes + allSelectNameBytes - position;
                // The limit is read again on every edit. An insertion that would overflow is
                // rejected whole, not trimmed, so pasting a long name inserts nothing.
                BusinessCardExpand expand = DataManager.getFunctionList().getBusinessCardExpand();
                if (bytes > expand.getNameMaxLength()) {
                    return "";
                } else {
                    return null;
                }
            }
        }});

        // The anonymous subclass only supplies the target width and height, both 0.
        photoPicker = new PhotoPickerDelegate(this) {
            @Override
            public int getTargetWidth() {
                return 0;
            }

            @Override
            public int getTargetHeight() {
                return 0;
            }
        };
        // Registers this activity so the delegate hands picked images to onPicked.
        photoPicker.setPhotoPickedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so the delegate also receives request codes it did not start.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.l1})
    public void onBindClick(View view) {
        if (view.getId() == R.id.l1) {
            photoPicker.requestPickPermissions(1);
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // Copies the typed name into the card before the checks.
        businessCard.setName(edtName.getText().toString());
        //开始校验
        if (TextUtils.isEmpty(businessCard.getUrl())) {
            ToastUtil.show(this, R.string.e);
            return;
        }

        if (TextUtils.isEmpty(businessCard.getName())) {
            ToastUtil.show(this, R.string.f);
            return;
        }
        BusinessCardExpand expand = DataManager.getFunctionList().getBusinessCardExpand();
        // Starts as an empty array, so a failed encoding skips the length check.
        byte[] bytes = {};
        try {
            bytes = businessCard.getUrl().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Rechecks the same UTF-8 byte limits used in onPicked and in the name filter, which also
        // covers a card that arrived through the intent.
        if (bytes != null && bytes.length > expand.getUrlMaxLength()) {
            ToastUtil.show(this, R.string.e);
            return;
        }

        byte[] nameBytes = {};
        try {
            nameBytes = businessCard.getName().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        if (nameBytes != null && nameBytes.length > expand.getNameMaxLength()) {
            ToastUtil.show(this, R.string.f);
            return;
        }

        // The caller gets RESULT_OK and the card only when every check passes.
        Intent intent = new Intent();
        intent.putExtra("KEY_BUSINESS_CARD_EXTRA", businessCard);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
