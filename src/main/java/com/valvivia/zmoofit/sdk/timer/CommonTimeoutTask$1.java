package com.valvivia.zmoofit.sdk.timer;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.TimerTask;

class CommonTimeoutTask$1 extends TimerTask {
        public Runnable task;

        @Override
        public void run() {
            CommonUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            });
        }
}
