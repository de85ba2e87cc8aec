/*
 * Callbacks PersonInfoPresenter uses to fill the profile form, show a picked photo, toggle Save
 * and Skip, and continue after saving.
 */
package com.valvivia.zmoofit.moudle.mine.view;

import android.net.Uri;

public interface PersonInfoView {
  void setSkipVisible(boolean visible);

  void showPhoto(Uri uri, int rotation);

  void showPersonInfo(String nickName, int sex, int age, int height, int weight, String tip);

  void navigateNext();

  void setSaveVisible(boolean visible);

  void onSaveFinished();
}
