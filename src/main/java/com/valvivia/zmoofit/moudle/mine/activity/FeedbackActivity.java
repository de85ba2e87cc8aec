/*
 * Feedback form in three required steps: pick a question type in SelectQuestionActivity, type at
 * least 5 characters of content, and give a valid email. An optional photo can be attached through
 * PhotoPickerDelegate. On submit, if a photo was picked it is first uploaded with OssModel, and
 * the returned file URL (with surrounding quotes stripped) goes into the feedback request. Without
 * a photo the request is sent directly with an empty URL. Success shows a dialog and then closes
 * the screen. questionType, questionContent and photoFile hold the form state between these
 * callbacks.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.moudle.device.delegeta.PhotoPickerDelegate;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.FeedbackModel;
import com.valvivia.zmoofit.network.impl.OssModel;
import com.valvivia.zmoofit.network.inter.IFeedbackModel;
import com.valvivia.zmoofit.util.BitmapUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.PicassoUtil;
import com.valvivia.zmoofit.util.RealPathFromUriUtils;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends ProgressDialogActivity {

    @BindView(R.id.X0)
    protected ImageView imagePhoto;

    @BindView(R.id.w0)
    EditText etContent;

    @BindView(R.id.N9)
    TextView tvInputHint;//0/500输入内容提示

    @BindView(R.id.v0)
    EditText etContact;//输入邮箱

    @BindView(R.id.kb)
    TextView tvSelectQuestion;//请选择问题

    @BindView(R.id.lb)
    TextView tvSelectQuestionContent;//下拉选择的问题内容

    @BindView(R.id.P8)
    TextView tvContentHint;

    @BindView(R.id.N8)
    TextView tvContactHint;


    public IFeedbackModel feedbackModel = new FeedbackModel();
    /**
     * -1 means no question has been chosen yet; submitFeedback refuses to send while it is -1.
     */
    public int questionType = -1;
    public String questionContent = "";
    /**
     * Null until a photo is picked. Each later pick replaces it, so only the latest photo is
     * uploaded.
     */
    public File photoFile;

    /**
     * Created lazily on the first tap on the photo view and reused afterwards.
     */
    public PhotoPickerDelegate photoPicker;

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters typed shows "12/500". The count uses the untrimmed
                // length, while submitFeedback checks the trimmed text.
                tvInputHint.setText(String.format("%d/500", s.length()));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Each call adds another "* " prefix, so these must run only once per label.
        markRequiredLabel(tvSelectQuestion);
        markRequiredLabel(tvContentHint);
        markRequiredLabel(tvContactHint);

        UiUtil.setVisible(imagePhoto, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches openSelectQuestion. Any other result is forwarded to the photo
        // picker, and so is a cancelled question pick, since it has code 0 but is not RESULT_OK.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            tvSelectQuestionContent.setText(data.getStringExtra("content"));
            questionContent = data.getStringExtra("content");
            // If the "type" extra is missing this stores 0, which passes the -1 check in
            // submitFeedback.
            questionType = data.getIntExtra("type", 0);
        } else {
            if (photoPicker != null) {
                photoPicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public final void openSelectQuestion() {
        startTargetForResult(SelectQuestionActivity.class, 0);
    }

    public final void submitFeedback() {

        // The checks run in order (question, content, contact), and each failure shows its own
        // toast and returns at the first missing piece.
        if (questionType == -1 || TextUtils.isEmpty(questionContent)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.C6));
            return;
        }

        String content = UiUtil.getTrimmedText(etContent);
        // Length is measured after trimming, so "  abcd  " (4 characters) is rejected.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.u6));
            return;
        }

        String contact = UiUtil.getTrimmedText(etContact);
        if (TextUtils.isEmpty(contact) || !isValidEmail(contact)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.M4));
            return;
        }

        hideProgressDialog();

        // 没有图片资源,不需要执行oss 资源上传逻辑,直接执行网络请求上传逻辑
        if (photoFile == null) {
            sendFeedback(content, contact, "");
        } else {
            // 有图片需要上传,先上传图片,后发送网络请求
            final List<File> list = new ArrayList<>();
            list.add(photoFile);
            LogUtil.debug(photoFile, photoFile.getAbsoluteFile());
            OssModel model = new OssModel();
            model.uploadFiles(list, new IRequestCallBack<String>() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtil.debug("onFail", errorMsg);
                    runOnUiThread(() -> {
                        showDefaultLoadingDialog();
                    });
                }

                @Override
                public void onSuccess(String uploadResult) {
                    LogUtil.debug("onSuccess", uploadResult);
                    // The upload result may come back wrapped in double quotes; for example
                    // "\"a/b.jpg\"" becomes "a/b.jpg" before it is sent as the file URL.
                    if (!TextUtils.isEmpty(uploadResult) && uploadResult.startsWith("\"") && uploadResult.endsWith("\"")) {
                        uploadResult = uploadResult.substring(1, uploadResult.length() - 1);
                    }
                    sendFeedback(content, contact, uploadResult);
                }
            });
        }
    }


    public final void sendFeedback(String content, String contact, String firstFileUrl) {
        // firstFileUrl is an empty string when no photo was attached.
        feedbackModel.submitFeedback(questionType, questionContent, content, firstFileUrl, contact, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    showDefaultLoadingDialog();
                });
                LogUtil.debug("errorCode = " + errorCode + ",errorMsg = " + errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                runOnUiThread(() -> {
                    // The activity is finished only after the success dialog has run its callback.
                    showSuccessDialogThen(() -> finish());
                });
                LogUtil.debug("s = " + s);
            }
        });
    }

    public final boolean isValidEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (!TextUtils.isEmpty(regex)) {
            return email.matches(regex);
        }
        return false;
    }

    public final void markRequiredLabel(TextView view) {
        // The span covers only index 0, so only the asterisk is drawn in red and the original
        // label keeps its colour.
        final SpannableString spannableString = new SpannableString("* " + view.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F15341")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }


    @OnClick({R.id.F5, R.id.y, R.id.X0})
    public void OnclickEvent(View view) {
        // F5 and y are mutually exclusive branches, while the photo view X0 is checked separately.
        if (view.getId() == R.id.F5) {
            openSelectQuestion();
        } else if (view.getId() == R.id.y) {
            submitFeedback();
        }
        if (view.getId() == R.id.X0) {
            // The delegate, its picked-photo listener and the crop setting are set up once, and
            // later taps only reopen the dialog.
            if (photoPicker == null) {
                FeedbackActivity activity = this;
                photoPicker = new PhotoPickerDelegate(activity) {
                    @Override
                    public int getTargetWidth() {
                        // Width and height are both 20 dp, giving the picker a square target.
                        return SmartUtil.dp2px(20);
                    }

                    @Override
                    public int getTargetHeight() {
                        return SmartUtil.dp2px(20);
                    }

                };
                // The URI is resolved to a file path, the path's EXIF rotation is read so the
                // circular preview is drawn upright, and the same path becomes photoFile for the
                // later upload.
                photoPicker.setPhotoPickedListener((Uri uri) -> {
                    String realUrl = RealPathFromUriUtils.getRealPathFromUri(FeedbackActivity.this, uri);
                    LogUtil.info("图片地址 = " + realUrl);
                    int angle = BitmapUtils.getRotationDegree(realUrl);
                    LogUtil.info("图片旋转角度 = " + angle);
                    PicassoUtil.getInstance().loadCircleImage(uri,
                            imagePhoto,
                            angle);
                    photoFile = new File(realUrl);
                });
                photoPicker.setCropEnabled(true);
            }
            photoPicker.showHeaderDialog();
        }
    }

}
