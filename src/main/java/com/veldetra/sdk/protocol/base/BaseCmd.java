/*
 * Base for commands queued to the device: subclasses supply the bytes to write through getData,
 * and equality, hashing and the debug string are built on top of it. Subclasses that call
 * createCmd(cmdId, key) put cmdId at index 0 (INDEX_CMD_CLASS) and key at index 1.
 */
package com.veldetra.sdk.protocol.base;

import androidx.annotation.Nullable;

import com.veldetra.sdk.util.TimeUtil;

import java.util.Arrays;
import java.util.Date;

/**
 * description: 蓝牙指令抽象类 <br>
 * 构建指令数据根据 cmdId和key 构建 <br>
 */
public abstract class BaseCmd extends BaseCmdWrapper {

    /**读*/
    protected boolean read;

    /**指令*/
    protected byte key;

    /**指令*/
    protected byte cmdId;

    /**添加到任务队列的时间*/
    protected long mAddTaskTime;

    public BaseCmd() {
    }

    public BaseCmd(byte cmdId, byte key) {
        this.key = key;
        this.cmdId = cmdId;
    }

    /**返回需要写入蓝牙的byte[]数组*/
    public abstract byte[] getData();

    /**
     * Two commands are equal when getData returns the same bytes, whatever their subclass; getData
     * runs on both sides at every call.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if(o == null || !(o instanceof BaseCmd))
            return false;
        BaseCmd cmd = (BaseCmd) o;
        return Arrays.equals(cmd.getData(),getData());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getData());
    }

    public byte getCmdId() {
        return cmdId;
    }
    public byte getKey() {
        return key;
    }
    public boolean isRead() {
        return read;
    }

    public long getAddTaskTime() {
        return mAddTaskTime;
    }

    public void setAddTaskTime(long mAddTaskTime) {
        this.mAddTaskTime = mAddTaskTime;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
                "read=" + read +
                ", key=" + key +
                ", cmdId=" + cmdId +
                ", mAddTaskTime=" + TimeUtil.formatTime(new Date(getAddTaskTime()), "yyyy-MM-dd HH:mm:ss:SSS") +
                '}';
    }
}
