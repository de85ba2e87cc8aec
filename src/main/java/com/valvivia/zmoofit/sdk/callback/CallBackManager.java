/*
 * Keeps a registry of SDK listeners, with one list per kind of device event or command result,
 * filled by typed add methods and emptied by matching remove methods. Code that delivers an event
 * fetches the matching list through a get method and loops over it. Most getters return a fresh
 * copy, so a listener may unregister while a loop over that copy runs; getPressureDataCallBacks,
 * getBpDataCallBacks, getBsDataCallBacks, getBtDataCallBacks and getEcgDataCallBacks instead
 * return the stored list itself. getInstance creates the shared registry lazily under a class
 * lock, and the constructor creates every list. Some add methods skip a listener that is already
 * present, while others append it again.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public and non-final, so code outside this class can read, fill or replace any
 * list directly. Such code bypasses the duplicate checks that some add methods make and the typing
 * that the add signatures give.
 */
public class CallBackManager {

    /**
     * The field is volatile so that the unlocked first null check in getInstance sees either null
     * or a fully built registry, not one whose lists are still being assigned. Because the field
     * is public and writable, whatever object is stored here is what getInstance returns.
     */
    public static volatile CallBackManager instance;

    /**
     * The constructor is public, so new CallBackManager() builds a second registry that shares no
     * lists with the one from getInstance. Listeners added to one registry are invisible to the
     * getters of the other.
     */
    public CallBackManager() {
        // Each list starts empty. All of them are assigned here, before getInstance publishes the
        // object, so a getter called on a fresh instance returns an empty list rather than failing
        // on null.
        contactsCallBacks = new ArrayList<>();
        scanCallBacks = new ArrayList<>();
        connectCallbacks = new ArrayList<>();
        syncDataCallBacks = new ArrayList<>();
        realDataCallBacks = new ArrayList<>();
        batteryCallBacks = new ArrayList<>();
        macAddressCallBacks = new ArrayList<>();
        pendingCallBacks = new ArrayList<>();
        firmwareCallBacks = new ArrayList<>();
        languageCallBacks = new ArrayList<>();
        targetCallBacks = new ArrayList<>();
        customDailCallBacks = new ArrayList<>();
        findDeviceCallBacks = new ArrayList<>();
        findPhoneCallBacks = new ArrayList<>();
        shutDownCallBacks = new ArrayList<>();
        quickViewCallBacks = new ArrayList<>();
        setClassroomModeCallBacks = new ArrayList<>();
        classroomModeCallBacks = new ArrayList<>();
        longsitRemindCallBacks = new ArrayList<>();
        setQuickViewCallBacks = new ArrayList<>();
        longsitRemindOffCallBacks = new ArrayList<>();
        setTimeSyCallBacks = new ArrayList<>();
        setDndModeCallBacks = new ArrayList<>();
        dndModeCallBacks = new ArrayList<>();
        timeSyncCallBacks = new ArrayList<>();
        setLongsitRemindOffCallBacks = new ArrayList<>();
        syncTimeCallBacks = new ArrayList<>();
        stepLengthCallBacks = new ArrayList<>();
        languageSetCallBacks = new ArrayList<>();
        setSmartWatchVersionCallBacks = new ArrayList<>();
        stepTargetCallBacks = new ArrayList<>();
        smartClockSetCallBacks = new ArrayList<>();
        smartClockCallBacks = new ArrayList<>();
        setWatchFaceLayoutCallBacks = new ArrayList<>();
        setBloodOxygenCallBacks = new ArrayList<>();
        setBloodPressureCallBacks = new ArrayList<>();
        heartRateMeasureCallBacks = new ArrayList<>();
        setTempSyCallBacks = new ArrayList<>();
        tempSyCallBacks = new ArrayList<>();
        longsitRemindPeriodCallBacks = new ArrayList<>();
        smartMsgCallBacks = new ArrayList<>();
        multipleSportCallBacks = new ArrayList<>();
        setSmartMsgStateCallBacks = new ArrayList<>();
        musicPlayCallBacks = new ArrayList<>();
        cameraCallBacks = new ArrayList<>();
        gsensorCalibrationCallBacks = new ArrayList<>();
        personInfoCallBacks = new ArrayList<>();
        metriceCallBacks = new ArrayList<>();
        bluetoothStateCallBacks = new ArrayList<>();
        downLoadWatchFaceCallBacks = new ArrayList<>();
        todayWeatherCallBacks = new ArrayList<>();
        setHeartRateMeasureCallBacks = new ArrayList<>();
        futureWeatherCallBacks = new ArrayList<>();
        smartMsgStateCallBacks = new ArrayList<>();
        smartWatchVersionCallBacks = new ArrayList<>();
        breathingLightCallBacks = new ArrayList<>();
        physiologcalPeriodCallBacks = new ArrayList<>();
        drinkWaterPeriodCallBacks = new ArrayList<>();
        displayTimeCallBacks = new ArrayList<>();
        heartRateRemindCallBacks = new ArrayList<>();
        handWearCallBacks = new ArrayList<>();
        showStyleCallBacks = new ArrayList<>();
        washHandRemindCallBacks = new ArrayList<>();
        watchFacesCallBacks = new ArrayList<>();
        oxygenCallBacks = new ArrayList<>();
        bloodPressureCallBacks = new ArrayList<>();
        bloodSugarCallBacks = new ArrayList<>();
        bodyTemperatureCallBacks = new ArrayList<>();
        pressureCallBacks = new ArrayList<>();
        hrvCallBacks = new ArrayList<>();
        ecgCallBacks = new ArrayList<>();
        heartRateCallBacks = new ArrayList<>();
        setWatchFacesCallBacks = new ArrayList<>();
        backlogCallBacks = new ArrayList<>();
        displayTypeAndAlphaCallBacks = new ArrayList<>();
        displayTypeCallBacks = new ArrayList<>();
        firewareOtaCallBacks = new ArrayList<>();
        clockCallBacks = new ArrayList<>();
        deviceInfoCallBacks = new ArrayList<>();
        setLocalDailCallBacks = new ArrayList<>();
        functionListCallBacks = new ArrayList<>();
        setContactsCallBacks = new ArrayList<>();
        hrDataCallBacks = new ArrayList<>();
        sleepDataCallBacks = new ArrayList<>();
        sportDataCallBacks = new ArrayList<>();
        stepDataCallBacks = new ArrayList<>();
        exerciseStateCallBacks = new ArrayList<>();
        drinkWaterPeriodGetCallBacks = new ArrayList<>();
        setLowBatterRemindCallBacks = new ArrayList<>();
        exerciseModeCallBacks = new ArrayList<>();
        bindDeviceCallBacks = new ArrayList<>();
        clearAllDataCallBacks = new ArrayList<>();
        unBindDeviceCallBacks = new ArrayList<>();
        multiSetSmartClockCallBacks = new ArrayList<>();
        multiStepDataCallBacks = new ArrayList<>();
        multiSleepDataCallBacks = new ArrayList<>();
        multiSleepExpandDataCallBacks = new ArrayList<>();
        multiSportDataCallBacks = new ArrayList<>();
        multiHrDataCallBacks = new ArrayList<>();
        multiSetSosContactCallBacks = new ArrayList<>();
        multiSportGpsDataCallBacks = new ArrayList<>();
        multiReplayDataCallBacks = new ArrayList<>();
        worldClockCallBacks = new ArrayList<>();
        scubaDivingCallBacks = new ArrayList<>();
        bleResponsePairStatusCallBacks = new ArrayList<>();
        onekeyMeasureCallBacks = new ArrayList<>();
        hrvDataCallBacks = new ArrayList<>();
        multiHrvDataCallBacks = new ArrayList<>();
        boDataCallBacks = new ArrayList<>();
        multiBoDataCallBacks = new ArrayList<>();
        bpDataCallBacks = new ArrayList<>();
        multiBpDataCallBacks = new ArrayList<>();
        bsDataCallBacks = new ArrayList<>();
        multiBsDataCallBacks = new ArrayList<>();
        btDataCallBacks = new ArrayList<>();
        multiBtDataCallBacks = new ArrayList<>();
        pressureDataCallBacks = new ArrayList<>();
        multiPressureDataCallBacks = new ArrayList<>();
        ecgDataCallBacks = new ArrayList<>();
        multiEcgDataCallBacks = new ArrayList<>();
    }

    /**
     * The lists are raw List, so the compiler checks nothing about their contents. Only the typed
     * add methods keep, for example, batteryCallBacks limited to BatteryCallBack.ICallBack
     * objects. Code that dispatches from a list must cast each element to the listener type it
     * expects.
     */
    public List contactsCallBacks;
    public List scanCallBacks;
    public List connectCallbacks;
    public List syncDataCallBacks;
    public List realDataCallBacks;
    public List batteryCallBacks;
    public List macAddressCallBacks;
    public List pendingCallBacks;
    public List firmwareCallBacks;
    public List languageCallBacks;
    public List targetCallBacks;
    public List customDailCallBacks;
    public List findDeviceCallBacks;
    public List findPhoneCallBacks;
    public List shutDownCallBacks;
    public List quickViewCallBacks;
    public List setClassroomModeCallBacks;
    public List classroomModeCallBacks;
    public List longsitRemindCallBacks;
    public List setQuickViewCallBacks;
    public List longsitRemindOffCallBacks;
    public List setTimeSyCallBacks;
    public List setDndModeCallBacks;
    public List dndModeCallBacks;
    public List timeSyncCallBacks;
    public List setLongsitRemindOffCallBacks;
    public List syncTimeCallBacks;
    public List stepLengthCallBacks;
    public List languageSetCallBacks;
    public List setSmartWatchVersionCallBacks;
    public List stepTargetCallBacks;
    public List smartClockSetCallBacks;
    public List smartClockCallBacks;
    public List setWatchFaceLayoutCallBacks;
    public List setBloodOxygenCallBacks;
    public List setBloodPressureCallBacks;
    public List heartRateMeasureCallBacks;
    public List setTempSyCallBacks;
    public List tempSyCallBacks;
    public List longsitRemindPeriodCallBacks;
    public List smartMsgCallBacks;
    public List multipleSportCallBacks;
    public List setSmartMsgStateCallBacks;
    public List musicPlayCallBacks;
    public List cameraCallBacks;
    public List gsensorCalibrationCallBacks;
    public List personInfoCallBacks;
    public List metriceCallBacks;
    public List bluetoothStateCallBacks;
    public List downLoadWatchFaceCallBacks;
    public List todayWeatherCallBacks;
    public List setHeartRateMeasureCallBacks;
    public List futureWeatherCallBacks;
    public List smartMsgStateCallBacks;
    public List smartWatchVersionCallBacks;
    public List breathingLightCallBacks;
    public List physiologcalPeriodCallBacks;
    public List drinkWaterPeriodCallBacks;
    public List displayTimeCallBacks;
    public List heartRateRemindCallBacks;
    public List handWearCallBacks;
    public List showStyleCallBacks;
    public List washHandRemindCallBacks;
    public List watchFacesCallBacks;
    public List oxygenCallBacks;
    public List bloodPressureCallBacks;
    public List bloodSugarCallBacks;
    public List bodyTemperatureCallBacks;
    public List pressureCallBacks;
    public List hrvCallBacks;
    public List ecgCallBacks;
    public List heartRateCallBacks;
    public List setWatchFacesCallBacks;
    public List backlogCallBacks;
    public List displayTypeAndAlphaCallBacks;
    public List displayTypeCallBacks;
    public List firewareOtaCallBacks;
    public List clockCallBacks;
    public List deviceInfoCallBacks;
    public List setLocalDailCallBacks;
    public List functionListCallBacks;
    public List setContactsCallBacks;
    public List hrDataCallBacks;
    public List sleepDataCallBacks;
    public List sportDataCallBacks;
    public List stepDataCallBacks;
    public List exerciseStateCallBacks;
    public List drinkWaterPeriodGetCallBacks;
    public List setLowBatterRemindCallBacks;
    public List exerciseModeCallBacks;
    public List bindDeviceCallBacks;
    public List clearAllDataCallBacks;
    public List unBindDeviceCallBacks;
    public List multiSetSmartClockCallBacks;
    public List multiStepDataCallBacks;
    public List multiSleepDataCallBacks;
    public List multiSleepExpandDataCallBacks;
    public List multiSportDataCallBacks;
    public List multiHrDataCallBacks;
    public List multiSetSosContactCallBacks;
    public List multiSportGpsDataCallBacks;
    public List multiReplayDataCallBacks;
    public List worldClockCallBacks;
    public List scubaDivingCallBacks;
    public List bleResponsePairStatusCallBacks;
    public List onekeyMeasureCallBacks;
    public List hrvDataCallBacks;
    public List multiHrvDataCallBacks;
    public List boDataCallBacks;
    public List multiBoDataCallBacks;
    public List bpDataCallBacks;
    public List multiBpDataCallBacks;
    public List bsDataCallBacks;
    public List multiBsDataCallBacks;
    public List btDataCallBacks;
    public List multiBtDataCallBacks;
    public List pressureDataCallBacks;
    public List multiPressureDataCallBacks;
    public List ecgDataCallBacks;
    public List multiEcgDataCallBacks;

    /**
     * The method uses double-checked locking. The outer check skips the lock once the instance
     * exists, and the inner check under the class lock stops two threads that both saw null from
     * building two registries. For example, threads A and B both pass the outer check; A takes the
     * lock and creates the instance, then B takes the lock, sees a non-null field and returns A's
     * registry.
     */
    public static CallBackManager getInstance() {
        if (instance == null) {
            synchronized (CallBackManager.class) {
                if (instance == null) {
                    instance = new CallBackManager();
                }
            }
        }
        // The field is read again after the lock. The lock guards only creation, and none of the
        // add, remove or get methods below take it, so callers on different threads coordinate
        // list changes themselves.
        return instance;
    }

    /**
     * Returns a new ArrayList that holds the current listeners in registration order. A dispatcher
     * that loops over this copy can let a listener call removeFindDeviceCallBack during the loop,
     * and the ArrayList iterator will not throw ConcurrentModificationException, because the loop
     * walks the copy. Listeners added during the loop do not appear in it.
     */
    public List getFindDeviceCallBacks() {
        List users = new ArrayList();
        users.addAll(findDeviceCallBacks);
        return users;
    }

    /**
     * Builds a snapshot copy in the same way as getFindDeviceCallBacks. An empty pendingCallBacks
     * gives an empty copy, not null.
     */
    public List getPendingCallBacks() {
        List users = new ArrayList();
        users.addAll(pendingCallBacks);
        return users;
    }

    /**
     * Appends with no presence check. Registering the same listener twice puts it in
     * bodyTemperatureCallBacks twice, so it is called twice per dispatch. A single
     * removeBodyTemperatureCallBack call then removes only the first of the two entries, because
     * ArrayList.remove(Object) stops at the first match.
     */
    public void addBodyTemperatureCallBack(BodyTemperatureCallBack.ICallBack callBack) {
        bodyTemperatureCallBacks.add(callBack);
    }

    /**
     * Fills onekeyMeasureCallBacks, the list that getOnekeyMeasureCallBacks copies and
     * removeOnekeyMeasureBack empties. There is no duplicate check, so each extra add means one
     * extra remove to unregister fully.
     */
    public void addOnekeyMeasureBack(OnekeyMeasureBack.ICallBack callBack) {
        onekeyMeasureCallBacks.add(callBack);
    }

    /**
     * Removes from longsitRemindOffCallBacks, the list addGetLongsitRemindOffCallBack fills, not
     * from setLongsitRemindOffCallBacks. Matching uses equals, which is identity for a listener
     * that does not override it, so the caller must pass the same object it added. A listener that
     * is not present is ignored.
     */
    public void removeGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack callBack) {
        longsitRemindOffCallBacks.remove(callBack);
    }

    /**
     * Snapshot copy of findPhoneCallBacks, taken so that listeners can remove themselves while a
     * dispatch loop runs.
     */
    public List getFindPhoneCallBacks() {
        List users = new ArrayList();
        users.addAll(findPhoneCallBacks);
        return users;
    }

    /**
     * Snapshot copy. Because addOnekeyMeasureBack allows duplicates, one listener can appear more
     * than once in the result.
     */
    public List getOnekeyMeasureCallBacks() {
        List users = new ArrayList();
        users.addAll(onekeyMeasureCallBacks);
        return users;
    }

    /**
     * Appends to cameraCallBacks with no duplicate check. removeCameraCallBack and
     * getCameraCallBacks use the same list.
     */
    public void addCameraCallBack(CameraCallBack.ICallBack callBack) {
        cameraCallBacks.add(callBack);
    }

    /**
     * Appends to oxygenCallBacks with no duplicate check. This list is separate from
     * setBloodOxygenCallBacks, boDataCallBacks and multiBoDataCallBacks.
     */
    public void addOxygenCallBack(OxygenCallBack.ICallBack callBack) {
        oxygenCallBacks.add(callBack);
    }

    /**
     * Works on quickViewCallBacks, the list addGetQuickViewCallBack fills. setQuickViewCallBacks
     * is a separate list and is not touched here.
     */
    public void removeGetQuickViewCallBack(GetQuickViewCallBack.ICallBack callBack) {
        quickViewCallBacks.remove(callBack);
    }

    /**
     * Snapshot copy of firewareOtaCallBacks, the list addFirewareOtaCallBack fills. This is a
     * different list from the firmwareCallBacks that addFrimwareCallBack fills.
     */
    public List getFirewareOtaCallBacks() {
        List users = new ArrayList();
        users.addAll(firewareOtaCallBacks);
        return users;
    }

    public List getOxygenCallBacks() {
        List users = new ArrayList();
        users.addAll(oxygenCallBacks);
        return users;
    }

    /**
     * Appends to clearAllDataCallBacks, which getClearAllDataCallBacks copies. No remove method
     * for this list exists in this class.
     */
    public void addClearAllDataCallBack(ClearAllDataCallBack.ICallBack callBack) {
        clearAllDataCallBacks.add(callBack);
    }

    public void addPhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack callBack) {
        physiologcalPeriodCallBacks.add(callBack);
    }

    /**
     * Removes from smartClockCallBacks, the list shared with addGetSmartClockCallBack. Listeners
     * added through addSetSmartClockCallBack sit in smartClockSetCallBacks and are unaffected.
     */
    public void removeGetSmartClockCallBack(GetSmartClockCallBack.ICallBack callBack) {
        smartClockCallBacks.remove(callBack);
    }

    /**
     * Returns a copy of firmwareCallBacks, which addFrimwareCallBack fills and
     * removeFrimwareCallBack empties, despite the different spelling in those method names.
     */
    public List getFirmwareCallBacks() {
        List users = new ArrayList();
        users.addAll(firmwareCallBacks);
        return users;
    }

    public List getPersonInfoCallBacks() {
        List users = new ArrayList();
        users.addAll(personInfoCallBacks);
        return users;
    }

    /**
     * Appends to connectCallbacks, whose name uses a lowercase b. A listener added twice receives
     * each connect event twice until removeConnectCallback has been called twice.
     */
    public void addConnectCallback(ConnectCallback.ICallBack callBack) {
        connectCallbacks.add(callBack);
    }

    /**
     * Appends to pressureCallBacks with no duplicate check. pressureDataCallBacks and
     * multiPressureDataCallBacks are separate lists, and both of their add methods do check for
     * duplicates.
     */
    public void addPressureCallBack(PressureCallBack.ICallBack callBack) {
        pressureCallBacks.add(callBack);
    }

    /**
     * Removes from targetCallBacks, the list addGetTargetCallBack fills. The set-target listeners
     * live in stepTargetCallBacks and are not touched.
     */
    public void removeGetTargetCallBack(GetTargetCallBack.ICallBack callBack) {
        targetCallBacks.remove(callBack);
    }

    public List getFunctionListCallBacks() {
        List users = new ArrayList();
        users.addAll(functionListCallBacks);
        return users;
    }

    public List getPhysiologcalPeriodCallBacks() {
        List users = new ArrayList();
        users.addAll(physiologcalPeriodCallBacks);
        return users;
    }

    /**
     * Appends to contactsCallBacks. setContactsCallBacks is a separate list that
     * getSetContactsCallBacks copies.
     */
    public void addContactsCallBack(ContactsCallBack.ICallBack callBack) {
        contactsCallBacks.add(callBack);
    }

    /**
     * The contains check makes repeated adds idempotent. Adding the same listener three times
     * leaves one entry, so a single removePressureDataCallBack call fully unregisters it. The
     * check costs a linear scan that uses equals.
     */
    public void addPressureDataCallBack(PressureDataCallBack.ICallBack callBack) {
        if (!pressureDataCallBacks.contains(callBack)) {
            pressureDataCallBacks.add(callBack);
        }
    }

    /**
     * Removes from timeSyncCallBacks, the list addGetTimeSyCallBack fills. setTimeSyCallBacks,
     * syncTimeCallBacks and tempSyCallBacks are distinct lists.
     */
    public void removeGetTimeSyCallBack(GetTimeSyCallBack.ICallBack callBack) {
        timeSyncCallBacks.remove(callBack);
    }

    public List getFutureWeatherCallBacks() {
        List users = new ArrayList();
        users.addAll(futureWeatherCallBacks);
        return users;
    }

    public List getPressureCallBacks() {
        List users = new ArrayList();
        users.addAll(pressureCallBacks);
        return users;
    }

    /**
     * Appends to deviceInfoCallBacks, which getDeviceInfoCallBacks copies and
     * removeGetDeviceInfoCallBack empties.
     */
    public void addGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        deviceInfoCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check. realDataCallBacks is read through getRealDataCallBacks,
     * which returns a copy.
     */
    public void addRealDataCallBack(RealDataCallBack.ICallBack callBack) {
        realDataCallBacks.add(callBack);
    }

    public void removeGetWorldClockCallBack(GetWorldClockCallBack.ICallBack callBack) {
        worldClockCallBacks.remove(callBack);
    }

    public List getClassroomModeCallBacks() {
        List users = new ArrayList();
        users.addAll(classroomModeCallBacks);
        return users;
    }

    /**
     * Unlike most getters here, this one returns the stored list itself. Anything the caller adds
     * or removes through the result changes the registry. A loop over the result during which a
     * listener calls removePressureDataCallBack changes the list under its iterator, and
     * ArrayList's fail-fast iterator can then throw ConcurrentModificationException.
     */
    public List getPressureDataCallBacks() {
        return pressureDataCallBacks;
    }

    public void addDisplayTimeCallBack(DisplayTimeCallBack.ICallBack callBack) {
        displayTimeCallBacks.add(callBack);
    }

    /**
     * Adds only when the listener is not already present, so repeated registration keeps one entry
     * and one delivery per scan event.
     */
    public void addScanCallBack(ScanCallBack.ICallBack callBack) {
        if (!scanCallBacks.contains(callBack)) {
            scanCallBacks.add(callBack);
        }
    }

    /**
     * Removes from hrvCallBacks only. hrvDataCallBacks and multiHrvDataCallBacks are separate
     * lists with their own remove methods.
     */
    public void removeHRVCallBack(HRVCallBack.ICallBack callBack) {
        hrvCallBacks.remove(callBack);
    }

    public List getCustomDailCallBacks() {
        List users = new ArrayList();
        users.addAll(customDailCallBacks);
        return users;
    }

    /**
     * Snapshot copy, so a real-data listener can call removeRealDataCallBack during dispatch
     * without disturbing the loop over this result.
     */
    public List getRealDataCallBacks() {
        List users = new ArrayList();
        users.addAll(realDataCallBacks);
        return users;
    }

    public void addDisplayTypeAndAlphaCallBack(DisplayTypeAndAlphaCallBack.ICallBack callBack) {
        displayTypeAndAlphaCallBacks.add(callBack);
    }

    /**
     * Appends to scubaDivingCallBacks with no duplicate check. removeScubaDivingCallBack removes
     * one occurrence per call.
     */
    public void addScubaDivingCallBack(ScubaDivingCallBack.ICallBack callBack) {
        scubaDivingCallBacks.add(callBack);
    }

    public void removeHandWearCallBack(HandWearCallBack.ICallBack callBack) {
        handWearCallBacks.remove(callBack);
    }

    public List getDndModeCallBacks() {
        List users = new ArrayList();
        users.addAll(dndModeCallBacks);
        return users;
    }

    /**
     * Returns a copy even though addScanCallBack prevents duplicates. The copy is what lets
     * removeScanCallBack run during a dispatch loop.
     */
    public List getScanCallBacks() {
        List users = new ArrayList();
        users.addAll(scanCallBacks);
        return users;
    }

    /**
     * Fills drinkWaterPeriodCallBacks, the list read by getDrinkWaterPeriodCallBacks. The "Get"
     * variant uses the separate drinkWaterPeriodGetCallBacks list.
     */
    public void addDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodCallBacks.add(callBack);
    }

    /**
     * Appends to setDndModeCallBacks. addGetDndModeCallBack uses the separate dndModeCallBacks, so
     * a listener added here is returned only by getSetDndModeCallBacks.
     */
    public void addSetDndModeCallBack(SetDndModeCallBack.ICallBack callBack) {
        setDndModeCallBacks.add(callBack);
    }

    /**
     * Removes the first entry equal to callBack from heartRateCallBacks. Other entries for the
     * same listener, left from repeated adds, stay registered.
     */
    public void removeHeartRateCallBack(HeartRateCallBack.ICallBack callBack) {
        heartRateCallBacks.remove(callBack);
    }

    /**
     * Reads drinkWaterPeriodGetCallBacks, which addGetDrinkWaterPeriodCallBack fills.
     */
    public List getDrinkWaterPeriodGetCallBacks() {
        List users = new ArrayList();
        users.addAll(drinkWaterPeriodGetCallBacks);
        return users;
    }

    public List getScubaDivingCallBacks() {
        List users = new ArrayList();
        users.addAll(scubaDivingCallBacks);
        return users;
    }

    /**
     * Appends to ecgCallBacks with no duplicate check, unlike addEcgDataCallBack, which checks and
     * writes to the separate ecgDataCallBacks.
     */
    public void addEcgCallBack(EcgCallBack.ICallBack callBack) {
        ecgCallBacks.add(callBack);
    }

    /**
     * Stores into languageSetCallBacks, which getLanguageSetCallBacks copies.
     * addGetLanguageCallBack uses languageCallBacks instead.
     */
    public void addSetLanguageCallBack(SetLanguageCallBack.ICallBack callBack) {
        languageSetCallBacks.add(callBack);
    }

    public void removeHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack callBack) {
        heartRateRemindCallBacks.remove(callBack);
    }

    public List getExerciseModeCallBacks() {
        List users = new ArrayList();
        users.addAll(exerciseModeCallBacks);
        return users;
    }

    public List getSetBloodPressureCallBacks() {
        List users = new ArrayList();
        users.addAll(setBloodPressureCallBacks);
        return users;
    }

    /**
     * Skips a listener that is already present, so one removeEcgDataCallBack call undoes any
     * number of adds.
     */
    public void addEcgDataCallBack(EcgDataCallBack.ICallBack callBack) {
        if (!ecgDataCallBacks.contains(callBack)) {
            ecgDataCallBacks.add(callBack);
        }
    }

    /**
     * Appends to setLocalDailCallBacks, which getSetLocalDailCallBacks copies and
     * removeSetLocalDailCallBack empties.
     */
    public void addSetLocalDailCallBack(SetLocalDailCallBack.ICallBack callBack) {
        setLocalDailCallBacks.add(callBack);
    }

    public void removeHrDataCallBack(HrDataCallBack.ICallBack callBack) {
        hrDataCallBacks.remove(callBack);
    }

    public List getHeartRateMeasureCallBacks() {
        List users = new ArrayList();
        users.addAll(heartRateMeasureCallBacks);
        return users;
    }

    public List getSetBloodOxygenCallBacks() {
        List users = new ArrayList();
        users.addAll(setBloodOxygenCallBacks);
        return users;
    }

    /**
     * Appends to exerciseStateCallBacks with no duplicate check. exerciseModeCallBacks, filled by
     * addGetExerciseModeCallBack, is a separate list that does check for duplicates.
     */
    public void addExerciseStateCallBack(ExerciseStateCallBack.ICallBack callBack) {
        exerciseStateCallBacks.add(callBack);
    }

    /**
     * Stores into longsitRemindCallBacks, the list that getLongsitRemindCallBacks copies.
     * setLongsitRemindOffCallBacks and longsitRemindPeriodCallBacks are not involved.
     */
    public void addSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack callBack) {
        longsitRemindCallBacks.add(callBack);
    }

    public void removeHrvDataCallBack(HrvDataCallBack.ICallBack callBack) {
        hrvDataCallBacks.remove(callBack);
    }

    public List getLanguageCallBacks() {
        List users = new ArrayList();
        users.addAll(languageCallBacks);
        return users;
    }

    public List getSetClassroomModeCallBacks() {
        List users = new ArrayList();
        users.addAll(setClassroomModeCallBacks);
        return users;
    }

    /**
     * Appends to findDeviceCallBacks, which getFindDeviceCallBacks copies before callers iterate.
     */
    public void addFindDeviceCallBack(FindDeviceCallBack.ICallBack callBack) {
        findDeviceCallBacks.add(callBack);
    }

    public void addSetLowBatterRemindCallBack(SetLowBatterRemindCallBack.ICallBack callBack) {
        setLowBatterRemindCallBacks.add(callBack);
    }

    public void removeMetriceCallBack(MetriceCallBack.ICallBack callBack) {
        metriceCallBacks.remove(callBack);
    }

    public List getLongsitRemindOffCallBacks() {
        List users = new ArrayList();
        users.addAll(longsitRemindOffCallBacks);
        return users;
    }

    public List getSetContactsCallBacks() {
        List users = new ArrayList();
        users.addAll(setContactsCallBacks);
        return users;
    }

    public void addFindPhoneCallBack(FindPhoneCallBack.ICallBack callBack) {
        findPhoneCallBacks.add(callBack);
    }

    /**
     * Stores into smartClockSetCallBacks, which getSmartClockSetCallBacks copies.
     * addGetSmartClockCallBack writes to smartClockCallBacks instead.
     */
    public void addSetSmartClockCallBack(SetSmartClockCallBack.ICallBack callBack) {
        smartClockSetCallBacks.add(callBack);
    }

    /**
     * Because addMultiBPDataCallBack keeps at most one entry per listener, one call here fully
     * unregisters it.
     */
    public void removeMultiBPDataCallBack(MultiBPDataCallBack.ICallBack callBack) {
        multiBpDataCallBacks.remove(callBack);
    }

    public List getSetTimeSyCallBacks() {
        List users = new ArrayList();
        users.addAll(setTimeSyCallBacks);
        return users;
    }

    public List getSetDndModeCallBacks() {
        List users = new ArrayList();
        users.addAll(setDndModeCallBacks);
        return users;
    }

    public void addFirewareOtaCallBack(FirewareOtaCallBack.ICallBack callBack) {
        firewareOtaCallBacks.add(callBack);
    }

    /**
     * Stores into stepTargetCallBacks, which getStepTargetCallBacks copies. addGetTargetCallBack
     * uses targetCallBacks.
     */
    public void addSetStepTargetCallBack(SetStepTargetCallBack.ICallBack callBack) {
        stepTargetCallBacks.add(callBack);
    }

    public void removeMultiBSDataCallBack(MultiBSDataCallBack.ICallBack callBack) {
        multiBsDataCallBacks.remove(callBack);
    }

    public List getQuickViewCallBacks() {
        List users = new ArrayList();
        users.addAll(quickViewCallBacks);
        return users;
    }

    public List getSetWatchFaceLayoutCallBacks() {
        List users = new ArrayList();
        users.addAll(setWatchFaceLayoutCallBacks);
        return users;
    }

    /**
     * Appends to firmwareCallBacks, read by getFirmwareCallBacks and emptied by
     * removeFrimwareCallBack. firewareOtaCallBacks is a separate list.
     */
    public void addFrimwareCallBack(FrimwareCallBack.ICallBack callBack) {
        firmwareCallBacks.add(callBack);
    }

    public void addShowStyleCallBack(ShowStyleCallBack.ICallBack callBack) {
        showStyleCallBacks.add(callBack);
    }

    public void removeMultiBTDataCallBack(MultiBTDataCallBack.ICallBack callBack) {
        multiBtDataCallBacks.remove(callBack);
    }

    public List getSmartClockCallBacks() {
        List users = new ArrayList();
        users.addAll(smartClockCallBacks);
        return users;
    }

    public List getLanguageSetCallBacks() {
        List users = new ArrayList();
        users.addAll(languageSetCallBacks);
        return users;
    }

    /**
     * Stores into classroomModeCallBacks, which getClassroomModeCallBacks copies.
     * setClassroomModeCallBacks is separate.
     */
    public void addGetClassroomModeBack(GetClassroomModeBack.ICallBack callBack) {
        classroomModeCallBacks.add(callBack);
    }

    public void addSleepDataCallBack(SleepDataCallBack.ICallBack callBack) {
        sleepDataCallBacks.add(callBack);
    }

    public void removeMultiBoDataCallBack(MultiBoDataCallBack.ICallBack callBack) {
        multiBoDataCallBacks.remove(callBack);
    }

    public List getMultipleSportCallBacks() {
        List users = new ArrayList();
        users.addAll(multipleSportCallBacks);
        return users;
    }

    public List getLongsitRemindCallBacks() {
        List users = new ArrayList();
        users.addAll(longsitRemindCallBacks);
        return users;
    }

    /**
     * Stores into dndModeCallBacks, which getDndModeCallBacks copies and removeGetDndModeCallBack
     * empties.
     */
    public void addGetDndModeCallBack(GetDndModeCallBack.ICallBack callBack) {
        dndModeCallBacks.add(callBack);
    }

    public void addSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        sportDataCallBacks.add(callBack);
    }

    public void removeMultiEcgDataCallBack(MultiEcgDataCallBack.ICallBack callBack) {
        multiEcgDataCallBacks.remove(callBack);
    }

    public List getMusicPlayCallBacks() {
        List users = new ArrayList();
        users.addAll(musicPlayCallBacks);
        return users;
    }

    public List getSetQuickViewCallBacks() {
        List users = new ArrayList();
        users.addAll(setQuickViewCallBacks);
        return users;
    }

    /**
     * Stores into drinkWaterPeriodGetCallBacks, not drinkWaterPeriodCallBacks. Listeners added
     * here are returned by getDrinkWaterPeriodGetCallBacks and removed by
     * removeGetDrinkWaterPeriodCallBack.
     */
    public void addGetDrinkWaterPeriodCallBack(GetDrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodGetCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check, unlike the multi BP, BS, BT, Bo, Ecg, Hrv and Pressure add
     * methods.
     */
    public void addMultiSportGpsDataCallBack(MultiSportGpsDataCallBack.ICallBack callBack) {
        multiSportGpsDataCallBacks.add(callBack);
    }

    public void removeMultiHrDataCallBack(MultiHrDataCallBack.ICallBack callBack) {
        multiHrDataCallBacks.remove(callBack);
    }

    public List getTargetCallBacks() {
        List users = new ArrayList();
        users.addAll(targetCallBacks);
        return users;
    }

    public List getSetLowBatterRemindCallBacks() {
        List users = new ArrayList();
        users.addAll(setLowBatterRemindCallBacks);
        return users;
    }

    /**
     * Skips a listener that is already present, so one removeGetExerciseModeCallBack call fully
     * unregisters it. The list is shared with getExerciseModeCallBacks.
     */
    public void addGetExerciseModeCallBack(GetExerciseModeCallBack.ICallBack callBack) {
        if (!exerciseModeCallBacks.contains(callBack)) {
            exerciseModeCallBacks.add(callBack);
        }
    }

    public void addStepDataCallBack(StepDataCallBack.ICallBack callBack) {
        stepDataCallBacks.add(callBack);
    }

    public void removeMultiHrvDataCallBack(MultiHrvDataCallBack.ICallBack callBack) {
        multiHrvDataCallBacks.remove(callBack);
    }

    public List getSetLongsitRemindOffCallBacks() {
        List users = new ArrayList();
        users.addAll(setLongsitRemindOffCallBacks);
        return users;
    }

    public List getShutDownCallBacks() {
        List users = new ArrayList();
        users.addAll(shutDownCallBacks);
        return users;
    }

    /**
     * Appends to functionListCallBacks, which getFunctionListCallBacks copies. There is no
     * duplicate check.
     */
    public void addGetFunctionListCallBack(GetFunctionListCallBack.ICallBack callBack) {
        functionListCallBacks.add(callBack);
    }

    public void addSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        syncDataCallBacks.add(callBack);
    }

    public void removeMultiPressureDataCallBack(MultiPressureDataCallBack.ICallBack callBack) {
        multiPressureDataCallBacks.remove(callBack);
    }

    public List getTimeSyncCallBacks() {
        List users = new ArrayList();
        users.addAll(timeSyncCallBacks);
        return users;
    }

    public List getSmartClockSetCallBacks() {
        List users = new ArrayList();
        users.addAll(smartClockSetCallBacks);
        return users;
    }

    /**
     * Stores into heartRateMeasureCallBacks. setHeartRateMeasureCallBacks, read by
     * getSetHeartRateMeasureCallBacks, is a different list.
     */
    public void addGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack callBack) {
        heartRateMeasureCallBacks.add(callBack);
    }

    public void addUnBindDeviceCallBack(UnBindDeviceCallBack.ICallBack callBack) {
        unBindDeviceCallBacks.add(callBack);
    }

    public void removeMultiReplayDataCallBack(MultiReplayDataCallBack.ICallBack callBack) {
        multiReplayDataCallBacks.remove(callBack);
    }

    public List getSetTempSyCallBacks() {
        List users = new ArrayList();
        users.addAll(setTempSyCallBacks);
        return users;
    }

    public List getSetSmartMsgStateCallBacks() {
        List users = new ArrayList();
        users.addAll(setSmartMsgStateCallBacks);
        return users;
    }

    /**
     * Stores into languageCallBacks, which getLanguageCallBacks copies and
     * removeGetLanguageCallBack empties. addSetLanguageCallBack uses languageSetCallBacks.
     */
    public void addGetLanguageCallBack(GetLanguageCallBack.ICallBack callBack) {
        languageCallBacks.add(callBack);
    }

    public void addWashHandRemindCallBack(WashHandRemindCallBack.ICallBack callBack) {
        washHandRemindCallBacks.add(callBack);
    }

    public void removeMultiSetSmartClockCallBack(MultiSetSmartClockCallBack.ICallBack callBack) {
        multiSetSmartClockCallBacks.remove(callBack);
    }

    public List getWorldClockCallBacks() {
        List users = new ArrayList();
        users.addAll(worldClockCallBacks);
        return users;
    }

    public List getSetSmartWatchVersionCallBacks() {
        List users = new ArrayList();
        users.addAll(setSmartWatchVersionCallBacks);
        return users;
    }

    /**
     * Stores into longsitRemindOffCallBacks, shared with getLongsitRemindOffCallBacks and
     * removeGetLongsitRemindOffCallBack.
     */
    public void addGetLongsitRemindOffCallBack(GetLongsitRemindOffCallBack.ICallBack callBack) {
        longsitRemindOffCallBacks.add(callBack);
    }

    public void removeBPDataCallBack(BPDataCallBack.ICallBack callBack) {
        bpDataCallBacks.remove(callBack);
    }

    public void removeMultiSetSosContactCallBack(MultiSetSosContactCallBack.ICallBack callBack) {
        multiSetSosContactCallBacks.remove(callBack);
    }

    public List getSmartMsgStateCallBacks() {
        List users = new ArrayList();
        users.addAll(smartMsgStateCallBacks);
        return users;
    }

    public List getStepTargetCallBacks() {
        List users = new ArrayList();
        users.addAll(stepTargetCallBacks);
        return users;
    }

    /**
     * Appends to macAddressCallBacks, which getMacAddressCallBacks copies. There is no duplicate
     * check.
     */
    public void addGetMacAddressCallBack(GetMacAddressCallBack.ICallBack callBack) {
        macAddressCallBacks.add(callBack);
    }

    public void removeBSDataCallBack(BSDataCallBack.ICallBack callBack) {
        bsDataCallBacks.remove(callBack);
    }

    public void removeMultiSleepDataCallBack(MultiSleepDataCallBack.ICallBack callBack) {
        multiSleepDataCallBacks.remove(callBack);
    }

    public List getHrvCallBacks() {
        List users = new ArrayList();
        users.addAll(hrvCallBacks);
        return users;
    }

    public List getStepLengthCallBacks() {
        List users = new ArrayList();
        users.addAll(stepLengthCallBacks);
        return users;
    }

    /**
     * Stores into quickViewCallBacks, which getQuickViewCallBacks copies and
     * removeGetQuickViewCallBack empties.
     */
    public void addGetQuickViewCallBack(GetQuickViewCallBack.ICallBack callBack) {
        quickViewCallBacks.add(callBack);
    }

    public void removeBTDataCallBack(BTDataCallBack.ICallBack callBack) {
        btDataCallBacks.remove(callBack);
    }

    public void removeMultiSleepExpandDataCallBack(MultiSleepExpandDataCallBack.ICallBack callBack) {
        multiSleepExpandDataCallBacks.remove(callBack);
    }

    /**
     * Returns the stored bpDataCallBacks, not a copy, so changes made through the result reach the
     * registry. getMultiBpDataCallBacks, by contrast, returns a new list.
     */
    public List getBpDataCallBacks() {
        return bpDataCallBacks;
    }

    public List getHandWearCallBacks() {
        List users = new ArrayList();
        users.addAll(handWearCallBacks);
        return users;
    }

    public List getSyncTimeCallBacks() {
        List users = new ArrayList();
        users.addAll(syncTimeCallBacks);
        return users;
    }

    /**
     * Stores into smartClockCallBacks, shared with getSmartClockCallBacks and
     * removeGetSmartClockCallBack.
     */
    public void addGetSmartClockCallBack(GetSmartClockCallBack.ICallBack callBack) {
        smartClockCallBacks.add(callBack);
    }

    public void removeBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        batteryCallBacks.remove(callBack);
    }

    public void removeMultiSportDataCallBack(MultiSportDataCallBack.ICallBack callBack) {
        multiSportDataCallBacks.remove(callBack);
    }

    /**
     * Returns the stored bsDataCallBacks rather than a copy. A removal during a loop over the
     * result changes the list being iterated.
     */
    public List getBsDataCallBacks() {
        return bsDataCallBacks;
    }

    public List getHeartRateCallBacks() {
        List users = new ArrayList();
        users.addAll(heartRateCallBacks);
        return users;
    }

    public List getTempSyCallBacks() {
        List users = new ArrayList();
        users.addAll(tempSyCallBacks);
        return users;
    }

    /**
     * Stores into targetCallBacks, which getTargetCallBacks copies and removeGetTargetCallBack
     * empties.
     */
    public void addGetTargetCallBack(GetTargetCallBack.ICallBack callBack) {
        targetCallBacks.add(callBack);
    }

    public void removeBloodPressureCallBack(BloodPressureCallBack.ICallBack callBack) {
        bloodPressureCallBacks.remove(callBack);
    }

    public void removeMultiStepDataCallBack(MultiStepDataCallBack.ICallBack callBack) {
        multiStepDataCallBacks.remove(callBack);
    }

    /**
     * Returns the stored btDataCallBacks rather than a copy, so the caller and the registry share
     * one list.
     */
    public List getBtDataCallBacks() {
        return btDataCallBacks;
    }

    public List getHeartRateRemindCallBacks() {
        List users = new ArrayList();
        users.addAll(heartRateRemindCallBacks);
        return users;
    }

    public List getLongsitRemindPeriodCallBacks() {
        List users = new ArrayList();
        users.addAll(longsitRemindPeriodCallBacks);
        return users;
    }

    /**
     * Stores into timeSyncCallBacks, which getTimeSyncCallBacks copies. It does not write to
     * setTimeSyCallBacks or syncTimeCallBacks.
     */
    public void addGetTimeSyCallBack(GetTimeSyCallBack.ICallBack callBack) {
        timeSyncCallBacks.add(callBack);
    }

    public void removeBloodSugarCallBack(BloodSugarCallBack.ICallBack callBack) {
        bloodSugarCallBacks.remove(callBack);
    }

    public void removeOnekeyMeasureBack(OnekeyMeasureBack.ICallBack callBack) {
        onekeyMeasureCallBacks.remove(callBack);
    }

    public List getBatteryCallBacks() {
        List users = new ArrayList();
        users.addAll(batteryCallBacks);
        return users;
    }

    public List getHrDataCallBacks() {
        List users = new ArrayList();
        users.addAll(hrDataCallBacks);
        return users;
    }

    public List getShowStyleCallBacks() {
        List users = new ArrayList();
        users.addAll(showStyleCallBacks);
        return users;
    }

    /**
     * Appends to worldClockCallBacks, shared with getWorldClockCallBacks and
     * removeGetWorldClockCallBack.
     */
    public void addGetWorldClockCallBack(GetWorldClockCallBack.ICallBack callBack) {
        worldClockCallBacks.add(callBack);
    }

    public void removeBluetoothStateCallBack(BluetoothStateCallBack.ICallBack callBack) {
        bluetoothStateCallBacks.remove(callBack);
    }

    public void removeOxygenCallBack(OxygenCallBack.ICallBack callBack) {
        oxygenCallBacks.remove(callBack);
    }

    public List getBindDeviceCallBacks() {
        List users = new ArrayList();
        users.addAll(bindDeviceCallBacks);
        return users;
    }

    public List getHrvDataCallBacks() {
        List users = new ArrayList();
        users.addAll(hrvDataCallBacks);
        return users;
    }

    public List getSmartWatchVersionCallBacks() {
        List users = new ArrayList();
        users.addAll(smartWatchVersionCallBacks);
        return users;
    }

    /**
     * Appends to hrvCallBacks with no duplicate check, unlike addHrvDataCallBack, which writes to
     * hrvDataCallBacks.
     */
    public void addHRVCallBack(HRVCallBack.ICallBack callBack) {
        hrvCallBacks.add(callBack);
    }

    public void removeBoDataCallBack(BoDataCallBack.ICallBack callBack) {
        boDataCallBacks.remove(callBack);
    }

    public void removePhysiologcalPeriodCallBack(PhysiologcalPeriodCallBack.ICallBack callBack) {
        physiologcalPeriodCallBacks.remove(callBack);
    }

    public List getBleResponsePairStatusCallBacks() {
        List users = new ArrayList();
        users.addAll(bleResponsePairStatusCallBacks);
        return users;
    }

    public List getSleepDataCallBacks() {
        List users = new ArrayList();
        users.addAll(sleepDataCallBacks);
        return users;
    }

    public void addHandWearCallBack(HandWearCallBack.ICallBack callBack) {
        handWearCallBacks.add(callBack);
    }

    public void removeBodyTemperatureCallBack(BodyTemperatureCallBack.ICallBack callBack) {
        bodyTemperatureCallBacks.remove(callBack);
    }

    public void removePressureCallBack(PressureCallBack.ICallBack callBack) {
        pressureCallBacks.remove(callBack);
    }

    public List getBloodPressureCallBacks() {
        List users = new ArrayList();
        users.addAll(bloodPressureCallBacks);
        return users;
    }

    public List getSetLocalDailCallBacks() {
        List users = new ArrayList();
        users.addAll(setLocalDailCallBacks);
        return users;
    }

    public List getSmartMsgCallBacks() {
        List users = new ArrayList();
        users.addAll(smartMsgCallBacks);
        return users;
    }

    public void addHeartRateCallBack(HeartRateCallBack.ICallBack callBack) {
        heartRateCallBacks.add(callBack);
    }

    public void removeCameraCallBack(CameraCallBack.ICallBack callBack) {
        cameraCallBacks.remove(callBack);
    }

    /**
     * Since addPressureDataCallBack never stores duplicates, one call removes the listener
     * completely. The change is visible at once to anyone holding the list from
     * getPressureDataCallBacks.
     */
    public void removePressureDataCallBack(PressureDataCallBack.ICallBack callBack) {
        pressureDataCallBacks.remove(callBack);
    }

    public List getBloodSugarCallBacks() {
        List users = new ArrayList();
        users.addAll(bloodSugarCallBacks);
        return users;
    }

    public List getMacAddressCallBacks() {
        List users = new ArrayList();
        users.addAll(macAddressCallBacks);
        return users;
    }

    public List getSportDataCallBacks() {
        List users = new ArrayList();
        users.addAll(sportDataCallBacks);
        return users;
    }

    public void addHeartRateRemindCallBack(HeartRateRemindCallBack.ICallBack callBack) {
        heartRateRemindCallBacks.add(callBack);
    }

    public void removeConnectCallback(ConnectCallback.ICallBack callBack) {
        connectCallbacks.remove(callBack);
    }

    public void removeRealDataCallBack(RealDataCallBack.ICallBack callBack) {
        realDataCallBacks.remove(callBack);
    }

    public List getBluetoothStateCallBacks() {
        List users = new ArrayList();
        users.addAll(bluetoothStateCallBacks);
        return users;
    }

    public List getMetriceCallBacks() {
        List users = new ArrayList();
        users.addAll(metriceCallBacks);
        return users;
    }

    public List getMultiSportGpsDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSportGpsDataCallBacks);
        return users;
    }

    public void addHrDataCallBack(HrDataCallBack.ICallBack callBack) {
        hrDataCallBacks.add(callBack);
    }

    public void removeContactsCallBack(ContactsCallBack.ICallBack callBack) {
        contactsCallBacks.remove(callBack);
    }

    /**
     * Since addScanCallBack keeps at most one entry per listener, a single call here ends scan
     * delivery to that listener.
     */
    public void removeScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBacks.remove(callBack);
    }

    public List getBoDataCallBacks() {
        List users = new ArrayList();
        users.addAll(boDataCallBacks);
        return users;
    }

    /**
     * new ArrayList(list) gives the same independent snapshot as the addAll form used by the other
     * copying getters.
     */
    public List getMultiBpDataCallBacks() {
        return new ArrayList(multiBpDataCallBacks);
    }

    public List getStepDataCallBacks() {
        List users = new ArrayList();
        users.addAll(stepDataCallBacks);
        return users;
    }

    /**
     * Skips a listener that is already present in hrvDataCallBacks. getHrvDataCallBacks still
     * returns a copy of this list.
     */
    public void addHrvDataCallBack(HrvDataCallBack.ICallBack callBack) {
        if (!hrvDataCallBacks.contains(callBack)) {
            hrvDataCallBacks.add(callBack);
        }
    }

    public void removeGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        deviceInfoCallBacks.remove(callBack);
    }

    public void removeScubaDivingCallBack(ScubaDivingCallBack.ICallBack callBack) {
        scubaDivingCallBacks.remove(callBack);
    }

    public List getBodyTemperatureCallBacks() {
        List users = new ArrayList();
        users.addAll(bodyTemperatureCallBacks);
        return users;
    }

    public List getMultiBsDataCallBacks() {
        return new ArrayList(multiBsDataCallBacks);
    }

    public List getTodayWeatherCallBacks() {
        List users = new ArrayList();
        users.addAll(todayWeatherCallBacks);
        return users;
    }

    public void addMetriceCallBack(MetriceCallBack.ICallBack callBack) {
        metriceCallBacks.add(callBack);
    }

    public void removeDisplayTimeCallBack(DisplayTimeCallBack.ICallBack callBack) {
        displayTimeCallBacks.remove(callBack);
    }

    public void removeSetDndModeCallBack(SetDndModeCallBack.ICallBack callBack) {
        setDndModeCallBacks.remove(callBack);
    }

    public List getBreathingLightCallBacks() {
        List users = new ArrayList();
        users.addAll(breathingLightCallBacks);
        return users;
    }

    public List getMultiBtDataCallBacks() {
        return new ArrayList(multiBtDataCallBacks);
    }

    public List getSyncDataCallBacks() {
        List users = new ArrayList();
        users.addAll(syncDataCallBacks);
        return users;
    }

    /**
     * The contains check keeps at most one entry per listener in multiBpDataCallBacks.
     */
    public void addMultiBPDataCallBack(MultiBPDataCallBack.ICallBack callBack) {
        if (!multiBpDataCallBacks.contains(callBack)) {
            multiBpDataCallBacks.add(callBack);
        }
    }

    public void removeDisplayTypeAndAlphaCallBack(DisplayTypeAndAlphaCallBack.ICallBack callBack) {
        displayTypeAndAlphaCallBacks.remove(callBack);
    }

    public void removeSetLanguageCallBack(SetLanguageCallBack.ICallBack callBack) {
        languageSetCallBacks.remove(callBack);
    }

    public List getCameraCallBacks() {
        List users = new ArrayList();
        users.addAll(cameraCallBacks);
        return users;
    }

    /**
     * Returns a copy. Changing the result does not change the registry.
     */
    public List getMultiBoDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiBoDataCallBacks);
        return users;
    }

    public List getGsensorCalibrationCallBacks() {
        List users = new ArrayList();
        users.addAll(gsensorCalibrationCallBacks);
        return users;
    }

    public void addMultiBSDataCallBack(MultiBSDataCallBack.ICallBack callBack) {
        if (!multiBsDataCallBacks.contains(callBack)) {
            multiBsDataCallBacks.add(callBack);
        }
    }

    public void removeDrinkWaterPeriodCallBack(DrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodCallBacks.remove(callBack);
    }

    public void removeSetLocalDailCallBack(SetLocalDailCallBack.ICallBack callBack) {
        setLocalDailCallBacks.remove(callBack);
    }

    public List getClearAllDataCallBacks() {
        List users = new ArrayList();
        users.addAll(clearAllDataCallBacks);
        return users;
    }

    public List getMultiEcgDataCallBacks() {
        return new ArrayList(multiEcgDataCallBacks);
    }

    public List getSetHeartRateMeasureCallBacks() {
        List users = new ArrayList();
        users.addAll(setHeartRateMeasureCallBacks);
        return users;
    }

    public void addMultiBTDataCallBack(MultiBTDataCallBack.ICallBack callBack) {
        if (!multiBtDataCallBacks.contains(callBack)) {
            multiBtDataCallBacks.add(callBack);
        }
    }

    public void removeEcgCallBack(EcgCallBack.ICallBack callBack) {
        ecgCallBacks.remove(callBack);
    }

    public void removeSetLongsitRemindCallBack(SetLongsitRemindCallBack.ICallBack callBack) {
        longsitRemindCallBacks.remove(callBack);
    }

    public List getConnectCallbacks() {
        List users = new ArrayList();
        users.addAll(connectCallbacks);
        return users;
    }

    public List getMultiHrDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiHrDataCallBacks);
        return users;
    }

    public List getUnBindDeviceCallBacks() {
        List users = new ArrayList();
        users.addAll(unBindDeviceCallBacks);
        return users;
    }

    public void addMultiBoDataCallBack(MultiBoDataCallBack.ICallBack callBack) {
        if (!multiBoDataCallBacks.contains(callBack)) {
            multiBoDataCallBacks.add(callBack);
        }
    }

    public void removeEcgDataCallBack(EcgDataCallBack.ICallBack callBack) {
        ecgDataCallBacks.remove(callBack);
    }

    public void removeSetLowBatterRemindCallBack(SetLowBatterRemindCallBack.ICallBack callBack) {
        setLowBatterRemindCallBacks.remove(callBack);
    }

    public List getContactsCallBacks() {
        List users = new ArrayList();
        users.addAll(contactsCallBacks);
        return users;
    }

    public List getMultiHrvDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiHrvDataCallBacks);
        return users;
    }

    public List getWashHandRemindCallBacks() {
        List users = new ArrayList();
        users.addAll(washHandRemindCallBacks);
        return users;
    }

    public void addMultiEcgDataCallBack(MultiEcgDataCallBack.ICallBack callBack) {
        if (!multiEcgDataCallBacks.contains(callBack)) {
            multiEcgDataCallBacks.add(callBack);
        }
    }

    public void removeExerciseStateCallBack(ExerciseStateCallBack.ICallBack callBack) {
        exerciseStateCallBacks.remove(callBack);
    }

    public void removeSetSmartClockCallBack(SetSmartClockCallBack.ICallBack callBack) {
        smartClockSetCallBacks.remove(callBack);
    }

    public List getClockCallBacks() {
        List users = new ArrayList();
        users.addAll(clockCallBacks);
        return users;
    }

    public List getMultiPressureDataCallBacks() {
        return new ArrayList(multiPressureDataCallBacks);
    }

    /**
     * Skips duplicates, so one removeBPDataCallBack call undoes any number of adds.
     */
    public void addBPDataCallBack(BPDataCallBack.ICallBack callBack) {
        if (!bpDataCallBacks.contains(callBack)) {
            bpDataCallBacks.add(callBack);
        }
    }

    /**
     * Appends with no duplicate check, so a listener added twice gets each multi heart-rate result
     * twice.
     */
    public void addMultiHrDataCallBack(MultiHrDataCallBack.ICallBack callBack) {
        multiHrDataCallBacks.add(callBack);
    }

    public void removeFindDeviceCallBack(FindDeviceCallBack.ICallBack callBack) {
        findDeviceCallBacks.remove(callBack);
    }

    public void removeSetStepTargetCallBack(SetStepTargetCallBack.ICallBack callBack) {
        stepTargetCallBacks.remove(callBack);
    }

    public List getDeviceInfoCallBacks() {
        List users = new ArrayList();
        users.addAll(deviceInfoCallBacks);
        return users;
    }

    public List getMultiReplayDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiReplayDataCallBacks);
        return users;
    }

    public void addBSDataCallBack(BSDataCallBack.ICallBack callBack) {
        if (!bsDataCallBacks.contains(callBack)) {
            bsDataCallBacks.add(callBack);
        }
    }

    /**
     * Skips a listener already in multiHrvDataCallBacks, matching the duplicate check in
     * addHrvDataCallBack.
     */
    public void addMultiHrvDataCallBack(MultiHrvDataCallBack.ICallBack callBack) {
        if (!multiHrvDataCallBacks.contains(callBack)) {
            multiHrvDataCallBacks.add(callBack);
        }
    }

    public void removeFindPhoneCallBack(FindPhoneCallBack.ICallBack callBack) {
        findPhoneCallBacks.remove(callBack);
    }

    public void removeShowStyleCallBack(ShowStyleCallBack.ICallBack callBack) {
        showStyleCallBacks.remove(callBack);
    }

    public List getDisplayTimeCallBacks() {
        List users = new ArrayList();
        users.addAll(displayTimeCallBacks);
        return users;
    }

    public List getMultiSetSmartClockCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSetSmartClockCallBacks);
        return users;
    }

    public void addBTDataCallBack(BTDataCallBack.ICallBack callBack) {
        if (!btDataCallBacks.contains(callBack)) {
            btDataCallBacks.add(callBack);
        }
    }

    public void addMultiPressureDataCallBack(MultiPressureDataCallBack.ICallBack callBack) {
        if (!multiPressureDataCallBacks.contains(callBack)) {
            multiPressureDataCallBacks.add(callBack);
        }
    }

    public void removeFirewareOtaCallBack(FirewareOtaCallBack.ICallBack callBack) {
        firewareOtaCallBacks.remove(callBack);
    }

    public void removeSleepDataCallBack(SleepDataCallBack.ICallBack callBack) {
        sleepDataCallBacks.remove(callBack);
    }

    public List getDisplayTypeAndAlphaCallBacks() {
        List users = new ArrayList();
        users.addAll(displayTypeAndAlphaCallBacks);
        return users;
    }

    public List getMultiSetSosContactCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSetSosContactCallBacks);
        return users;
    }

    public void addBatteryCallBack(BatteryCallBack.ICallBack callBack) {
        batteryCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check. removeMultiReplayDataCallBack removes one occurrence per
     * call.
     */
    public void addMultiReplayDataCallBack(MultiReplayDataCallBack.ICallBack callBack) {
        multiReplayDataCallBacks.add(callBack);
    }

    public void removeFrimwareCallBack(FrimwareCallBack.ICallBack callBack) {
        firmwareCallBacks.remove(callBack);
    }

    public void removeSportDataCallBack(SportDataCallBack.ICallBack callBack) {
        sportDataCallBacks.remove(callBack);
    }

    public List getDisplayTypeCallBacks() {
        List users = new ArrayList();
        users.addAll(displayTypeCallBacks);
        return users;
    }

    public List getMultiSleepDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSleepDataCallBacks);
        return users;
    }

    public void addBindDeviceCallBack(BindDeviceCallBack.ICallBack callBack) {
        bindDeviceCallBacks.add(callBack);
    }

    /**
     * Appends to multiSetSmartClockCallBacks with no duplicate check. This list is separate from
     * smartClockSetCallBacks.
     */
    public void addMultiSetSmartClockCallBack(MultiSetSmartClockCallBack.ICallBack callBack) {
        multiSetSmartClockCallBacks.add(callBack);
    }

    public void removeGetClassroomModeBack(GetClassroomModeBack.ICallBack callBack) {
        classroomModeCallBacks.remove(callBack);
    }

    public void removeMultiSportGpsDataCallBack(MultiSportGpsDataCallBack.ICallBack callBack) {
        multiSportGpsDataCallBacks.remove(callBack);
    }

    public List getDownLoadWatchFaceCallBacks() {
        List users = new ArrayList();
        users.addAll(downLoadWatchFaceCallBacks);
        return users;
    }

    public List getMultiSleepExpandDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSleepExpandDataCallBacks);
        return users;
    }

    public void addBleResponsePairStatusCallBack(BleResponsePairStatusCallBack.ICallBack callBack) {
        bleResponsePairStatusCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check, so repeated registration means the same number of
     * removeMultiSetSosContactCallBack calls to unregister.
     */
    public void addMultiSetSosContactCallBack(MultiSetSosContactCallBack.ICallBack callBack) {
        multiSetSosContactCallBacks.add(callBack);
    }

    public void removeGetDndModeCallBack(GetDndModeCallBack.ICallBack callBack) {
        dndModeCallBacks.remove(callBack);
    }

    public void removeStepDataCallBack(StepDataCallBack.ICallBack callBack) {
        stepDataCallBacks.remove(callBack);
    }

    public List getDrinkWaterPeriodCallBacks() {
        List users = new ArrayList();
        users.addAll(drinkWaterPeriodCallBacks);
        return users;
    }

    public List getMultiSportDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiSportDataCallBacks);
        return users;
    }

    public void addBloodPressureCallBack(BloodPressureCallBack.ICallBack callBack) {
        bloodPressureCallBacks.add(callBack);
    }

    /**
     * Appends to multiSleepDataCallBacks. multiSleepExpandDataCallBacks is a separate list with
     * its own add and remove methods.
     */
    public void addMultiSleepDataCallBack(MultiSleepDataCallBack.ICallBack callBack) {
        multiSleepDataCallBacks.add(callBack);
    }

    /**
     * Removes from drinkWaterPeriodGetCallBacks, the same list addGetDrinkWaterPeriodCallBack
     * fills. Changing one of the two without the other would leave registrations that cannot be
     * removed.
     */
    public void removeGetDrinkWaterPeriodCallBack(GetDrinkWaterPeriodCallBack.ICallBack callBack) {
        drinkWaterPeriodGetCallBacks.remove(callBack);
    }

    public void removeSyncDataCallBack(SyncDataCallBack.ICallBack callBack) {
        syncDataCallBacks.remove(callBack);
    }

    public List getEcgCallBacks() {
        List users = new ArrayList();
        users.addAll(ecgCallBacks);
        return users;
    }

    public List getMultiStepDataCallBacks() {
        List users = new ArrayList();
        users.addAll(multiStepDataCallBacks);
        return users;
    }

    public void addBloodSugarCallBack(BloodSugarCallBack.ICallBack callBack) {
        bloodSugarCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check to multiSleepExpandDataCallBacks, which
     * getMultiSleepExpandDataCallBacks copies.
     */
    public void addMultiSleepExpandDataCallBack(MultiSleepExpandDataCallBack.ICallBack callBack) {
        multiSleepExpandDataCallBacks.add(callBack);
    }

    public void removeGetExerciseModeCallBack(GetExerciseModeCallBack.ICallBack callBack) {
        exerciseModeCallBacks.remove(callBack);
    }

    public void removeUnBindDeviceCallBack(UnBindDeviceCallBack.ICallBack callBack) {
        unBindDeviceCallBacks.remove(callBack);
    }

    /**
     * Returns the stored ecgDataCallBacks rather than a copy, like the pressure, BP, BS and BT
     * data getters.
     */
    public List getEcgDataCallBacks() {
        return ecgDataCallBacks;
    }

    public List getSetWatchFacesCallBacks() {
        List users = new ArrayList();
        users.addAll(setWatchFacesCallBacks);
        return users;
    }

    public void addBluetoothStateCallBack(BluetoothStateCallBack.ICallBack callBack) {
        bluetoothStateCallBacks.add(callBack);
    }

    /**
     * Appends with no duplicate check to multiSportDataCallBacks. sportDataCallBacks and
     * multipleSportCallBacks are distinct lists.
     */
    public void addMultiSportDataCallBack(MultiSportDataCallBack.ICallBack callBack) {
        multiSportDataCallBacks.add(callBack);
    }

    public void removeGetHeartRateMeasureCallBack(GetHeartRateMeasureCallBack.ICallBack callBack) {
        heartRateMeasureCallBacks.remove(callBack);
    }

    public void removeWashHandRemindCallBack(WashHandRemindCallBack.ICallBack callBack) {
        washHandRemindCallBacks.remove(callBack);
    }

    public List getExerciseStateCallBacks() {
        List users = new ArrayList();
        users.addAll(exerciseStateCallBacks);
        return users;
    }

    public List getWatchFacesCallBacks() {
        List users = new ArrayList();
        users.addAll(watchFacesCallBacks);
        return users;
    }

    /**
     * Skips a listener already in boDataCallBacks, so one removeBoDataCallBack call fully
     * unregisters it.
     */
    public void addBoDataCallBack(BoDataCallBack.ICallBack callBack) {
        if (!boDataCallBacks.contains(callBack)) {
            boDataCallBacks.add(callBack);
        }
    }

    /**
     * Appends with no duplicate check. A listener added twice is removed only after two
     * removeMultiStepDataCallBack calls.
     */
    public void addMultiStepDataCallBack(MultiStepDataCallBack.ICallBack callBack) {
        multiStepDataCallBacks.add(callBack);
    }

    /**
     * Removes from languageCallBacks, the list addGetLanguageCallBack fills. Listeners added
     * through addSetLanguageCallBack stay in languageSetCallBacks.
     */
    public void removeGetLanguageCallBack(GetLanguageCallBack.ICallBack callBack) {
        languageCallBacks.remove(callBack);
    }
}
