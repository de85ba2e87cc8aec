/*
 * Runs as a notification listener that forwards phone notifications and music playback to a watch
 * over BLE. Incoming notifications are gated by local initialization, per-package switches and a
 * short-lived duplicate cache before NotificationParser turns them into SmartMsg objects for
 * ReceiverDelegate. On creation it registers its ControllerMusicPlayer with PlayerManager. It also
 * attaches a callback to the first active media session, which pushes track metadata and
 * play/pause status to BLEManager. Watch-side music commands go the other way: each one finds the
 * newest notification carrying a media session token and drives that session.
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
import java.util.Set;

@SuppressLint("OverrideAbstract")
public class NotifyServiceBU extends NotificationListenerService {
    /**
     * Maps keys from buildNotificationKey to their post time in milliseconds, in insertion order.
     * isRecentlyProcessed both reads and prunes it.
     */
    public LinkedHashMap<String, Long> postTimes;

    /**
     * Given to PlayerManager in registerMediaCallback and removed again in onDestroy.
     */
    public PlayerManager.MusicPlayer musicPlayer;

    public LogUtil.Logger logger = LogUtil.Logger.getLogger(NotifyServiceBU.class);

    /**
     * Holds the first active session seen in registerMediaCallback and owns mediaCallback. Command
     * calls do not use it; they resolve their own controller through findActiveController.
     */
    public MediaController controller;

    private MediaController.Callback mediaCallback;

    {
        // Runs before any constructor body, so the player already holds a reference to this
        // service when onCreate hands it to PlayerManager.
        postTimes = new LinkedHashMap<>();
        musicPlayer = new ControllerMusicPlayer(this);
    }

    // 供音乐控制器获取当前可用的媒体会话
    public static MediaController getController(NotifyServiceBU service) {
        // Returns null when no notification exposes a usable media session, which makes
        // ControllerMusicPlayer report failure.
        return service.getActiveController();
    }

    /**
     * 判断是否最近已收到过改消息
     *
     * @param key            消息key
     * @param notificationWhen 消息时间
     * @return                  true为最近已收到过改消息
     */
    public final boolean isRecentlyProcessed(String key, long notificationWhen) {
        // Pruning only starts once 20 keys are cached, and it measures age against the incoming
        // notification's time rather than the clock. For example, an entry stored at 1000 is
        // dropped when a notification at 20000 arrives (difference 19000 > 15000), while one
        // stored at 10000 is kept.
        if (postTimes.size() >= 20) {
            Set<String> keySet = postTimes.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String remoteKey = iterator.next();
                if (Math.abs(postTimes.get(remoteKey) - notificationWhen) > 15000L) {
                    iterator.remove();
                }
            }
        }
        // Only a key that is absent after pruning is recorded, and only that case counts as new. A
        // repeat keeps its original stored time.
        if (!postTimes.containsKey(key)) {
            logger.debug("保存:缓存map  key:" + key + " value:" + notificationWhen);
            postTimes.put(key, notificationWhen);
            return false;
        }
        return true;
    }

    /**
     * 产生一个消息key
     *
     * @param sbn sbn 推送消息实体
     * @return 一个key
     */
    public final String buildNotificationKey(StatusBarNotification sbn) {
        long when;
        when = sbn.getPostTime();
        // The key combines the package name with the post time, e.g. "pkg:123456". A notification
        // updated in place with a new post time therefore produces a new key.
        return new StringBuilder().append(sbn.getPackageName()).append(":").append(when).toString();
    }

    /**
     * Sorts newest first. On equal post times it orders by package name, placing a null package
     * first.
     */
    public Comparator<StatusBarNotification> mRecentMediaNotifComparator = (l1, l2) -> {
        long when1 = l1.getPostTime();
        long when2 = l2.getPostTime();
        if (when1 > when2) {
            return -1;
        } else if (when1 == when2) {
            String pkg1 = l1.getPackageName();
            String pkg2 = l2.getPackageName();
            if (pkg1 == null) {
                return -1;
            } else if (pkg2 == null) {
                return 1;
            } else {
                return pkg1.compareTo(pkg2);
            }
        }
        return 1;
    };

    public final MediaController getActiveController() {
        MediaController controller = findActiveController();
        if (controller == null) {
            return null;
        }
        // A session that reports no playback state is treated as unusable, so callers never read
        // state from a null.
        if (controller.getPlaybackState() == null) {
            return null;
        }
        return controller;
    }

    public final MediaController findActiveController() {
        StatusBarNotification[] notifications = getActiveNotifications();
        if (notifications == null) {
            return null;
        }
        // Sorting newest first means the most recently posted media notification decides which
        // session is controlled.
        Arrays.sort(notifications, mRecentMediaNotifComparator);
        // Notifications with no extras are skipped. The first one that carries a session token
        // ends the search, whether or not its controller can be built.
        for (StatusBarNotification sbn : notifications) {
            logger.debug(TimeUtil.formatTimestamp(sbn.getPostTime() / 1000, "yyyy-MM-dd HH:mm:ss"));
            Notification notification = sbn.getNotification();
            if (notification != null) {
                Bundle extras = notification.extras;
                if (extras == null) {
                    continue;
                }
                logger.debug("获取通知");
                final MediaSession.Token token = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
                if (token != null) {
                    try {
                        return new MediaController(this, token);
                    } catch (Exception e) {
                        // If building the controller fails, the method gives up instead of trying
                        // older media notifications.
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public final void registerMediaCallback() {
        // The player is registered before any sessions are queried, so watch commands work even
        // when no session exists yet.
        PlayerManager.getInstance().setMusicPlayer(musicPlayer);
        MediaSessionManager sessionManager = getSystemService(MediaSessionManager.class);
        // getActiveSessions must be given this listener's component. Only the first controller
        // returned is observed, and a session that starts later gets no callback until this method
        // runs again.
        List<MediaController> controllers = sessionManager.getActiveSessions(new ComponentName(this, NotifyServiceBU.class));
        if (controllers.size() > 0) {
            controller = controllers.get(0);
            mediaCallback = new MediaController.Callback() {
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
                    if (metadata == null) {
                        return;
                    }
                    logger.debug("onMetadataChanged",
                            "歌曲：" +
                                    metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
                                    + " |歌手：" +
                                    metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
                                    + " |专辑：" +
                                    metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
                    // Type 3 carries the string "title-artist" built from the metadata.
                    sendMusicInfoToWatch(3, metadata.getString(MediaMetadata.METADATA_KEY_TITLE) + "-" + metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
                }

                @Override
                public void onPlaybackStateChanged(PlaybackState state) {
                    super.onPlaybackStateChanged(state);
                    if (state == null) {
                        return;
                    }
                    logger.debug("PlaybackState: " + state.toString());
                    //播放状态
                    int playState = state.getState();
                    //当前播放位置
                    long allTime = state.getPosition();
                    logger.debug("onPlaybackStateChanged", "：playState=" + playState + "--position=" + allTime);
                    // Only the state code is forwarded; the position read above is only logged.
                    sendMusicStatusToWatch(playState);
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
                    logger.debug("onSessionDestroyed");
                }

                @Override
                public void onSessionEvent(String event, Bundle extras) {
                    super.onSessionEvent(event, extras);
                    logger.debug("onSessionEvent: " + event);
                    NotificationParser.logBundle(extras);
                }
            };
            controller.registerCallback(mediaCallback);
        }
        logger.debug("controllers:" + controllers.size());

    }

    /**
     * 向手表发送音乐信息
     *
     * @param type 信息类型
     * @param data 信息内容
     */
    public final void sendMusicInfoToWatch(int type, String data) {
        logger.debug("sendMusicInfoToWatch: type-->" +   type);
        logger.debug("sendMusicInfoToWatch: data-->" + data);
        BLEManager.getInstance().distributeMusicInfo(type, data);
    }

    /**
     * 传送设备音乐播放状态
     *
     * @param musicStatus 系统播放状态，转换为 1：播放，2：暂停，0：其他
     */
    public final void sendMusicStatusToWatch(int musicStatus) {
        // Anything other than playing or paused becomes 0, e.g. STATE_BUFFERING or STATE_STOPPED.
        int result = 0;
        if (musicStatus == PlaybackState.STATE_PLAYING) {
            result = 1;
        } else if (musicStatus == PlaybackState.STATE_PAUSED) {
            result = 2;
        }
        BLEManager.getInstance().issueMusicStatus(result);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.error("notify start...");
        // Media tracking is set up once per service creation, not in onListenerConnected.
        registerMediaCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the player first stops PlayerManager from routing commands to this service once
        // it is being torn down.
        PlayerManager.getInstance().setMusicPlayer(null);
        if (controller != null && mediaCallback != null) {
            controller.unregisterCallback(mediaCallback);
            // Nulling the callback keeps a repeated destroy from unregistering it twice.
            mediaCallback = null;
        }
        logger.debug("notify destory");

    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        logger.error("onListenerConnected...");
    }

    @Override
    public void onListenerDisconnected() {
        logger.debug("onListenerDisconnected");
    }

    /**
     * 通知接收入口
     *
     * @param sbn 消息实体
     * @param rankingMap 排序信息
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        String packageName = sbn.getPackageName();

        // Until local data is initialized, every notification is dropped. The first one also
        // starts TaskManager initialization.
        if (!AppLocalData.getInstance().isInitialized()) {
            logger.debug("设备还未初始化");
            TaskManager taskManager = TaskManager.getInstance();
            // The callback check stops a second notification from starting initialization again
            // while the first run is still pending; the callback clears itself once init
            // completes.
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
        if (NotificationParser.isNotificationDisabled(packageName)) {
            return;
        }
        /*判断是否最近已收到该消息*/
        if (isRecentlyProcessed(buildNotificationKey(sbn), sbn.getPostTime())) {
            logger.debug("已经处理过了");
            return;
        }
        logger.debug("开关已开启，正常获取消息");
        SmartMsg smartMsg = NotificationParser.buildSmartMsg(sbn, packageName);
        // A null result means the parser produced nothing to forward, so nothing is sent.
        if (smartMsg != null) {
            logger.debug("开始推送:" + smartMsg.getContent() + " package:" + smartMsg.getPackageName());
            ReceiverDelegate.getInstance().sendMessage(smartMsg);
        }
    }
}
