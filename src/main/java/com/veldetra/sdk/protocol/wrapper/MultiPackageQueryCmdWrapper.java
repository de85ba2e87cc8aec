/*
 * Builds the multi-package query and sync commands sent to the device. Each static method wraps
 * its argument in a matching package class, takes that class's encoded payload and puts it in a
 * NewMultiPackCmd under the shared class byte and an id picked per kind of request. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.MultiMeasureData;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.protocol.multi.HealthDataMultiPackage;
import com.veldetra.sdk.protocol.multi.MeasureMultiPackage;
import com.veldetra.sdk.protocol.multi.ParamMultiPackage;
import com.veldetra.sdk.protocol.multi.QueryEnumMultiPackage;

import java.util.List;

/**
 * 多包查询封装类
 */
public class MultiPackageQueryCmdWrapper extends BaseCmdWrapper {
    // 包头结构用户包类型
    public static final byte CMD_CLASS = -86;
    /**
     * -129 is outside the byte range, but the whole constant expression evaluates to -123, which
     * fits, so the implicit narrowing to byte compiles; the measure id below is -122 the same way.
     */
    public static final byte CMD_ID_HEALTH = -129 + 6;
    public static final byte CMD_ID_MEASURE = -128 + 6;
    public static final byte CMD_ID_QUERY = -124;


    //==================================================================查==================================================================

    /**
     * 查询
     */
    public static WriteCmd queryParam(List<MultiQueryEnum> data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_QUERY, new QueryEnumMultiPackage(data).getData());
    }


    //==================================================================增==================================================================

    /**
     * 手环向APP同步健康数据
     *
     * @param data 健康数据
     */
    public static WriteCmd syncHealthData(MultiHealthData data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_HEALTH, new HealthDataMultiPackage(data).getData());
    }

    /**
     * 开始测量
     *
     */
    public static WriteCmd syncMeasure(MultiMeasureData data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_MEASURE, new MeasureMultiPackage(data).getData());
    }

    //==================================================================改==================================================================

    /**
     * 同步参数信息
     */
    public static WriteCmd syncParam(MultiParamEnum multiParamEnum) {
        // Parameter sync reuses the query id; only the payload class, ParamMultiPackage instead of
        // QueryEnumMultiPackage, tells the two requests apart.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_QUERY, new ParamMultiPackage(multiParamEnum).getData());
    }


}
