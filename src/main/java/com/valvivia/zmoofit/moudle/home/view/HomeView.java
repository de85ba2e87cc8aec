package com.valvivia.zmoofit.moudle.home.view;

import java.util.Map;

/**
 * Home screen callbacks: cards, sync progress, refresh and connection state, dialogs and navigation.
 * getString resolves resource text.
 */
public interface HomeView {

    void updateData();

    void navigateByCode(int threadCode);

    void openDetails(Map params);

    void refreshAdapter();

    void setFooterVisible(boolean isConnected);

    void updateRefreshState(int state);

    String getString(int resId);

    void resumeDelegate();

    void showRefreshHeader(int result);

    void updateTitleState(boolean isConnected);

    void finishRefresh(boolean isSuccess);

    void autoRefresh();

    void stopDelegate();

    void requestBluetoothPermission();

    void notifyMainActivity();
}
