/*
 * Wraps a MetricEnum value as a WriteCmd payload under the fixed code 0x03ed.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.MetricEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置显示单位(公制,英制)
 */
public class SetMetricSystemCmd extends WriteCmd<MetricEnum> {
    public SetMetricSystemCmd(MetricEnum metricEnum) {
        super(0x03ed, metricEnum);
    }
}
