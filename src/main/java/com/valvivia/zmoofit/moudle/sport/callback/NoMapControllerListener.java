/*
 * Callbacks for session state flags, each passed as a boolean, plus a progress update carrying
 * minutes, seconds and an int status, and a reset event.
 */
package com.valvivia.zmoofit.moudle.sport.callback;

public interface NoMapControllerListener {
    void onStartChanged(boolean isStart);

    void onStopChanged(boolean isStop);

    void onPauseChanged(boolean isPause);

    void onResumeChanged(boolean isResume);

    void onFinishChanged(boolean isFinish);

    void onProgressUpdated(int min, int sec, int status);

    void onAutoPauseChanged(boolean isAutoPause);

    void onStateReset();
}
