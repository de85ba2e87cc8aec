/*
 * Relays music playback commands to each MusicPlayCallBack listener. Each of the five notify
 * methods posts its own Runnable to CommonUtil.runOnMainThread, and that Runnable calls one
 * matching ICallBack method on every listener from CallBackManager.getMusicPlayCallBacks. No
 * notify method carries data, and no state is kept between calls.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MusicPlayCallBack {

    public interface ICallBack {
        void onMusicStart();

        void onMusicPause();

        void onMusicResume();

        void onMusicStop();

        void onMusicNext();
    }

    /**
     * The listener list is read when the runnable executes. A listener registered after this call
     * but before execution still receives onMusicStart.
     */
    public static void notifyMusicStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onMusicStart();
                }
            }
        });
    }

    /**
     * A listener that throws stops delivery to the listeners after it, for this call only.
     */
    public static void notifyMusicStop() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onMusicStop();
                }
            }
        });
    }

    /**
     * Resume does not check that a pause came before. Each notify method stands alone.
     */
    public static void notifyMusicResume() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onMusicResume();
                }
            }
        });
    }

    public static void notifyMusicPause() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onMusicPause();
                }
            }
        });
    }

    /**
     * Only onMusicNext is invoked. No stop or start notice goes with it.
     */
    public static void notifyMusicNext() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMusicPlayCallBacks()) {
                    callBack.onMusicNext();
                }
            }
        });
    }
}
