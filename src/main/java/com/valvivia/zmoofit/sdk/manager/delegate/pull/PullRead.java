/*
 * Maps read command IDs to BLEManager getter calls, one request per ID. Only the command's ID is
 * used, never its value. An ID with no case is logged by the base handler and otherwise ignored.
 * Any return value from these calls is discarded.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.cmd.base.BaseCmd;

public class PullRead extends BasePull<BaseCmd> {

    @Override
    public void handle(BaseCmd cmd) {
        super.handle(cmd);

        // The case labels are not in numeric order (3 comes before 2, 29 after 4, and 15, 14 and
        // 13 run downward). Switch matching does not depend on label order, so a new ID can go
        // anywhere as long as each label is unique.
        switch (cmd.getCmdId()) {
            case 1:

                BLEManager.getInstance().getFirmwareVersion();
                break;
            // The ID-to-call pairing follows the labels, not their position: 3 gives getMacAddress
            // and 2 gives getSerialNumber.
            case 3:

                BLEManager.getInstance().getMacAddress();
                break;
            case 2:

                BLEManager.getInstance().getSerialNumber();
                break;
            case 4:

                BLEManager.getInstance().getBatteryLevel();
                break;
            // ID 29 is handled here even though it sits between 4 and 5 in the list; moving it
            // would not change behavior.
            case 29:

                BLEManager.getInstance().getDrinkReminder();
                break;
            case 5:

                BLEManager.getInstance().getSedentaryReminder();
                break;
            case 6:

                BLEManager.getInstance().getDeviceFunctionList();
                break;
            case 7:

                // IDs 7 and 8 each issue a single combined request (getAllSet and getAllInfo),
                // while most other IDs fetch one item.
                BLEManager.getInstance().getAllSet();
                break;
            case 8:

                BLEManager.getInstance().getAllInfo();
                break;
            case 9:

                BLEManager.getInstance().getPersonInfo();
                break;
            case 11:

                BLEManager.getInstance().getTimeSy();
                break;
            case 12:

                BLEManager.getInstance().getMetricSystem();
                break;
            case 10:

                BLEManager.getInstance().getScreenTime();
                break;
            case 15:

                BLEManager.getInstance().getLocalDail();
                break;
            case 14:

                BLEManager.getInstance().getQuickView();
                break;
            case 13:

                BLEManager.getInstance().getScreenBrightness();
                break;
            case 17:

                BLEManager.getInstance().getDeviceLanguage();
                break;
            case 18:

                BLEManager.getInstance().getTarget();
                break;
            case 19:

                BLEManager.getInstance().getShowStyle();
                break;
            case 20:

                BLEManager.getInstance().getWearStyle();
                break;
            case 21:

                BLEManager.getInstance().getExerciseMode();
                break;
            case 22:

                BLEManager.getInstance().getTimeZone();
                break;
            case 23:

                BLEManager.getInstance().getWeatherUnit();
                break;
            case 24:

                // IDs 24 and 25 are separate requests, getCustomDail and getCustomDailSize, so a
                // caller that needs both dispatches two commands.
                BLEManager.getInstance().getCustomDail();
                break;
            case 25:

                BLEManager.getInstance().getCustomDailSize();
                break;
            case 26:

                BLEManager.getInstance().getDndMode();
                break;
            case 27:

                BLEManager.getInstance().get24HourHrMonitor();
                break;
            case 28:

                BLEManager.getInstance().getBTStatus();
                break;
            case 30:

                // ID 30 is the last case; it has no explicit default, so an unmatched ID falls out
                // of the switch with no call made.
                BLEManager.getInstance().getClassroomMode();
                break;
        }
    }
}
