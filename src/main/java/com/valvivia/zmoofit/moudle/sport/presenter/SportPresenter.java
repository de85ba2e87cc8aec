package com.valvivia.zmoofit.moudle.sport.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.sport.view.ISportView;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

/**
 * Sport tab: shows the totals of the selected sport type (distance and count for distance sports,
 * total time for the others), read off the main thread. The app gate is a notice the user confirms
 * once per run of the app before the first sport starts.
 */
public class SportPresenter extends BasePresenter<ISportView> {

    public boolean appGateClosed = true;

    public void loadSportSummary() {
        if (!isViewAttached()) {
            return;
        }
        final int sportType = getView().getSportState();
        if (sportType < 0) {
            return;
        }
        GlobalThreadPools.getInstance().execute(() -> {
            if (MultipleSportDataManager.isDistanceSport(sportType)) {
                Object[] distanceAndCount = MultipleSportDataManager.getTotalDistanceAndCount(sportType);
                String distance = StringUtil.format("%.2f", (Float) distanceAndCount[0]);
                String count = String.valueOf(distanceAndCount[1]);
                if (isViewAttached()) {
                    getView().updateSportData(distance, count);
                }
            } else {
                int totalSeconds = MultipleSportDataManager.getTotalDuration(sportType);
                if (isViewAttached()) {
                    getView().setSportState(totalSeconds);
                }
            }
        });
    }

    /**
     * Called when the tab becomes visible; the stored sports may have changed meanwhile.
     */
    public void refreshSportSummary() {
        loadSportSummary();
    }

    public boolean isAppGateClosed() {
        return appGateClosed;
    }

    /**
     * The user dismissed the notice; no notice until the app runs again.
     */
    public void openAppGate() {
        appGateClosed = false;
    }

    /**
     * The user confirmed the notice and the start checks run again.
     */
    public void openAppGateAgain() {
        openAppGate();
    }
}
