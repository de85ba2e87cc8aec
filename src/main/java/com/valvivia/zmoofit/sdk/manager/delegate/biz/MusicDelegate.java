/*
 * Turns music control keys from the device into media actions on HBManager. For previous, next,
 * play/pause and both volume keys, a MusicPlayCallBack notice is sent before the HBManager call,
 * using the pairing written in each case. The callback is set on the music event router only in
 * init, so keys arriving before it runs are not handled here.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.callback.biz.MusicEventCallBack;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.MusicPlayCallBack;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.util.LogUtil;

public class MusicDelegate extends BaseDelegate {
    @Override
    public void init() {
        super.init();
        ListenerRouter.from(MusicEventListener.class).setCallBack(musicEventCallBack);
    }

    public MusicEventCallBack musicEventCallBack = new MusicEventCallBack() {
        @Override
        public void onKeyEvent(byte key) {
            // Unknown key codes fall through the switch with no effect.
            switch (key) {
                // Entering music mode is only logged; no notice or playback action follows.
                case CmdConstant.KEY_MUSIC_OPEN:
                    LogUtil.error("MusicDelegate:进入音乐控制");
                    break;
                // Previous track is paired with notifyMusicResume, and next track below with
                // notifyMusicStart.
                case CmdConstant.KEY_MUSIC_PREV:
                    LogUtil.error("MusicDelegate:上一曲");
                    MusicPlayCallBack.notifyMusicResume();
                    HBManager.getInstance().playPrevious();
                    break;
                case CmdConstant.KEY_MUSIC_NEXT:
                    LogUtil.error("MusicDelegate:下一曲");
                    MusicPlayCallBack.notifyMusicStart();
                    HBManager.getInstance().playNext();
                    break;
                case CmdConstant.KEY_MUSIC_PLAY_OR_PAUSE:
                    LogUtil.error("MusicDelegate:播放/赞停");
                    MusicPlayCallBack.notifyMusicPause();
                    // Play and pause share one key, so the same notifyMusicPause is sent whether
                    // playback starts or stops.
                    HBManager.getInstance().togglePlayPause();
                    break;
                case CmdConstant.KEY_MUSIC_UP:
                    // Keys 17 and 18 act only when checkClickInterval accepts the press (more than
                    // 300 ms after the last accepted one); otherwise they do nothing.
                    if (HBManager.getInstance().checkClickInterval()) {
                        LogUtil.error("MusicDelegate:音量加");
                        MusicPlayCallBack.notifyMusicNext();
                        HBManager.getInstance().volumeUp();
                    }
                    break;

                case CmdConstant.KEY_MUSIC_DOWN:
                    if (HBManager.getInstance().checkClickInterval()) {
                        LogUtil.error("MusicDelegate:音量减");
                        MusicPlayCallBack.notifyMusicStop();
                        HBManager.getInstance().volumeDown();
                    }
                    break;
                // The volume key sends no MusicPlayCallBack notice; it only calls
                // distributeCurrentMusic on HBManager.
                case CmdConstant.KEY_MUSIC_VOLUME:
                    LogUtil.error("MusicDelegate:音量");
                    HBManager.getInstance().distributeCurrentMusic();
                    break;
            }
        }
    };
}
