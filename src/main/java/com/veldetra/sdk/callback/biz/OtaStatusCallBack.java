package com.veldetra.sdk.callback.biz;

/**
 * Upgrade events reported by the device. Status arguments use CommonDef constants; taskId, version
 * and chip recur across calls to identify one upgrade; blockTransferSize is given in bytes.
 */
public interface OtaStatusCallBack
{

    /**
     * 上报升级信息
     * @param version 版本号
     * @param taskId 任务id
     * @param chip 芯片型号
     */
    void onStartUpgrade(int version, int taskId, int chip);

    /**
     * 结束
     * @param status {@link com.veldetra.sdk.bean.define.CommonDef#FAIL}
     */
    void onStopUpgrade(int status);


    /**
     * 设备返回升级状态信息
     * @param status {@link com.veldetra.sdk.bean.define.CommonDef}
     */
    void onUpgradeStatus(int status);


    /**
     * 组编号匹配成功
     * @param taskId
     * @param version
     */
    void onUpgradeNotification(int taskId, int version, int chip);

    /**
     * 查询升级服务*组编号匹配成功
     * @param status {@link com.veldetra.sdk.bean.define.CommonDef#SUCCESS} // 成功
     * {@link com.veldetra.sdk.bean.define.CommonDef#FAIL} // 失败
     * @param taskId 任务ID
     * @param blockTransferSize 块传输大小 byte 单位
     */
    void onUpgradeChanged(int status, int taskId, int blockTransferSize,int chip);

    /**
     * 分包信息交换
     * @param packageNumber 略
     * @param transPackageTotal 服务器下发包总数
     */
    void onSubcontractingInfoExchange(int packageNumber, int transPackageTotal);

    /**
     * 组编号检查
     * @param groupNumber
     * @param intervalSecond
     * @param sortingParameters
     */
    void onGroupCheck(int groupNumber, int intervalSecond, int[] sortingParameters);
}
