/*
 * Turns the server's per-kind timestamps into one upload worker per data kind.
 * fetchTimeStampsAndUpload asks the server for the timestamps. startUploads then reads the local
 * records from each timestamp up to the end of today and starts a worker on them. The heart rate,
 * step, sleep, blood oxygen and blood pressure workers get their flag object from the shared
 * ResultManager, and the other workers get null. Every worker reports to the same callback.
 */
package com.valvivia.zmoofit.account.upload;

import com.valvivia.zmoofit.account.upload.worker.BloodSugarRunnable;
import com.valvivia.zmoofit.account.upload.worker.BoRunnable;
import com.valvivia.zmoofit.account.upload.worker.BpRunnable;
import com.valvivia.zmoofit.account.upload.worker.EcgRunnable;
import com.valvivia.zmoofit.account.upload.worker.HrRunnable;
import com.valvivia.zmoofit.account.upload.worker.PressureRunnable;
import com.valvivia.zmoofit.account.upload.worker.SleepRunnable;
import com.valvivia.zmoofit.account.upload.worker.SportRunnable;
import com.valvivia.zmoofit.account.upload.worker.StepRunnable;
import com.valvivia.zmoofit.account.upload.worker.TempRunnable;
import com.valvivia.zmoofit.account.upload.worker.UploadRunnable;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.network.bean.TimeStampParam;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.impl.SyncDataModel;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class WorkerManager {
    /**
     * Set by UploadHealthDataManager to itself, and every worker started here reports to it.
     */
    public UploadRunnable.CallBack callBack;
    public ResultManager resultManager;

    /**
     * The five tracked workers are kept in fields and replaced on each startUploads call. The
     * other five workers exist only as locals.
     */
    public StepRunnable stepRunnable;
    public SleepRunnable sleepRunnable;
    public HrRunnable heartRateRunnable;
    public BoRunnable bloodOxygenRunnable;
    public BpRunnable bloodPressureRunnable;

    public WorkerManager(UploadRunnable.CallBack callBack, ResultManager resultManager) {
        this.callBack = callBack;
        this.resultManager = resultManager;
    }

    public void fetchTimeStampsAndUpload() {
        SyncDataModel model = new SyncDataModel();
        model.requestTimeStamp(new IRequestMoreCallBack<TimeStampParam>() {
            @Override
            public void onSuccess(TimeStampParam result) {
                // On success, the server's timestamps set the lower bound of each query.
                startUploads(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                /**
                 * 既然已经获取不到了,那么就直接标记为失败就完事了.
                 */
                callBack.onUploadResult(null, false);
                //直接将时间戳赋空值,让所有数据都做上传处理.
                startUploads(new TimeStampParam());
            }

            @Override
            public void onUnknownError() {
                // Unlike onFailure, this path starts no upload, so nothing more is reported for
                // this sync.
                callBack.onUploadResult(null, false);
            }
        });
    }

    public final void startUploads(TimeStampParam timeStampParam) {
        // Each kind has its own lower bound, and records older than that bound are left out of
        // that kind's query.
        long heartTimestamp = timeStampParam.getHeartRateTimeStamp();
        long stepTimestamp = timeStampParam.getStepTimeStamp();
        long bloodOxygenTimestamp = timeStampParam.getBloodOxygenTimeStamp();
        long bloodPressureTimestamp = timeStampParam.getBloodPressureTimeStamp();
        long pressureTimestamp = timeStampParam.getPressureTimeStamp();
        long ecgTimestamp = timeStampParam.getEcgTimeStamp();

        // This one upper bound is shared by every query below, so records up to the end of today
        // are included.
        long date = TimeUtil.getTodayEnd();

        /**
         * 截止到当前的步数都需要被同步掉.
         */
        List<StepEntity> stepEntities = DbHelper.getInstance()
                .queryStepByRange(stepTimestamp, date);
        // The flag object comes from ResultManager, so whatever the worker records lands in the
        // flag that isAllSuccess reads.
        stepRunnable = new StepRunnable(stepEntities, resultManager.stepResult, callBack);
        stepRunnable.start();


        /**
         * 截止到当前的睡眠记录都需要被上传掉.
         */
        List<SleepEntity> sleepEntities = DbHelper.getInstance().querySleepByRange(0, date);
        sleepRunnable = new SleepRunnable(sleepEntities, resultManager.sleepResult, callBack);
        sleepRunnable.start();


        /**
         * 心率在当前时间戳之前的数据都需要被上传.
         */
        heartRateRunnable = new HrRunnable(heartTimestamp, resultManager.heartRateResult, callBack);
        heartRateRunnable.start();

        /**
         * 血氧在此之前的数据都要上传掉.
         */
        List<BloodOxygenEntity> bloodOxygenEntities = DbHelper.getInstance().queryBloodOxygenByRange(bloodOxygenTimestamp, date);
        bloodOxygenRunnable = new BoRunnable(bloodOxygenEntities, resultManager.bloodOxygenResult, callBack);
        bloodOxygenRunnable.start();

        /**
         * 血压在此之前的数据都要上传掉.
         */
        List<BloodPressureEntity> bloodPressureEntities = DbHelper.getInstance().queryBloodPressureByRange(bloodPressureTimestamp, date);
        bloodPressureRunnable = new BpRunnable(bloodPressureEntities, resultManager.bloodPressureResult, callBack);
        bloodPressureRunnable.start();

        /**
         * 心电在此之前的数据都要上传.
         */
        List<EcgEntity> ecgEntities = DbHelper.getInstance().queryEcgByRange(ecgTimestamp, date);
        // A null result means this kind has no flag in ResultManager and plays no part in
        // isAllSuccess. If the worker reports that null back, UploadHealthDataManager does not
        // count it.
        EcgRunnable ecgRunnable = new EcgRunnable(ecgEntities,null,callBack);
        ecgRunnable.start();

        /**
         * 压力在此之前的数据都要上传.
         */
        List<PressureEntity> pressureEntities = DbHelper.getInstance().queryPressureByRange(pressureTimestamp, date);
        PressureRunnable pressureRunnable = new PressureRunnable(pressureEntities,null,callBack);
        pressureRunnable.start();

        /**
         * 血糖在此之前的数据都要上传.
         */
        List<BloodSugarEntity> bloodSugarEntities = DbHelper.getInstance().queryBloodSugarByRange(timeStampParam.getBloodSugarTimeStamp(), date);
        BloodSugarRunnable bloodSugarRunnable = new BloodSugarRunnable(bloodSugarEntities,null,callBack);
        bloodSugarRunnable.start();

        /**
         * 体温在此之前的数据都要上传.
         */
        List<BodyTemperatureEntity> bodyTemperatureEntities = DbHelper.getInstance().queryBodyTemperatureByRange(timeStampParam.getTemperatureTimeStamp(), date);
        TempRunnable tempRunnable = new TempRunnable(bodyTemperatureEntities,null,callBack);
        tempRunnable.start();

        /**
         * 运动信息
         */
        List<MultipleSportEntity> sportEntities = DbHelper.getInstance().queryMultipleSportByRange(0, date);
        SportRunnable sportRunnable = new SportRunnable(sportEntities,null,callBack);
        sportRunnable.start();
    }
}
