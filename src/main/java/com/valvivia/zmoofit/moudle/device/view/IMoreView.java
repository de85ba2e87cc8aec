/*
 * Setters a settings screen exposes for switches, subtitle, unit index, version text, nickname,
 * auto sync and loading state, plus a logout display.
 */
package com.valvivia.zmoofit.moudle.device.view;

public interface IMoreView {

    void setSwitchChecked(boolean checked);

    void setSubtitle(CharSequence subtitle);

    void showLogout();

    void setClassroomMode(boolean enable);

    void setVibrateEnabled(boolean enable);

    void setUnitIndex(int index);

    void showVersionText(String versionText);

    void setNotificationEnabled(boolean enable);

    void setLoading(boolean loading);

    void setNickname(String nickName);

    void setAutoSync(boolean enable);

}
