/*
 * Drives a chunked upgrade over a device link. Subclasses send the protocol commands and raw
 * packets, and the on* handlers react to device replies by moving the state kept in a PackageInfo
 * forward. The normal path is setPackageInfo, an info exchange, then start upgrade. For each
 * group, pushData sends its packets, startGroupCheck asks the device for a check and arms the
 * timeout runnable, and onGroupCheck then moves on, resends or fails. onUpgradeChanged resumes
 * from the count of packets the device already holds, and results reach the OtaUpdateCallBack,
 * often after a HandlerUtil delay.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OtaDelegate {
    /**
     * 其他错误
     */
    public static final int ERROR_OTHER = 4;
    /**
     * 答复数据长度异常
     */
    public static final int ERROR_DATA_INCORRECT = -3;
    /**
     * 蓝牙断开
     */
    public static final int ERROR_BLUE_DISCONNECT = -1;
    public static final int ERROR_DATA_VALUE = -2;


    /**
     * The handlers below call these command hooks in turn, and their replies come back through the
     * on* methods.
     */
    public abstract void CMD_SUBCONTRACTING_INFO_EXCHANGE();

    public abstract void CMD_START_UPGRADE(int fileType, int length);

    public abstract void CMD_GROUP_CHECK();

    public abstract void CMD_UPGRADE_NOTIFICATION();

    public abstract void CMD_UPGRADE_STATUS();

    /**
     * reSend calls this after it reports onFail(2) once the repeat limit is passed.
     */
    public abstract void onFailSendMax();

    public abstract void stopUpgrade();

    public abstract void sendData(byte[] data);

    /**
     * Every packet send in this class uses this overload with true.
     */
    public abstract void sendData(byte[] data, boolean isOlta);

    /**
     * When true, getMin ignores the device's supported byte length and takes the length the peer
     * offered.
     */
    private boolean isSppChannel = false;
    /**
     * pushData and reset set the fail count back to 0. If each delayed resend runs before the next
     * request, four resends go through and the fifth reports failure.
     */
    private int mRepeatFailCount = 0, mMaxRepeatFailCount = 3;
    /**
     * This delay comes before each resend and before the final success or failure callback.
     */
    private final long DELAY_REPEAT = 1500;

    /**
     * 是否存在待升级数据
     */
    public boolean isSync() {
        return mPackageInfo.getDataLength() > 0;
    }

    /**
     * 升级流程 分包信息交换
     */
    public void onSubcontractingInfoExchange(int receiverMaxLen, int transMaxLen) {
        // An index above zero means a transfer was already under way, so a usable length asks for
        // the upgrade status instead of starting over.
        if (mPackageInfo.getIndex() > 0) {
            if (transMaxLen > 20) {
                //重连
                CMD_UPGRADE_STATUS();
                mRepeatLengthFailCount = 0;
                isResume = false;
            } else {
                // Short lengths (20 or less) are retried every 2 s. The fourth short reply in a
                // row stops the upgrade.
                if (this.mRepeatLengthFailCount >= 3) {
                    this.stopUpgrade();
                    return;
                }
                this.mRepeatLengthFailCount++;
                HandlerUtil.postDelayed(this::CMD_SUBCONTRACTING_INFO_EXCHANGE, 2000);
            }
            return;
        }
        // Without loaded data there is nothing to start, and no retry is scheduled.
        if (mPackageInfo.getDataLength() == 0) return;
        if (transMaxLen > 20) {
            this.mRepeatLengthFailCount = 0;
            mPackageInfo.setMaxSendLen(receiverMaxLen);
            mPackageInfo.setMaxReceiveLen(transMaxLen);
            CMD_START_UPGRADE(mPackageInfo.getFileType(), mPackageInfo.getDataLength());
        } else {
            if (this.mRepeatLengthFailCount >= 3) {
                this.stopUpgrade();
                return;
            }
            this.mRepeatLengthFailCount++;
            HandlerUtil.postDelayed(this::CMD_SUBCONTRACTING_INFO_EXCHANGE, 2000);
        }
    }

    /**
     * 升级流程 检查升级状态
     */
    public void onUpgradeStatus(int status) {
        logger.d("升级状态,result = " + status);
        // Only status 0 is acted on. An interrupted transfer fails with code 3 and is cleared, and
        // a fresh one begins the info exchange.
        if (status == 0) {
            if (mPackageInfo.getIndex() > 0) {
                OtaUpdateCallBack callBack = this.mCallBack;
                if (callBack != null) callBack.onFail(3);
                reset();
            } else {
                CMD_SUBCONTRACTING_INFO_EXCHANGE();
            }
        }
    }

    /**
     * 升级状态变更
     */
    public void onUpgradeChanged(int maxSendLen, int maxGroupLen, int maxPkgUpgradedLen, int dataLength) {
        logger.d("本次更新数据长度为:" + mPackageInfo.getDataLength());
        // Example: 25 packets done with 10 per group gives index 3, and resendFrom below is 5, so packets
        // 4..9 of group 3 are resent.
        int index = maxGroupLen == 0 ? 1 : (maxPkgUpgradedLen / maxGroupLen) + 1;
        logger.d(mPackageInfo);
        // A length mismatch means the device holds a different image, so the upgrade is stopped
        // with ERROR_DATA_INCORRECT.
        if (mPackageInfo.getDataLength() != dataLength) {
            logger.d("当前数据包与后台收到的数据包长度不一致,停止升级....");
            onError(ERROR_DATA_INCORRECT, true);
            return;
        }
        logger.d("继续上一次发送的索引:" + index);
        mPackageInfo.setPackageCount(maxGroupLen);
        // The packet count must be set before the zero check and before the resendFrom computation, since
        // both read it back.
        mPackageInfo.setGroupLen(getMin(DeviceManager.getInstance().getSupportMaxByteLen(), maxSendLen));
        mPackageInfo.setIndex(index);
        // With no group size known, the upgrade is restarted from the beginning instead of
        // resuming.
        if (mPackageInfo.getPackageCount() == 0) {
            CMD_START_UPGRADE(mPackageInfo.getFileType(), mPackageInfo.getDataLength());
            return;
        }
        mSendingByte = mPackageInfo.getNext();
        int resendFrom = maxPkgUpgradedLen % mPackageInfo.getPackageCount();
        // When the count is an exact multiple, resendFrom equals the group size, so only the last packet of
        // the group is resent.
        if (resendFrom == 0) {
            resendFrom = mPackageInfo.getPackageCount();
        }
        // This guard keeps the resend loop from starting past the end of the group.
        if (mSendingByte.isEmpty() || resendFrom > mSendingByte.size()) {
            stopUpgrade();
            reset();
            return;
        }
        for (int i = resendFrom - 1; i < mSendingByte.size(); i++) {
            logger.d("开始重发第:" + index + " 第 " + i + " 小包");
            sendData(mSendingByte.get(i), true);
        }
        // The check request also arms the timeout, so a lost answer triggers a resend of the
        // group.
        startGroupCheck();
    }

    /**
     * 升级完成
     */
    public void onUpgradeNotication(int id, int fileType, int version) {
        // The completion is acknowledged and the state cleared first. After DELAY_REPEAT, id 0
        // reports onSuccess and any other id is passed to onFail.
        CMD_UPGRADE_NOTIFICATION();
        reset();
        HandlerUtil.postDelayed(() -> {
            if (id == 0) {
                OtaUpdateCallBack callBack = this.mCallBack;
                if (callBack != null) callBack.onSuccess();
            } else {
                OtaUpdateCallBack callBack = this.mCallBack;
                if (callBack != null) callBack.onFail(id);
            }
        }, DELAY_REPEAT);
    }

    /**
     * 停止升级流程
     */
    public void onStopUpgrade(int result) {
        // Result 1 stops the upgrade only if data is still loaded, result 0 always stops it, and
        // any other value just clears local state.
        if (result == 1) {
            if (mPackageInfo.getData().length > 0) {
                stopUpgrade();
            }
        } else if (result == 0) {
            stopUpgrade();
        } else {
            reset();
        }
    }

    /**
     * 开始升级流程
     */
    public void onStartUpgrade(int subPackageLen, int subPackageCount, int sum) {
        // Packets and groups are sized from the device's reply before group 1 is pushed.
        fillPackageInfo(subPackageLen, subPackageCount);
        OtaUpdateCallBack callBack = this.mCallBack;
        if (callBack != null) callBack.onStart();
        mPackageInfo.setIndex(1);
        pushData();
    }

    /**
     * 组校验
     */
    @SuppressWarnings("ConstantConditions")
    public void onGroupCheck(int result, int count, int[] pacIndexs) {
        //本地已经清空但是后台还未清空
        if (mPackageInfo.getDataLength() == 0) {
            stopUpgrade();
            return;
        }
        // An answer arrived, so the pending timeout is cancelled and its counter reset, giving the
        // next group three fresh retries.
        removeTimeOutRunnable();
        mRunnable.reset();
        logger.d("组校验结果:  status:" + result + " rePkg:" + count + " list:" + pacIndexs);
        switch (result) {
            // Status 5 means the device is missing the packets listed in pacIndexs.
            case 5: {
                reSend(count, pacIndexs);
                return;
            }
            case 1: {
                //升级完成
                logger.i("升级完成");
                // Success is not reported here, since onSuccess is only called from
                // onUpgradeNotication.
                mPackageInfo.reset();
                break;
            }
            case 2: {
                logger.i("超过最大次数");
                onError(result, true);
                break;
            }
            case 3: {
                //暂无升级过程
                logger.i("无升级过程");
                onError(result, true);
                break;
            }
            case ERROR_OTHER: {
                logger.i("其他");
                onError(result, true);
                break;
            }
            case 0: {
                //发送下一组数据
                mPackageInfo.setIndex(mPackageInfo.getIndex() + 1);
                pushData();
                //回调进度
                int progress = (int) (mPackageInfo.getIndex() / (float) mPackageInfo.getTotalGroup() * 100);
                OtaUpdateCallBack callBack = this.mCallBack;
                if (callBack != null) callBack.onProgress(progress);
                return;
            }
            default: {
                logger.i("其他");
                onError(result, true);
            }
        }
    }

    /**
     * A disconnect also cancels the group-check timer, because no answer can arrive.
     */
    public void onError(int errorType, boolean isStop) {
        OtaUpdateCallBack callBack = this.mCallBack;
        if (callBack != null) callBack.onFail(errorType);
        if (ERROR_BLUE_DISCONNECT == errorType) {
            removeTimeOutRunnable();
        }
        if (isStop) {
            stopUpgrade();
        }
    }

    private PackageInfo mPackageInfo;
    private List<byte[]> mSendingByte;
    private int mRepeatLengthFailCount = 0;

    public OtaDelegate() {
        this(false);
    }

    /**
     * Field initializers run before this body, so mGroupTimeOutRunnable already exists when the
     * runnable is built.
     */
    public OtaDelegate(boolean isSppChannel) {
        mPackageInfo = new PackageInfo();
        mSendingByte = new ArrayList<>();
        this.isSppChannel = isSppChannel;
        mRunnable = new GroupCheckTimeOutRunnable(mGroupTimeOutRunnable);
    }

    private void fillPackageInfo(int subPackageLen, int subPackageCount) {
        int dataLength = mPackageInfo.getDataLength();
        mPackageInfo.setGroupLen(getMin(DeviceManager.getInstance().getSupportMaxByteLen(), subPackageLen));
        mPackageInfo.setPackageCount(subPackageCount);
        // For example, 1000 bytes in 128-byte packets gives 8 packets, the last holding 104 bytes.
        // With 5 packets per group that makes 2 groups.
        int totalPkg = (dataLength / subPackageLen) + ((dataLength % subPackageLen) == 0 ? 0 : 1);
        int totalGroup = (totalPkg / subPackageCount) + ((totalPkg % subPackageCount) == 0 ? 0 : 1);
        mPackageInfo.setTotalGroup(totalGroup);
        int lastLen = (dataLength % subPackageLen) == 0 ? subPackageLen : (dataLength % subPackageLen);
        mPackageInfo.setLastLen(lastLen);
        mPackageInfo.setTotalPkg(totalPkg);
        mPackageInfo.setTotalGroup(totalGroup);
        logger.d(mPackageInfo);
    }

    private int getMin(int d1, int d2) {
        // Without SPP, the packet size is capped by what the device manager reports.
        return isSppChannel ? d2 : Math.min(d1, d2);
    }

    /**
     * Each new group resets the resend limit. An empty group returns without asking for a check,
     * so no timeout is armed.
     */
    private void pushData() {
        mRepeatFailCount = 0;
        int index = mPackageInfo.getIndex();
        double progress = ((double) index / (double) mPackageInfo.getTotalGroup()) * 100;
        mSendingByte = mPackageInfo.getNext();
        logger.i("当前正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());
        if (mSendingByte.isEmpty()) return;
        for (byte[] sending : mSendingByte) {
            sendData(sending, true);
        }
        startGroupCheck();
    }

    /**
     * 重传
     *
     * @param count   总共重传数量
     * @param pacIndex 需要补传的包索引
     */
    @SuppressWarnings("ConstantConditions")
    private void reSend(int count, int[] pacIndex) {
        if (mRepeatFailCount > mMaxRepeatFailCount) {
            OtaUpdateCallBack callBack = this.mCallBack;
            if (callBack != null) callBack.onFail(2);
            onFailSendMax();
            return;
        }
        HandlerUtil.postDelayed(() -> {
            // Before any group has been sized or loaded there is nothing to resend.
            if (mPackageInfo.getPackageCount() == 0 || mSendingByte.size() == 0) return;
            if (pacIndex.length > 0) {
                // Indexes are zero-based, and the first one picks the group to reload. With 10 per
                // group, index 19 is packet 20, the last of group 2, and index 20 starts group 3.
                int packetNumber = pacIndex[0] + 1;
                boolean lastInGroup = (packetNumber % mPackageInfo.getPackageCount()) == 0;
                int group = (packetNumber / mPackageInfo.getPackageCount()) + (lastInGroup ? 0 : 1);
                mPackageInfo.setIndex(group);
                mSendingByte = mPackageInfo.getNext();
            }
            logger.i("存在重传数据" + count + "个包");
            for (int reIndex : pacIndex) {
                // The position inside the group is the index modulo the group size, so 23 maps to
                // slot 3. Slots past the loaded packets are skipped.
                int index = reIndex % mPackageInfo.getPackageCount();
                if (index >= mSendingByte.size()) {
                    logger.d("重新发送的包 大于该包索引....");
                } else {
                    int index0 = mPackageInfo.getIndex();
                    double progress = ((double) index0 / (double) mPackageInfo.getTotalGroup()) * 100;
                    logger.i("组校验重传包正在发送第:" + index0 + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());
                    sendData(mSendingByte.get(index), true);
                }
            }
            startGroupCheck();
            // The count rises only after the delayed resend has been sent.
            mRepeatFailCount++;
        }, DELAY_REPEAT);
    }

    /**
     * Every check request is paired with a fresh timeout.
     */
    public void startGroupCheck() {
        CMD_GROUP_CHECK();
        postTimeOutRunnable();
    }

    /**
     * The data array must be non-null, because its length becomes the data length that the other
     * handlers compare against.
     */
    public void setPackageInfo(byte[] data, int fileType) {
        mPackageInfo.setData(data);
        mPackageInfo.setFileType(fileType);
        mPackageInfo.setDataLength(data.length);
    }

    private OtaUpdateCallBack mCallBack;

    public void setCallBack(OtaUpdateCallBack o) {
        this.mCallBack = o;
    }

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(OtaDelegate.class);

    /**
     * 组校验定时器 用于重传
     */
    private GroupCheckTimeOutRunnable mRunnable;
    /**
     * On each timeout below the limit, the whole current group is sent again and the check is
     * asked for again.
     */
    final GroupCheckTimeOutRunnable.CallBack mGroupTimeOutRunnable = new GroupCheckTimeOutRunnable.CallBack() {
        @Override
        public void onTimeOutInterval() {
            HandlerUtil.removeRunnable(mRunnable);
            if (mSendingByte == null) return;
            int index = mPackageInfo.getIndex();
            double progress = ((double) index / (double) mPackageInfo.getTotalGroup()) * 100;
            logger.i("组校验超时正在发送第:" + index + "组 总共" + mPackageInfo.getTotalGroup() + " 组进度：" + progress + " % 包数量:" + mSendingByte.size());
            for (byte[] sending : mSendingByte) {
                sendData(sending, true);
            }
            startGroupCheck();
            postTimeOutRunnable();
        }

        @Override
        public void onTimeOutMax() {
            // Reaching the timeout limit reports error 100 and stops the upgrade.
            onError(100, true);
        }
    };

    /**
     * 发送超时定时器
     */
    public void postTimeOutRunnable() {
        HandlerUtil.removeRunnable(mRunnable);
        // Once the index reaches the total group count, the wait is 15 s instead of 10 s.
        if (mPackageInfo.getIndex() >= mPackageInfo.getTotalGroup()) {
            HandlerUtil.postDelayed(mRunnable, GroupCheckTimeOutRunnable.LARGE_DELAY_MILLS);
        } else {
            HandlerUtil.postDelayed(mRunnable, GroupCheckTimeOutRunnable.DELAY_MILLS);
        }
    }

    public void removeTimeOutRunnable() {
        HandlerUtil.removeRunnable(mRunnable);
    }

    /**
     * The timer is not cancelled here, so callers that need it stopped call removeTimeOutRunnable.
     */
    public void reset() {
        mPackageInfo.reset();
        mRepeatFailCount = 0;
        mSendingByte = new ArrayList<>();
        isResume = false;
    }

    private boolean isResume = false;

    /**
     * Before any group size is known, each call restarts the exchange. After that only the first
     * call does, until reset or a successful exchange clears isResume.
     */
    public void resume() {
        if (mPackageInfo.getDataLength() > 0) {
            if (mPackageInfo.getPackageCount() == 0) {
                //没有进去
                CMD_SUBCONTRACTING_INFO_EXCHANGE();
            } else {
                if (!isResume) {
                    isResume = true;
                    CMD_SUBCONTRACTING_INFO_EXCHANGE();
                }
            }
        } else {
            stopUpgrade();
        }
    }

}
