package com.veldetra.sdk.util;

import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;
import com.veldetra.sdk.util.parser.version.v1.HRDataParser;
import com.veldetra.sdk.util.parser.version.v1.SleepDataParser;
import com.veldetra.sdk.util.parser.version.v1.SportDataParser;
import com.veldetra.sdk.util.parser.version.v1.StepDataParser;
import com.veldetra.sdk.util.parser.version.v2.FunctionListParser;

/**
 * 旧协议(class 0x03)多包拼包：拼好后按数据类型交给对应解析器，再通知发送队列处理完成。
 */
public class MultiPackParseUtil extends BaseMultiPackParser {

    /**
     * Told once a multi-packet reply is put together (or has failed), so the send queue can go on.
     */
    public interface CallBack {
        void onFinish();
    }

    private CallBack mCallBack;

    private MultiPackParseUtil() {
    }

    public static MultiPackParseUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onParseFinished(Result result) {
        super.onParseFinished(result);
        IMultiPackParser parser = getParser(result.getDataType());
        if (parser != null) {
            parser.onParseFinished(result);
        } else {
            LogUtil.d("MultiPackParseUtil: 未处理的数据类型 " + result.getDataType());
        }
        notifyFinish();
    }

    @Override
    public void onFailed() {
        super.onFailed();
        notifyFinish();
    }

    @Override
    public void onTypeError() {
        super.onTypeError();
        notifyFinish();
    }

    private IMultiPackParser getParser(int dataType) {
        switch (dataType) {
            case DATA_TYPE_STEP:
                return new StepDataParser();
            case DATA_TYPE_HR:
                return new HRDataParser();
            case DATA_TYPE_SLEEP:
                return new SleepDataParser();
            case DATA_TYPE_SPORT:
                return new SportDataParser();
            case DATA_TYPE_FUNCTION_LIST:
                return new FunctionListParser();
            default:
                return null;
        }
    }

    private void notifyFinish() {
        CallBack callBack = mCallBack;
        mCallBack = null;
        if (callBack != null) {
            callBack.onFinish();
        }
    }

    public static final class SingletonHolder {
        private static final MultiPackParseUtil INSTANCE = new MultiPackParseUtil();

        private SingletonHolder() {
        }
    }
}
