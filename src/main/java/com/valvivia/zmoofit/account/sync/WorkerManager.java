/*
 * Creates and starts ten sync workers, each beginning at time 0 and reporting to the shared
 * callback. Only the step, sleep, hr, bo and bp workers receive a slot from the shared
 * ResultManager; the other five get null.
 */
package com.valvivia.zmoofit.account.sync;

import com.valvivia.zmoofit.account.sync.worker.BloodSugarRunnable;
import com.valvivia.zmoofit.account.sync.worker.BoRunnable;
import com.valvivia.zmoofit.account.sync.worker.BpRunnable;
import com.valvivia.zmoofit.account.sync.worker.EcgRunnable;
import com.valvivia.zmoofit.account.sync.worker.HrRunnable;
import com.valvivia.zmoofit.account.sync.worker.PressureRunnable;
import com.valvivia.zmoofit.account.sync.worker.SleepRunnable;
import com.valvivia.zmoofit.account.sync.worker.SportRunnable;
import com.valvivia.zmoofit.account.sync.worker.StepRunnable;
import com.valvivia.zmoofit.account.sync.worker.SyncRunnable;
import com.valvivia.zmoofit.account.sync.worker.TempRunnable;
import com.valvivia.zmoofit.util.TimeUtil;

public class WorkerManager {

    /**
     * Hold the workers created by the latest startWorkers call; each call replaces them with new
     * objects.
     */
    public StepRunnable stepRunnable;
    public BpRunnable bpRunnable;
    public BoRunnable boRunnable;
    public HrRunnable hrRunnable;
    public SleepRunnable sleepRunnable;


    /**
     * The same ResultManager the callback owner holds, so the workers' Result slots are the
     * objects that ResultManager checks.
     */
    public ResultManager resultManager;
    public SyncRunnable.CallBack callBack;

    public WorkerManager(SyncRunnable.CallBack callBack, ResultManager resultManager) {
        this.callBack = callBack;
        this.resultManager = resultManager;
    }

    /**
     * Every call creates new worker objects and starts them; nothing here stops or waits for
     * workers from an earlier call.
     */
    public void startWorkers() {

        TimeUtil.getTodayStart();
        TimeUtil.getTodayEnd();
        // 所有数据都从时间0开始同步
        Long begin = 0L;

        //步数
        stepRunnable = new StepRunnable(begin, resultManager.stepResult, callBack);
        // Each worker is started right after construction, in the order written, with the same
        // begin value and callback.
        stepRunnable.start();

        //睡眠
        sleepRunnable = new SleepRunnable(begin, resultManager.sleepResult, callBack);
        sleepRunnable.start();

        //心率
        hrRunnable = new HrRunnable(begin, resultManager.hrResult, callBack);
        hrRunnable.start();

        //血氧
        boRunnable = new BoRunnable(begin, resultManager.boResult, callBack);
        boRunnable.start();

        //血压
        bpRunnable = new BpRunnable(begin, resultManager.bpResult, callBack);
        bpRunnable.start();

        //心电
        EcgRunnable ecgRunnable = new EcgRunnable(begin, null, callBack);
        ecgRunnable.start();

        //压力
        PressureRunnable pressureRunnable = new PressureRunnable(begin, null, callBack);
        pressureRunnable.start();

        //血糖
        BloodSugarRunnable bloodSugarRunnable = new BloodSugarRunnable(begin, null, callBack);
        bloodSugarRunnable.start();

        //体温
        TempRunnable tempRunnable = new TempRunnable(begin, null, callBack);
        tempRunnable.start();

        //运动
        SportRunnable sportRunnable = new SportRunnable(begin, null, callBack);
        sportRunnable.start();

    }

}
