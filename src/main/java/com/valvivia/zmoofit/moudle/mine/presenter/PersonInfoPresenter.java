/*
 * Holds the profile being edited. The constructor reads PersonInfo from DataManager,
 * loadPersonInfo copies it into the public fields and fills the view, the view changes those
 * fields, and savePersonInfo writes them back. Height and weight fields hold metric or British
 * values depending on DataManager.isMetric, so that flag must stay the same between load and save.
 * editType picks the flow: nonzero shows Save and Skip and moves on after saving, while zero
 * finishes and clears the first-run flags.
 */
package com.valvivia.zmoofit.moudle.mine.presenter;

import android.content.Context;
import android.net.Uri;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.PersonInfo;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.mine.model.PersonInfoMode;
import com.valvivia.zmoofit.moudle.mine.model.PersonInfoModelImpl;
import com.valvivia.zmoofit.moudle.mine.view.PersonInfoView;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.BitmapUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.RealPathFromUriUtils;
import com.valvivia.zmoofit.util.UnitChangeUtil;

public class PersonInfoPresenter extends BasePresenter<PersonInfoView> implements IPersonInfoPresenter {

  public int age;
  public int sex;
  public int height;
  public int weight;
  public String photoPath;
  public String tip = "";
  public String country = "";
  public int editType;
  public String nickNameDraft;
  /**
   * Stored height minus 30 (metric) or 11 (British), so a height of 170 gives 140; weightOffset
   * likewise subtracts 10 or 22.
   */
  public int heightOffset;
  public int weightOffset;
  public int initialAge;
  public PersonInfo personInfo;
  public PersonInfoMode model;

  public PersonInfoPresenter() {
    this.personInfo = DataManager.getPersonInfo();
    model = new PersonInfoModelImpl();
  }

  //加载个人信息
  public void loadPersonInfo(Context context, int editType) {
    PersonInfoPresenter.this.editType = editType;

    String remark = personInfo.getNickName();
    // This local shadows the field with the same value. showPersonInfo gets it, while age, height
    // and weight come from the fields.
    int sex = personInfo.getSex();
    PersonInfoPresenter.this.sex = personInfo.getSex();
    PersonInfoPresenter.this.age = personInfo.getAge();
    PersonInfoPresenter.this.initialAge = personInfo.getAge();

    //身高
    if (DataManager.isMetric()) {
      PersonInfoPresenter.this.height = personInfo.getHeight();
    } else {
      PersonInfoPresenter.this.height = personInfo.getHeightBritish();
    }

    //身高差
    if (DataManager.isMetric()) {
      heightOffset = personInfo.getHeight() - 30;
    } else {
      heightOffset = personInfo.getHeightBritish() - 11;
    }

    //体重
    if (DataManager.isMetric()) {
      this.weight = personInfo.getWeight();
    } else {
      this.weight = personInfo.getWeightBritish();
    }

    //体重差
    if (DataManager.isMetric()) {
      weightOffset = personInfo.getWeight() - 10;
    } else {
      weightOffset = personInfo.getWeightBritish() - 22;
    }

    this.tip = "";

    //获取图片头像网址
    photoPath = AppLocalData.getInstance().getHeaderUrl();

    if (isViewAttached()) {
      getView().showPersonInfo(remark, sex, age, height, weight, tip);
      getView().setSaveVisible(editType != 0);
      getView().setSkipVisible(editType != 0);
    }
  }

  //保存个人信息
  public void savePersonInfo(String nickname) {
    //存入图片头像网址
    AppLocalData.getInstance().setHeaderUrl(photoPath);

    //存入用户信息
    personInfo.setNickName(nickname);
    personInfo.setSex(sex);
    personInfo.setAge(age);

    // Both unit sets are stored: the edited values go to the current system and the other pair is
    // converted. For example, a metric height of 170 is saved as height and cmToInch(170) as
    // heightBritish.
    if (DataManager.isMetric()) {
      personInfo.setHeight(height);
      personInfo.setWeight(weight);

      personInfo.setHeightBritish(UnitChangeUtil.cmToInch(height));
      personInfo.setWeightBritish(UnitChangeUtil.kgToLb(weight));
    } else {
      personInfo.setHeightBritish(height);
      personInfo.setWeightBritish(weight);

      personInfo.setHeight(UnitChangeUtil.inchToCm(height));
      personInfo.setWeight(UnitChangeUtil.lbToKg(weight));
    }

    personInfo.setCountry(country);

    // The profile is persisted before the ANT call, which gets the weight and height fields
    // unconverted, in the current unit system.
    DataManager.savePersonInfo(personInfo);

    //保存用户信息到ANT
    ANTFunctionManager.getInstance().setUserInfo(weight, height, sex, age);

    // Nonzero editType moves to the next step. Zero clears the first-login and first-install
    // flags, but only while a view is attached, and then reports completion.
    if (editType != 0) {
      if (isViewAttached()) {
        getView().navigateNext();
      }
    } else {
      if (isViewAttached()) {
        //保存成功
        AppLocalData.getInstance().setFirstLogin(false);

        AppLocalData.getInstance().setFirstInstallApp(false);

        getView().onSaveFinished();
      }
    }
  }

  /**
   * A null Uri is ignored. Otherwise photoPath becomes the resolved file path, which
   * savePersonInfo stores later, and the rotation is read from that file, while the view is given
   * the original Uri.
   */
  public void onPhotoSelected(Context context, Uri resultUri) {
    if (resultUri != null) {
      photoPath = RealPathFromUriUtils.getRealPathFromUri(context, resultUri);

      //获取图片旋转角度
      int rotation = BitmapUtils.getRotationDegree(photoPath);
      LogUtil.debug("图片旋转角度 = " + rotation);

      if (isViewAttached()) {
        //显示图片头像
        getView().showPhoto(resultUri, rotation);
      }
    }
  }

  /**
   * With offset true it returns 10 or 22, the bases subtracted from metric or British weight;
   * otherwise 250 or 551.
   */
  public int getSpinnerMin(boolean offset) {
    if (offset) {
      if (DataManager.isMetric()) {
        return 10;
      } else {
        return 22;
      }
    } else {
      if (DataManager.isMetric()) {
        return 250;
      } else {
        return 551;
      }
    }
  }

  /**
   * With offset true it returns 30 or 11, the height offset bases; otherwise 250 (metric) or 100
   * (British).
   */
  public int getSpinnerMax(boolean offset) {
    if (offset) {
      //height スビン用
      if (DataManager.isMetric()) {
        return 30;
      } else {
        return 11;
      }
    } else {
      //height スビン用
      if (DataManager.isMetric()) {
        return 250;
      } else {
        return 100;
      }
    }
  }

  public int getHeightOffset() {
    return heightOffset;
  }

  public int getWeightUnitRes() {
    //weight スビン用
    if (DataManager.isMetric()) {
      return R.string.U6;
    } else {
      return R.string.D1;
    }
  }

  public int getHeightUnitRes() {
    //height スビン用
    if (DataManager.isMetric()) {
      return R.string.Q6;
    } else {
      return R.string.S6;
    }
  }
}
