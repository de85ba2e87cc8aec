package com.valvivia.zmoofit.moudle.home.view;

import java.util.Map;

/**
 * Home screen callbacks: cards, sync progress, connection state, device and user info, and toasts.
 * getString resolves resource text.
 */
public interface HomeView {

    void onDataLoaded();

    void refreshCard(int type);

    void showCardData(Map map);

    void showSyncing();

    void refreshCards(boolean refreshAllCard);

    void updateConnectState(int connectedState);

    String getString(int resId);

    void showSyncComplete();

    void showToast(int resId);

    void setTestResultAvailable(boolean isTestResultDataAvailable);

    void finishRefresh(boolean isSuccess);

    void autoRefresh();

    void updateSyncState();

    void updateDeviceInfo();

    void updateUserInfo();
}
