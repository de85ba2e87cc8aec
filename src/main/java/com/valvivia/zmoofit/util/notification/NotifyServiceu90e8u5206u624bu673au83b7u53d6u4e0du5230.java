/*
 * Listens to posted notifications for two jobs: forwarding notification text to the connected
 * device over BLE, and following the phone's media session so the device gets play state and track
 * info and can control playback. onCreate registers NotifyServiceMusicPlayer with PlayerManager
 * and builds one callback object, which bindCurrentSession and releaseSession move between
 * controllers. A bind happens when the listener connects, when a media notification is posted and
 * when the bound session is destroyed. Forwarding waits until local data is initialized, then
 * checks the per-package switch, drops repeats by package and post time, and hands a SmartMsg to
 * ReceiverDelegate.
 */
package com.valvivia.zmoofit.util.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.observer.delegate.ReceiverDelegate;
import com.valvivia.zmoofit.keeplive.observer.util.NotificationParser;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.manager.PlayerManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("OverrideAbstract")
public class NotifyServiceu90e8u5206u624bu673au83b7u53d6u4e0du5230 extends NotificationListenerService {
    /**
     * The one controller that currently carries sessionCallback, or null when nothing is bound;
     * only bindCurrentSession sets it and only releaseSession clears it.
     */
    public MediaController mediaController;
    public MediaController.Callback sessionCallback;
    public LogUtil.Logger logger = LogUtil.getFrameworkLogger();
    public PlayerManager.MusicPlayer musicPlayer = new NotifyServiceMusicPlayer(this);
    /**
     * Maps keys of the form package:postTime to post time, in insertion order;
     * isDuplicateNotification reads it and prunes it only once it holds 20 entries.
     */
    public LinkedHashMap<String, Long> processedKeys = new LinkedHashMap<>();
    /**
     * Compares b before a so that sorting puts the newest notification first, and
     * findSessionController picks the most recently posted media notification.
     */
    public Comparator<StatusBarNotification> notificationComparator =
            (a, b) -> Long.compare(b.getPostTime(), a.getPostTime());

    @Override
    public void onCreate() {
        super.onCreate();
        logger.error("notify start...");
        // Registered here and set back to null in onDestroy, so PlayerManager reaches this service
        // only while it exists.
        PlayerManager.getInstance().setMusicPlayer(musicPlayer);
        sessionCallback = new MediaController.Callback() {
            @Override
            public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
                super.onAudioInfoChanged(info);
                logger.debug("onAudioInfoChanged: " + info);
            }

            @Override
            public void onExtrasChanged(Bundle extras) {
                super.onExtrasChanged(extras);
                NotificationParser.logBundle(extras);
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                super.onMetadataChanged(metadata);
                logger.debug("onMetadataChanged: " + metadata);
                if (null == metadata) {
                    return;
                }
                String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                logger.debug("onMetadataChanged \u6b4c\u66f2\uff1a" + title + " |\u6b4c\u624b\uff1a" + artist);
                // Type 2 marks a track change while bound, and bindCurrentSession uses type 3 for
                // the first track; data has the form title-artist, e.g. Song-Band.
                sendMusicInfo(2, title + "-" + artist);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                super.onPlaybackStateChanged(state);
                if (null == state) {
                    return;
                }
                logger.debug("onPlaybackStateChanged playState=" + state.getState());
                // Maps the playback state to the status code sent over BLE: 1 for playing, 2 for
                // paused, 0 for every other state such as stopped or buffering.
                int musicStatus = state.getState() == PlaybackState.STATE_PLAYING ? 1
                        : (state.getState() == PlaybackState.STATE_PAUSED ? 2
                        : 0);
                // 发送播放状态
                BLEManager.getInstance().issueMusicStatus(musicStatus);
            }

            @Override
            public void onQueueChanged(List<MediaSession.QueueItem> queue) {
                super.onQueueChanged(queue);
                logger.debug("onQueueChanged: " + queue);
            }

            @Override
            public void onQueueTitleChanged(CharSequence title) {
                super.onQueueTitleChanged(title);
                logger.debug("onQueueTitleChanged: " + title);
            }

            @Override
            public void onSessionDestroyed() {
                super.onSessionDestroyed();
                logger.debug("onSessionDestroyed \u5a92\u4f53\u4f1a\u8bdd\u9500\u6bc1");
                // The dead controller is dropped first so that bindCurrentSession's same-token
                // check cannot skip the rebind; then another session is looked up to follow.
                releaseSession();
                bindCurrentSession();
            }

            @Override
            public void onSessionEvent(String event, Bundle extras) {
                super.onSessionEvent(event, extras);
                logger.debug("onSessionEvent: " + event);
                NotificationParser.logBundle(extras);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseSession();
        PlayerManager.getInstance().setMusicPlayer(null);
        logger.debug("notify destory");
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        logger.error("onListenerConnected...");
        // The first bind waits for the connection because the active-notification lookup it relies
        // on needs a connected listener.
        bindCurrentSession();
    }

    @Override
    public void onListenerDisconnected() {
        logger.debug("onListenerDisconnected");
        releaseSession();
    }

    /**
     * 接收通知消息的回调
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        Notification notification = sbn.getNotification();
        if (notification != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                // A media-style notification carries its session token under EXTRA_MEDIA_SESSION.
                // Any such post triggers a rebind, which ends early when it finds the session that
                // is already bound.
                Parcelable mediaToken = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                if (mediaToken != null) {
                    // 检测到媒体通知，重新绑定媒体会话
                    logger.debug("onNotificationPosted 检测媒体通知，执行bindCurrentMediaSession");
                    bindCurrentSession();
                }
            }
        }

        String packageName = sbn.getPackageName();
        AppLocalData localData = AppLocalData.getInstance();
        // Until local data is initialized, this notification is dropped without being forwarded;
        // the media rebinding above has already run.
        if (!localData.isInitialized()) {
            logger.debug("设备还未初始化");
            TaskManager taskManager = TaskManager.getInstance();
            // Starts TaskManager only once: the pending callback blocks a second start while init
            // runs, and when init is done the callback marks TaskManager initialized and removes
            // itself.
            if (!taskManager.isInitialized() && taskManager.getCallBack() == null) {
                TaskManager.getInstance().setCallBack(() -> {
                    TaskManager.getInstance().setInitialized(true);
                    TaskManager.getInstance().setCallBack(null);
                });
                App.setInstance(getApplication());
                TaskManager.getInstance().init(App.getInstance());
            }
            return;
        }

        // 消息开关
        if (NotificationParser.isNotificationDisabled(packageName)) {
            return;
        }

        String notificationKey = buildNotificationKey(sbn);
        // A second post with the same package and the same post time counts as a repeat and is
        // dropped, even if its text differs.
        boolean duplicate = isDuplicateNotification(notificationKey, sbn.getPostTime());
        if (duplicate) {
            logger.debug("已经处理过了");
            return;
        }
        logger.debug("开关已开启，正常获取消息");

        // buildSmartMsg may return null; the key has already been stored, so that notification
        // counts as processed but nothing is sent.
        SmartMsg smartMsg = NotificationParser.buildSmartMsg(sbn, packageName);
        if (smartMsg != null) {
            logger.debug("开始推送:" + smartMsg.getContent() + " package:" + smartMsg.getPackageName());
            ReceiverDelegate.getInstance().sendMessage(smartMsg);
        }
    }



    /**
     * 缓存达到20条时清理与当前时间相差超过15秒的Key
     */
    public final boolean isDuplicateNotification(String currentKey, long postTime) {
        // Stores the key and returns false the first time it is seen, and returns true if it is
        // already stored. Pruning starts only at 20 entries and compares each entry with the
        // incoming postTime, not the clock: with postTime 40000, an entry at 20000 is removed
        // (difference 20000 > 15000) and one at 30000 stays. If every entry is within 15 seconds,
        // the map grows past 20.
        if (processedKeys.size() >= 20) {
            Iterator<String> iterator = processedKeys.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                long keyTime = processedKeys.get(key);
                if (Math.abs(keyTime - postTime) > 15000) {
                    iterator.remove();
                }
            }
        }

        if (!processedKeys.containsKey(currentKey)) {
            logger.debug("保存:缓存map" + "  key:" + currentKey + " value:" + postTime);
            processedKeys.put(currentKey, postTime);
            return false;
        }
        return true;
    }

    public final String buildNotificationKey(StatusBarNotification notificationList) {
        long post_time = notificationList.getPostTime();
        // Two posts from the same package in the same millisecond share a key, so the second one
        // is treated as a repeat.
        return notificationList.getPackageName() + ":" + post_time;
    }

    /**
     * Narrows findSessionController to controllers that already report a playback state, which
     * NotifyServiceMusicPlayer relies on before reading that state.
     */
    public final MediaController findPlayableController() {
        MediaController controller = findSessionController();

        if (controller == null)
            return null;

        PlaybackState playbackState = controller.getPlaybackState();
        if (playbackState == null)
            return null;

        return controller;
    }

    /**
     * Goes through the active notifications newest first and builds a controller from the first
     * one carrying a media session token. If creating that controller throws, it returns null
     * without trying older notifications. It also returns null when there are no notifications or
     * none carries a token.
     */
    public final MediaController findSessionController() {
        StatusBarNotification[] notifications = this.getActiveNotifications();
        if (notifications == null)
            return null;
        Arrays.sort(notifications, notificationComparator);

        for (StatusBarNotification nfc : notifications) {
            logger.debug(TimeUtil.formatTimestamp(nfc.getPostTime() / 1000, "yyyy-MM-dd HH:mm:ss"));
            Notification notification = nfc.getNotification();
            if (notification != null) {
                Bundle extras = notification.extras;
                if (extras != null) {
                    logger.debug("获取通知");
                    Parcelable remoteToken = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);

                    if (remoteToken != null) {
                        MediaSession.Token token = (MediaSession.Token) remoteToken;

                        try {
                            return new MediaController(NotifyServiceu90e8u5206u624bu673au83b7u53d6u4e0du5230.this, token);
                        } catch (Exception e)
                        {
                            logger.error("create MediaController error", e);
                            return null;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Fallback lookup through MediaSessionManager: this listener's own ComponentName is passed to
     * getActiveSessions, and the first controller in the returned list is taken, or null when the
     * list is empty.
     */
    public final MediaController findActiveSessionController() {
        MediaSessionManager sessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName listener = new ComponentName(this, NotifyServiceu90e8u5206u624bu673au83b7u53d6u4e0du5230.class);
        List<MediaController> mediaControllerList = sessionManager.getActiveSessions(listener);
        if (mediaControllerList.isEmpty()) return null;
        return mediaControllerList.get(0);
    }

    /**
     * 发送音乐信息到手环
     */
    public final void sendMusicInfo(int type, String data) {
        // type is passed through unchanged: 2 comes from the metadata callback and 3 from the
        // first push after a bind.
        logger.debug("sendMusicInfoToWatch: type-->" + type);
        logger.debug("sendMusicInfoToWatch: data-->" + data);
        BLEManager.getInstance().distributeMusicInfo(type, data);
    }

    /**
     * 优先使用通知中的媒体session，找不到时使用当前活动的session
     */
    public final void bindCurrentSession() {
        MediaController controller = findSessionController();
        if (controller == null) {
            controller = findActiveSessionController();
        }
        // With no session to follow, any earlier binding is dropped so that its callback stops
        // sending updates.
        if (null == controller) {
            logger.debug("bindCurrentMediaSession：没有找到可用媒体session");
            releaseSession();
            return;
        }
        // The same token means the same session; registering again would attach sessionCallback
        // twice, so the bind ends here without sending the state again.
        if (mediaController != null && mediaController.getSessionToken().equals(controller.getSessionToken())) {
            logger.debug("bindCurrentMediaSession：同一个session，跳过");
            return;
        }
        // The old controller must lose the callback before the field is replaced, or nothing could
        // unregister it afterwards.
        releaseSession();
        mediaController = controller;
        mediaController.registerCallback(sessionCallback);
        logger.debug("bindCurrentMediaSession success package=" + mediaController.getPackageName());
        // 先获取音乐状态
        PlaybackState playbackState = mediaController.getPlaybackState();
        // Status and track are sent right after binding because the callback fires only on later
        // changes.
        if (playbackState != null) {
            int musicStatus = playbackState.getState() == PlaybackState.STATE_PLAYING ? 1
                    : (playbackState.getState() == PlaybackState.STATE_PAUSED ? 2
                    : 0);
            // 发送播放状态
            BLEManager.getInstance().issueMusicStatus(musicStatus);
        }
        // 再获取当前播放的音乐
        MediaMetadata mediaMetadata = mediaController.getMetadata();
        if (mediaMetadata != null) {
            String title = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            String artist = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
            sendMusicInfo(3, title + "-" + artist);
        }
    }

    public final void releaseSession() {
        if (this.mediaController != null) {
            try {
                // A failed unregister is only logged, so the field is still cleared and a later
                // bind can go ahead.
                this.mediaController.unregisterCallback(sessionCallback);
            } catch (Exception ex) {
                logger.error("unregisterCallback ex", ex);
            }
            this.mediaController = null;
        }
    }
}
