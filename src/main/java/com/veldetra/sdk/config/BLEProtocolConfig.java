/*
 * Plain holder of public, mutable settings for debugging, command timing and log location, with
 * defaults that apply when a caller leaves a field untouched.
 */
package com.veldetra.sdk.config;

/**
 * BLEProtocolUtil keeps the object passed to init, so later field edits show through
 * getBLEProtocolConfig.
 */
public class BLEProtocolConfig {
    /**
     * 调试模式
     */
    public boolean debugEnable = false;
    /**
     * 指令超时时间设置
     * 缺省3000
     */
    public long mCommandTimeOutDelay = 3000;
    /**
     * 指令等待时间
     * 缺省500
     */
    public long mCommandWaitTime = 500;

    /**
     * 下位机返回数据的时候 是否需要回调给监听者
     */
    public boolean mReplyDataCallBack = false;
    /**
     * 指令存活时间
     */
    public long mCommandAliveTime = 30 * 1000;

    /**
     * 日志文件根路径 <br>
     * 为空时使用应用外部文件目录
     */
    public String mLogRootPath = "";

    /**
     * 不需要回复的指令之间的发送间隔
     */
    public long mCommandSendIntervalNoResponse = 20;
}
