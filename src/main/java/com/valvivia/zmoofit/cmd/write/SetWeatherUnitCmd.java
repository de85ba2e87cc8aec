/*
 * Wraps a WeatherEnum value as a WriteCmd payload under the fixed code 0x03fc.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置天气单位
 */
public class SetWeatherUnitCmd extends WriteCmd<WeatherEnum> {
    public SetWeatherUnitCmd(WeatherEnum weatherEnum) {
        super(0x03fc, weatherEnum);
    }
}
