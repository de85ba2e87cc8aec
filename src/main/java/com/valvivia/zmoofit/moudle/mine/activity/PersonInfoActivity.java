/*
 * Shows and edits the user's profile (avatar, nickname, sex, age, height, weight and country), one
 * PersonInfoItemLayout row each, with every row click routed through OnClickEvent. Values live in
 * PersonInfoPresenter. initTitle asks it to load the profile and then feeds any stored avatar path
 * back through onPhotoSelected, while the presenter pushes values back through the PersonInfoView
 * callbacks, most of which post to the UI thread. Sex, age, height and weight are edited in lazily
 * built dialogs that write each choice to both the row and presenter fields, and the nickname
 * comes back through onActivityResult. The back button hands the nickname to savePersonInfo, after
 * which onSaveFinished opens MainActivity.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.PersonInfoItemLayout;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.dialog.StringDialog;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.delegeta.PhotoPickerDelegate;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.mine.presenter.PersonInfoPresenter;
import com.valvivia.zmoofit.moudle.mine.view.PersonInfoView;
import com.valvivia.zmoofit.util.ImageUriUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends MvpProgressDialogActivity<PersonInfoView, PersonInfoPresenter> implements PersonInfoView {

    /**
     * Created in initTitle, so onActivityResult and onRequestPermissionsResult, which call into
     * it, depend on initTitle having run first.
     */
    public PhotoPickerDelegate mPhotoPicker;

    @BindView(R.id.item_header)
    PersonInfoItemLayout itemHeader;

    @BindView(R.id.item_nickname)
    PersonInfoItemLayout itemNickname;

    @BindView(R.id.item_sex)
    PersonInfoItemLayout itemSex;

    @BindView(R.id.item_age)
    PersonInfoItemLayout itemAge;

    @BindView(R.id.item_height)
    PersonInfoItemLayout itemHeight;

    @BindView(R.id.item_weight)
    PersonInfoItemLayout itemWeight;

    @BindView(R.id.item_country)
    PersonInfoItemLayout itemCountry;

    /**
     * Each dialog is built on first use and kept, so later taps reuse the same instance.
     */
    public Dialog sexDialog;
    public Dialog ageDialog;
    public Dialog heightDialog;
    public Dialog weightDialog;

    @Override
    public void setSaveVisible(boolean flag) {
        // Posted with runOnUiThread so callers on any thread can use it; the flag toggles the
        // title bar's left element.
        runOnUiThread(() -> titleLayout.setVisibleLeft(flag));
    }

    @Override
    public void setSkipVisible(boolean flag) {
        // Unlike the other view callbacks, this touches the view directly, so it has to be called
        // on the UI thread.
        UiUtil.setVisible(itemNickname, flag);
    }

    @Override
    public void showPhoto(final Uri photoUri, final int rotation) {
        runOnUiThread(() -> itemHeader.loadIcon(photoUri, rotation));
    }

    @Override
    public void showPersonInfo(String nickname, int sex, int age, int height, int weight, String country) {
        runOnUiThread(() -> {
            UiUtil.setPersonInfoText(itemNickname, nickname);
            // A sex code of 0 shows the male label; any other value shows the female label.
            UiUtil.setPersonInfoText(itemSex, getString(sex == 0 ? R.string.sex_male : R.string.sex_female));
            // Example: age 30 gives "30 " followed by the unit_age string.
            UiUtil.setPersonInfoText(itemAge, String.format("%s %s", age, getString(R.string.unit_age)));
            // The unit suffix follows DataManager.isMetric at display time, e.g. height 170 shows
            // "170 cm" in metric mode and "170 in" otherwise; the number itself is shown as given.
            UiUtil.setPersonInfoText(itemHeight, String.format("%s %s", height, DataManager.isMetric() ? "cm" : "in"));
            UiUtil.setPersonInfoText(itemWeight, String.format("%s %s", weight, DataManager.isMetric() ? "kg" : "lb"));
            UiUtil.setPersonInfoText(itemCountry, country);
        });
    }

    @OnClick({R.id.item_header, R.id.item_nickname, R.id.item_sex, R.id.item_age, R.id.item_height, R.id.item_weight, R.id.item_country})
    public void OnClickEvent(View view) {
        if (view.getId() == R.id.item_header) {
            chooseAvatar();
        } else if (view.getId() == R.id.item_nickname) {
            Map<String, Object> params = new HashMap<>();
            // The current row text goes out as the "nickname" extra, and request code 1 is matched
            // in onActivityResult to write the edited name back.
            params.put("nickname", itemNickname.getText());
            startTargetForResultWithExtras(params, NicknameActivity.class, 1);
        } else if (view.getId() == R.id.item_sex) {
            showSexDialog();
        } else if (view.getId() == R.id.item_age) {
            showAgeDialog();
        } else if (view.getId() == R.id.item_height) {
            showHeightDialog();
        } else if (view.getId() == R.id.item_weight) {
            showWeightDialog();
        } else if (view.getId() == R.id.item_country) {

        }
    }

    @Override
    public void navigateNext() {
        // Closes the screen without calling savePersonInfo.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initTitle() {
        // pageType defaults to 0 when the starting Intent carries no such extra.
        int pageType = getIntent().getIntExtra("pageType", 0);
        presenter.loadPersonInfo(getApplicationContext(), pageType);

        // The anonymous subclass fixes the picked image's target size at 60 dp on each side,
        // converted to pixels.
        mPhotoPicker = new PhotoPickerDelegate(this) {
            @Override
            public int getTargetWidth() {
                return SmartUtil.dp2px(60);
            }

            @Override
            public int getTargetHeight() {
                return SmartUtil.dp2px(60);
            }
        };
        mPhotoPicker.setCropEnabled(true);
        // A null Uri from the picker is ignored; otherwise the image goes to the same presenter
        // entry point that loadAvatar uses.
        mPhotoPicker.setPhotoPickedListener(uri -> {
            if (uri == null) {
                return;
            }
            presenter.onPhotoSelected(getApplicationContext(), uri);
        });
        // Runs after loadPersonInfo because it reads presenter.photoPath, and it returns early if
        // that path is still empty.
        loadAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled returns, including those for the
        // picker's request codes, never reach mPhotoPicker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setNickname(data.getStringExtra("nickname"));
                    break;
                case 2:
                    // Code 2 reads the "countryEn" extra into the country row.
                    setCountry(data.getStringExtra("countryEn"));
                    break;
                case 69:
                // Codes 69, 100 and 101 are forwarded unchanged to mPhotoPicker.
                case 100:
                case 101:
                    mPhotoPicker.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results always reach the picker after the base class has handled them.
        mPhotoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackClicked() {
        getIntent().getIntExtra("pageType", 0);
        // The nickname is read from the row text, which setNickname updates after NicknameActivity
        // returns.
        String nickname = itemNickname.getText();
        presenter.savePersonInfo(nickname);
    }

    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    public void onSaveFinished() {
        // Opens MainActivity once the presenter reports the save done; this screen is not finished
        // here.
        startTargetActivity(MainActivity.class);
    }

    /**
     * 加载头像
     */
    public final void loadAvatar() {
        // No stored path means there is no avatar to show.
        if (TextUtils.isEmpty(presenter.photoPath)) {
            return;
        }

        // 简单的文件地址判断
        Uri iconUri;
        // Paths under the app's temp picture directory are opened directly as file Uris. Other
        // paths are resolved through ImageUriUtil.
        if (presenter.photoPath.contains(AppConstant.getTempPicDir())) {
            iconUri = Uri.fromFile(new File(presenter.photoPath));
        } else {
            // A missing image read permission is only logged; loading is still attempted.
            if (AppPermissionsManager.hasDeniedPermissions(this, BasePermissions.Group.storageImages)) {
                LogUtil.warn("缺少读取图片权限，尝试直接加载头像");
            }
            iconUri = ImageUriUtil.getImageUri(getCurrentActivity(), presenter.photoPath);
        }
        // The Uri goes through the same presenter path as a freshly picked photo.
        presenter.onPhotoSelected(getApplicationContext(), iconUri);
    }

    public void setAge(int age) {
        runOnUiThread(() -> {
            String ageString = String.format("%d %s", age, getString(R.string.unit_age));
            UiUtil.setPersonInfoText(itemAge, ageString);
        });
    }

    public void setCountry(CharSequence country) {
        runOnUiThread(() -> UiUtil.setPersonInfoText(itemCountry, country));
    }

    public void setHeight(int height) {
        runOnUiThread(() -> {
            // Unlike showPersonInfo, the unit comes from string resources chosen by
            // DataManager.isMetric.
            String heightString = String.format("%d %s", height, getString(DataManager.isMetric() ? R.string.unit_height_metric : R.string.unit_height_imperial));
            UiUtil.setPersonInfoText(itemHeight, heightString);
        });
    }

    public void setNickname(CharSequence nickname) {
        runOnUiThread(() -> UiUtil.setPersonInfoText(itemNickname, nickname));
    }

    public void setSex(CharSequence sex) {
        runOnUiThread(() -> UiUtil.setPersonInfoText(itemSex, sex));
    }

    public void setWeight(int weight) {
        runOnUiThread(() -> {
            String weightString = String.format("%d %s", weight, getString(DataManager.isMetric() ? R.string.unit_weight_metric : R.string.unit_weight_imperial));
            UiUtil.setPersonInfoText(itemWeight, weightString);
        });
    }

    public final void chooseAvatar() {
        mPhotoPicker.showHeaderDialog();
    }

    /**
     * 显示选择性别对话框
     */
    public final void showSexDialog() {
        if (sexDialog == null) {
            // getCurrentPosition reads presenter.sex rather than a captured value, so the reused
            // dialog starts at the last stored choice.
            sexDialog = new StringDialog(getCurrentActivity()) {
                @Override
                public int getTitleRes() {
                    return R.string.title_sex;
                }

                @Override
                public List getItems() {
                    return Arrays.asList(getResources().getStringArray(R.array.sex_options));
                }

                @Override
                public int getCurrentPosition() {
                    return presenter.sex;
                }

                @Override
                public void onSelected(String value, int position) {
                    // The picked label goes to the row and its index to presenter.sex, which
                    // getCurrentPosition returns on the next open.
                    setSex(value);
                    presenter.nickNameDraft = value;
                    presenter.sex = position;
                }
            };
        }
        // Prevents a second show() while the reused dialog is already visible.
        if (sexDialog.isShowing()) {
            return;
        }
        sexDialog.show();
    }

    public final void showAgeDialog() {
        if (ageDialog == null) {
            // Ages from 0 to 150 are offered.
            ageDialog = new NumberDialog(getCurrentActivity(), 0, 150) {
                @Override
                public int getTitleRes() {
                    return R.string.title_age;
                }

                @Override
                public int getCurrentPosition() {
                    return presenter.initialAge;
                }

                @Override
                public int getIndicatorRes() {
                    return R.string.unit_age;
                }

                @Override
                public void onSelected(Integer value, int initialPos) {
                    // The number and its position are kept separately: presenter.age holds the
                    // value, and presenter.initialAge holds the position that getCurrentPosition
                    // returns next time.
                    setAge(value);
                    presenter.age = value;
                    presenter.initialAge = initialPos;
                }
            };
        }
        if (ageDialog.isShowing()) {
            return;
        }
        ageDialog.show();
    }

    public final void showHeightDialog() {
        if (heightDialog == null) {
            // The bounds are read from the presenter only once, when the dialog is first built, so
            // the cached dialog keeps that range afterwards.
            int minHeightInCm = presenter.getSpinnerMax(true);
            int maxHeightInCm = presenter.getSpinnerMax(false);

            heightDialog = new NumberDialog(getCurrentActivity(), minHeightInCm, maxHeightInCm) {
                @Override
                public int getTitleRes() {
                    return R.string.title_height;
                }

                @Override
                public int getCurrentPosition() {
                    return presenter.getHeightOffset();
                }

                @Override
                public int getIndicatorRes() {
                    return presenter.getHeightUnitRes();
                }

                @Override
                public void onSelected(Integer value, int initialPos) {
                    // presenter.height keeps the value and presenter.heightOffset the position,
                    // which getCurrentPosition reads back through getHeightOffset.
                    setHeight(value);
                    presenter.height = value;
                    presenter.heightOffset = initialPos;
                }
            };
        }
        if (heightDialog.isShowing()) {
            return;
        }
        heightDialog.show();
    }

    public final void showWeightDialog() {
        if (weightDialog == null) {
            // As with height, the bounds are fixed when the dialog is first built.
            int minWeightInKg = presenter.getSpinnerMin(true);
            int maxWeightInKg = presenter.getSpinnerMin(false);

            weightDialog = new NumberDialog(getCurrentActivity(), minWeightInKg, maxWeightInKg) {
                @Override
                public int getTitleRes() {
                    return R.string.title_weight;
                }

                @Override
                public int getCurrentPosition() {
                    // Unlike height, the position is read straight from presenter.weightOffset.
                    return presenter.weightOffset;
                }

                @Override
                public int getIndicatorRes() {
                    return presenter.getWeightUnitRes();
                }

                @Override
                public void onSelected(Integer value, int initialPos) {
                    // Stores the value in presenter.weight and the position in
                    // presenter.weightOffset for the next open.
                    setWeight(value);
                    presenter.weight = value;
                    presenter.weightOffset = initialPos;
                }
            };
        }
        if (weightDialog.isShowing()) {
            return;
        }
        weightDialog.show();
    }

}
