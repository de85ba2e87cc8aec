/*
 * Startup task that sets global UI configuration synchronously: AutoSize options, the local
 * language map, and Glide as the image picker's loader, then it reports success.
 */
package com.valvivia.zmoofit.launcher.task.impl;

import android.app.Application;

import com.lzy.imagepicker.ImagePicker;
import com.valvivia.zmoofit.launcher.task.base.BaseTask;
import com.valvivia.zmoofit.util.GlideImageLoader;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;

import me.jessyan.autosize.AutoSizeConfig;

public class ConfigTask extends BaseTask {

    @Override
    public void start(Application application) {
        super.start(application);
        // These setters act on the AutoSize singleton, so the options apply app-wide from this
        // point on.
        AutoSizeConfig.getInstance()
            .setExcludeFontScale(true)
            .setPrivateFontScale(0)
            .setVertical(true);
        //初始化本地多语言
        LocalLanguageMap.reload(application);
        // 图片选择器
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        callBack.onTaskSuccess(this);
    }
}
