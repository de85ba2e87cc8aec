/*
 * Tracks which notification types are forwarded to the device: a map from MessageEnum value to a
 * State of device support and on/off, plus flags for all notifications, calendar, phone and SMS.
 * Entries appear only through updateSupportMessageEnum, so it must be called with the device's
 * supported list before setMessageState has any effect. getMessageState and isMessageSupport
 * return false for types never added. setNoticeSwitch turns every entry on or off at once and also
 * sets the SMS and calendar flags; the constructor and reset both go through it with true.
 */
package com.valvivia.zmoofit.bean;

import com.veldetra.sdk.bean.constans.MessageEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述: 智能消息提醒设置
 */
public class SmartMsgOff {
    /**
     * Keys are MessageEnum.getValue() ints; no method here removes an entry.
     */
    private Map<Integer, State> messageStateMap = new HashMap<>();
    private boolean notificationEnable;
    private boolean isCalendarEnable;
    private boolean isPhoneOff;
    private boolean isSmsOff;

    /**
     * On a new object the map is still empty, so setNoticeSwitch(true) only sets
     * notificationEnable, isSmsOff and isCalendarEnable to true.
     */
    public SmartMsgOff() {
        setNoticeSwitch(true);
        setPhoneOff(true);
    }

    private String printMap() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, State> entry : messageStateMap.entrySet()) {
            sb.append(" key:").append(entry.getKey()).append(" value:").append(entry.getValue());
        }
        return sb.toString();
    }

    public boolean getMessageState(MessageEnum messageEnum) {
        int key = messageEnum.getValue();
        State state = messageStateMap.get(key);
        // The null check comes first, so a type never passed to updateSupportMessageEnum yields
        // false instead of throwing.
        return state != null && state.isDeviceSupport && state.isOpen;
    }

    /**
     * 除电话短信之外所有消息都已经关闭
     *
     * @return 关闭则true
     */
    public boolean isAllMessageDisabled() {
        // Example: the map holds an open phone entry and one closed other type, calendar off; the
        // loop skips phone, finds nothing enabled and returns true, while calendar on gives false.
        // An empty map leaves the result to the calendar flag alone.
        Set<Integer> typeIntegerSet = messageStateMap.keySet();
        boolean isDisable = true;
        for (Integer type : typeIntegerSet) {
            if (type.equals(MessageEnum.TYPE_MESSAGE.getValue()) || type.equals(MessageEnum.TYPE_PHONE.getValue())) {
                continue;
            }
            // The key comes from the map's own key set, so get cannot return null here.
            boolean enable = messageStateMap.get(type).isEnable();
            if (enable) {
                isDisable = false;
                break;
            }
        }
        isDisable = isDisable && !isCalendarEnable;
        return isDisable;
    }

    public boolean isCalendarEnable() {
        return isCalendarEnable;
    }

    public boolean isMessageSupport(MessageEnum messageEnum) {
        int key = messageEnum.getValue();
        State state = messageStateMap.get(key);
        if (state != null) {
            return state.isDeviceSupport;
        }
        return false;
    }

    public boolean isNotificationEnable() {
        return notificationEnable;
    }

    public boolean isPhoneOff() {
        return isPhoneOff;
    }

    public boolean isSmsOff() {
        return isSmsOff;
    }

    public void reset() {
        setNoticeSwitch(true);
    }

    public void setCalendarEnable(boolean isCalendarEnable) {
        this.isCalendarEnable = isCalendarEnable;
    }

    /**
     * {@link #updateSupportMessageEnum(List)}
     *
     * @param messageEnum 消息枚举类
     * @param state       开关状态
     */
    public void setMessageState(MessageEnum messageEnum, boolean state) {
        int key = messageEnum.getValue();
        State subState = messageStateMap.get(key);
        // A type not yet in the map is ignored without error, which is why the Javadoc points to
        // updateSupportMessageEnum.
        if (subState != null) {
            subState.isOpen = state;
        }
    }

    public void setNoticeSwitch(boolean state) {
        Set<Integer> typeIntegerSet = messageStateMap.keySet();
        for (Integer type : typeIntegerSet) {
            // Changes only isOpen; isDeviceSupport stays as it was.
            messageStateMap.get(type).isOpen = state;
        }
        notificationEnable = state;
        // Both flags become true whatever state is, so after setNoticeSwitch(false)
        // isCalendarEnable is still true and isAllMessageDisabled returns false.
        isSmsOff = true;
        isCalendarEnable = true;
    }

    public void setNotificationEnable(boolean notificationEnable) {
        this.notificationEnable = notificationEnable;
    }

    public void setPhoneOff(boolean phoneOff) {
        isPhoneOff = phoneOff;
    }

    public void setSmsOff(boolean smsOff) {
        isSmsOff = smsOff;
    }

    @Override
    public String toString() {
        return "SmartMsgOff{" +
                "messageStateMap=" + printMap() +
                ", notificationEnable=" + notificationEnable +
                ", isCalendarEnable=" + isCalendarEnable +
                '}';
    }

    /**
     * 注意需要update之后设置才生效
     *
     * @param messageEnumList 设备支持的类型枚举
     */
    public void updateSupportMessageEnum(List<MessageEnum> messageEnumList) {
        for (MessageEnum messageEnum : messageEnumList) {
            int key = messageEnum.getValue();
            State state = messageStateMap.get(key);
            // A new State starts supported and open through its initializer; an existing entry
            // keeps its isOpen value.
            if (state == null) {
                state = new State();
                messageStateMap.put(key, state);
            }
            state.isDeviceSupport = true;
        }
    }

    /**
     * Its fields are package-private and written directly by the outer class.
     */
    public static class State {
        boolean isDeviceSupport;
        boolean isOpen;

        {
            isDeviceSupport = true;
            isOpen = true;
        }

        public boolean isEnable() {
            return isDeviceSupport && isOpen;
        }

        @Override
        public String toString() {
            return "State{" +
                    "isDeviceSupport=" + isDeviceSupport +
                    ", isOpen=" + isOpen +
                    '}';
        }
    }
}
