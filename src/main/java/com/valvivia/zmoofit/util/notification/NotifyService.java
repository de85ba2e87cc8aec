/*
 * A notification listener service that does two jobs once the system connects it. It forwards
 * posted notifications to ReceiverDelegate as SmartMsg objects after an initialization gate, a
 * per-app switch and a short duplicate check. It also tracks one media session at a time, taken
 * from media notifications or the active session list, registers mediaCallback on it and pushes
 * title and play state to the watch through BLEManager. A main-thread Handler repeats that binding
 * every 2 s while connected, and musicPlayer, given to PlayerManager in onCreate, sends play,
 * pause, skip and volume commands.
 */
package com.valvivia.zmoofit.util.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 需要用户手动授权服务使能
 */
@SuppressLint("OverrideAbstract")
public class NotifyService extends NotificationListenerService{

	/**
	 * 消息缓存
	 */
	public final int maxCacheSize = 20;
	/**
	 * 15s过时
	 */
	public final long cacheExpireMillis = 1000*15;
	/**
	 * Keys are package:postTime strings and values are post times as Long. The constructor
	 * argument is only an initial capacity, so the map has no fixed size limit, and it keeps
	 * insertion order.
	 */
	public final LinkedHashMap messageCache = new LinkedHashMap(maxCacheSize);

	public final LogUtil.Logger logger = LogUtil.Logger.forClass(NotifyService.class);

	/**
	 * The session currently bound with mediaCallback registered, or null when nothing is bound;
	 * set in bindCurrentMediaSession and cleared in unregisterMediaCallback.
	 */
	public MediaController mediaController;
	public MediaController.Callback mediaCallback;

	/**
	 * Main-looper Handler, so scanTask and its bind calls run on the UI thread whichever thread
	 * starts the scan.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Checked at the top of scanTask, so a run that was already dequeued when the scan stopped
	 * ends without reposting.
	 */
	public boolean scanning = false;
	public final Runnable scanTask = new Runnable() {
		@Override
		public void run() {
			if (!scanning) return;
			try {
				bindCurrentMediaSession();
			} catch (Exception e) {
				logger.error("media scan run error", e);
			}
			// Reposts itself 2000 ms after each run, even after a failed bind, until scanning is
			// false.
			handler.postDelayed(this, 2000);
		}
	};

	/**
	 * Sorts newest first: a larger post time compares as smaller, so times 500 and 900 order as
	 * 900, 500.
	 */
	public final Comparator postTimeComparator = (Comparator<StatusBarNotification>) (first, second) -> {
		if (first.getPostTime() > second.getPostTime()) {
			return -1;
		}
		if (first.getPostTime() < second.getPostTime()) {
			return 1;
		}
		return 0;
	};

	/**
	 * Commands from PlayerManager. Each returns true when the command was issued or was already in
	 * effect, and false when no session is found or the call throws.
	 */
	public final PlayerManager.MusicPlayer musicPlayer = new PlayerManager.MusicPlayer() {
		@Override
		public boolean onVolumeDown() {
			try {
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Lowers the music stream by one step and shows the system volume UI.
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;
			} catch (Exception e) {
				logger.error("volumeDown error", e);
			}
			return false;
		}

		@Override
		public boolean onVolumeUp() {
			try {
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;
			} catch (Exception e) {
				logger.error("volumeUp error", e);
			}
			return false;
		}

		@Override
		public boolean play() {
			MediaController mediaController = resolveMediaController();
			if (mediaController == null) {
				logger.debug("play: mediaController null");
				return false;
			}
			try {
				PlaybackState playbackState = mediaController.getPlaybackState();
				// Play is sent only when the session is not already playing, and a null state also
				// triggers it; either way the result is true.
				if (playbackState == null || playbackState.getState() != PlaybackState.STATE_PLAYING) {
					mediaController.getTransportControls().play();
				}
				return true;
			} catch (Exception e) {
				logger.error("play control error", e);
			}
			return false;
		}

		@Override
		public boolean next() {
			MediaController mediaController = resolveMediaController();
			if (mediaController == null) {
				logger.debug("next: mediaController null");
				return false;
			}
			try {
				mediaController.getTransportControls().skipToNext();
				return true;
			} catch (Exception e) {
				logger.error("next control error", e);
			}
			return false;
		}

		@Override
		public boolean pause() {
			MediaController mediaController = resolveMediaController();
			if (mediaController == null) {
				logger.debug("pause: mediaController null");
				return false;
			}
			try {
				PlaybackState playbackState = mediaController.getPlaybackState();
				// Same rule as play, checked against the paused state.
				if (playbackState == null || playbackState.getState() != PlaybackState.STATE_PAUSED) {
					mediaController.getTransportControls().pause();
				}
				return true;
			} catch (Exception e) {
				logger.error("pause control error", e);
			}
			return false;
		}

		@Override
		public boolean previous() {
			MediaController mediaController = resolveMediaController();
			if (mediaController == null) {
				logger.debug("previous: mediaController null");
				return false;
			}
			try {
				mediaController.getTransportControls().skipToPrevious();
				return true;
			} catch (Exception e) {
				logger.error("previous control error", e);
			}
			return false;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();

		logger.error("notify start...");
		// Registered here and cleared in onDestroy, so PlayerManager reaches this service only
		// while it exists.
		PlayerManager.getInstance().setMusicPlayer(musicPlayer);
		// Created here because onCreate runs before onListenerConnected, which binds a session and
		// registers this callback on it.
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

			/**
			 * 播放的音乐发生改变时调用
			 */
			@Override
			public void onMetadataChanged(MediaMetadata metadata) {
				super.onMetadataChanged(metadata);
				if (metadata == null) {
					logger.debug("onMetadataChanged metadata null");
					return;
				}
				String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
				String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
				logger.debug("onMetadataChanged 歌曲：" + title + " |歌手：" + artist);
				// Only the title goes to the watch; the artist is read for the log line only.
				sendMusicInfoToWatch(title);
			}

			/**
			 * 播放器的播放状态发生改变时调用
			 */
			@Override
			public void onPlaybackStateChanged(PlaybackState state) {
				super.onPlaybackStateChanged(state);
				if (null == state) return;
				logger.debug("onPlaybackStateChanged playState=" + state.getState());
				// Passes the raw PlaybackState code, which sendPlayStateToWatch maps to watch
				// codes.
				sendPlayStateToWatch(state.getState());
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
				// 媒体会话销毁
				logger.debug("onSessionDestroyed 媒体会话销毁");
				// Drops the dead controller first, so the bind below sees no current session and
				// registers on whatever session it finds next, if any.
				unregisterMediaCallback();
				bindCurrentMediaSession();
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
		// Stops the periodic scan before unbinding, so no queued run rebinds a session after
		// teardown.
		stopMediaSessionScan();
		unregisterMediaCallback();
		PlayerManager.getInstance().setMusicPlayer(null);
		logger.debug("notify destory");
	}

	@Override
	public void onListenerConnected() {
		super.onListenerConnected();
		logger.error("onListenerConnected...");
		// Binds at once; startMediaSessionScan then posts an immediate run and repeats the bind
		// every 2 s.
		bindCurrentMediaSession();
		startMediaSessionScan();
	}

	@Override
	public void onListenerDisconnected() {
		logger.debug("onListenerDisconnected");
		// Stops the scan and releases the session; the next onListenerConnected binds again.
		stopMediaSessionScan();
		unregisterMediaCallback();
	}

	//系统回调, 会在收到通知时 回调此方法
	@Override
	public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
		Notification notification = sbn.getNotification();
		if (notification != null) {
			Bundle extras = notification.extras;
			if (extras != null) {
				// Any notification carrying a media session token triggers a rebind, even if that
				// app's messages are filtered out below.
				MediaSession.Token token = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
				if (token != null) {
					logger.debug("onNotificationPosted 检测媒体通知，执行bindCurrentMediaSession");
					bindCurrentMediaSession();
				}
			}
		}

		String packageName = sbn.getPackageName();

		//如果APP未初始化，则需要初始化
		if (!AppLocalData.getInstance().isInitialized()) {
			logger.debug("设备还未初始化");
			// While the app is uninitialized every notification is dropped. The first one also
			// starts TaskManager init, whose callback marks it initialized and then clears itself.
			TaskManager taskManager = TaskManager.getInstance();

			// The null-callback check keeps a later notification from starting init again while
			// the first init is still running.
			if (!taskManager.isInitialized() && taskManager.getCallBack() == null) {
				TaskManager.getInstance().setCallBack(() -> {
					TaskManager.getInstance().setInitialized(true);
					TaskManager.getInstance().setCallBack(null);
				});
				// App's instance is set from this service's Application first, because init is
				// handed App.getInstance().
				App.setInstance(this.getApplication());
				TaskManager.getInstance().init(App.getInstance());
				return;
			} else {
				return;
			}
		}

		//根据APP的开关状态, 来判断是否需要发送PUSH
		if (NotificationParser.isNotificationDisabled(packageName)) {
			return;
		}
		// The key is package plus post time, so two notifications from one app posted in the same
		// millisecond count as one.
		String key = buildNotificationKey(sbn);
		long currentPostTime = sbn.getPostTime();
		//如果最近已经处理过，则丢弃
		if (isRecentlyProcessed(key, currentPostTime)) {
			logger.debug("已经处理过了");
			return;
		}
		logger.debug("开关已开启，正常获取消息");
		// buildSmartMsg may return null, and then nothing is sent.
		SmartMsg smartMsg = NotificationParser.buildSmartMsg(sbn, packageName);
		if (smartMsg != null) {
			logger.debug("开始推送:" + smartMsg.getContent() + " package:" + smartMsg.getPackageName());
			ReceiverDelegate.getInstance().sendMessage(smartMsg);
		}
	}

	/**
	 * 判断最近是否已经处理过
	 */
	public final boolean isRecentlyProcessed(String key, long postTime) {
		//缓存达到maxCacheSize条时，清理过期的记录
		if (messageCache.size() >= maxCacheSize) {
			// Cleanup runs only once the map holds 20 or more keys. It removes entries whose time
			// differs from postTime by more than 15000 ms in either direction, e.g. with postTime
			// 40000 an entry at 20000 goes and one at 30000 stays, so the map can stay above 20.
			Iterator<String> iterator = messageCache.keySet().iterator();
			while (iterator.hasNext()) {
				String k = iterator.next();
				if (Math.abs((Long) messageCache.get(k) - postTime) > cacheExpireMillis) {
					iterator.remove();
				}
			}
		}
		// A hit returns true without refreshing the stored time; a miss records the key and
		// returns false, so the first call for any key reports it as new.
		if (messageCache.containsKey(key)) {
			return true;
		} else {
			logger.debug("保存:缓存map  key:" + key + " value:" + postTime);
			messageCache.put(key, postTime);
		}
		return false;
	}

	public final String buildNotificationKey(StatusBarNotification sbn) {
		long postTime = sbn.getPostTime();
		// For example, package com.example.app posted at 5000 gives "com.example.app:5000".
		return sbn.getPackageName() + ":" + postTime;
	}

	public final MediaController resolveMediaController() {
		MediaController mediaController = this.mediaController;
		// The bound controller is reused only while it reports a playback state.
		if (mediaController != null && mediaController.getPlaybackState() != null) {
			return this.mediaController;
		}
		// A controller found here is returned but not bound, so mediaCallback is not registered on
		// it.
		mediaController = getMediaControllerFromNotifications();
		if (mediaController == null) {
			mediaController = getMediaControllerFromSessions();
		}
		if (mediaController == null) {
			return null;
		}
		PlaybackState playbackState = mediaController.getPlaybackState();
		// A controller with no playback state counts as unusable and gives null.
		if (playbackState == null) {
			return null;
		}
		return mediaController;
	}

	/**
	 * 检测两秒是否为播放器服务, 并更新播放器状态
	 */
	public final void bindCurrentMediaSession() {
		// Notification tokens come first, newest post first; the active session list is asked only
		// when no notification carries a token.
		MediaController mediaController = getMediaControllerFromNotifications();
		if (mediaController == null) {
			mediaController = getMediaControllerFromSessions();
		}
		if (mediaController == null) {
			// With no session found, the old one is released so its callbacks stop.
			unregisterMediaCallback();
			return;
		}

		// Rebinds only when the session token differs, so the 2 s scan leaves an unchanged session
		// alone and sends no repeated state.
		if(this.mediaController == null ||!this.mediaController.getSessionToken().equals(mediaController.getSessionToken())){
			unregisterMediaCallback();
			//绑定
			this.mediaController = mediaController;
			mediaController.registerCallback(mediaCallback);
			logger.debug("bindCurrentMediaSession success package=" + this.mediaController.getPackageName());
			// Sends the current state and title right after binding, because the callbacks report
			// only later changes.
			PlaybackState playbackState = this.mediaController.getPlaybackState();
			if (playbackState != null) {
				sendPlayStateToWatch(playbackState.getState());
			}
			MediaMetadata metadata = this.mediaController.getMetadata();
			if (metadata != null) {
				String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
				String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
				sendMusicInfoToWatch(title);
			}
		}
	}

	public final MediaController getMediaControllerFromNotifications() {
		try {
			StatusBarNotification[] activeNotifications = getActiveNotifications();
			// Sorting in place puts the newest notification first, so the most recently posted
			// media notification wins.
			Arrays.sort(activeNotifications, postTimeComparator);
			for (StatusBarNotification statusBarNotification : activeNotifications) {
				Notification notification = statusBarNotification.getNotification();
				if (notification != null) {
					Bundle extras = notification.extras;
					if (extras != null) {
						MediaSession.Token token = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
						if (token != null) {
							// Returns on the first token found; each call builds a new
							// MediaController.
							return new MediaController(this, token);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("getCurrentPlayer error", e);
		}
		return null;
	}

	public final MediaController getMediaControllerFromSessions() {
		List<MediaController> sessions;
		try {
			MediaSessionManager mediaSessionManager = getSystemService(MediaSessionManager.class);
			// Passing this listener's component lets getActiveSessions run; without granted
			// listener access it throws, and the catch returns null.
			sessions = mediaSessionManager.getActiveSessions(new ComponentName(this, NotifyService.class));
			if (sessions.isEmpty()) return null;
			MediaController sessionActive = null;
			for (MediaController session : sessions) {
				PlaybackState playbackState = session.getPlaybackState();
				if (playbackState == null) continue;
				// Prefers the first session whose state is not STATE_NONE and skips sessions with
				// no state; if none qualify, the first listed session is returned.
				if (playbackState.getState() != PlaybackState.STATE_NONE) {
					sessionActive = session;
					break;
				}
			}
			if (sessionActive != null) {
				return sessionActive;
			}
			return sessions.get(0);
		} catch (Exception e) {
			logger.error("getMediaControllerFallback error", e);
		}
		return null;
	}

	/**
	 * 发送音乐信息到手表
	 */
	public final void sendMusicInfoToWatch(String data){
		logger.error("sendMusicInfoToWatch: data-->"+data);
		BLEManager.getInstance().distributeMusicInfo(2,data);
	}

	public final void sendPlayStateToWatch(int playState){
		logger.error("sendPlayStateToWatch: playState-->"+playState);
		// Watch codes are 1 for playing, 2 for paused and 0 for every other state, such as stopped
		// or buffering.
		int musicStatus = 0;
		if (playState==PlaybackState.STATE_PLAYING) {
			musicStatus = 1;
		}else if (playState==PlaybackState.STATE_PAUSED) {
			musicStatus = 2;
		}
		BLEManager.getInstance().issueMusicStatus(musicStatus);
	}

	public final void startMediaSessionScan() {
		// Stops a second start from posting a duplicate scanTask chain.
		if (scanning) return;
		scanning = true;
		handler.post(scanTask);
		logger.debug("start media session scan");
	}

	public final void stopMediaSessionScan() {
		scanning = false;
		// Removes any queued run, so no further scan happens until the next start.
		handler.removeCallbacks(scanTask);
		logger.debug("stop media session scan");
	}

	public final void unregisterMediaCallback() {
		if (mediaController != null) {
			try {
				// A failure while unregistering is logged, and the field is cleared either way so
				// the next bind starts from nothing.
				mediaController.unregisterCallback(mediaCallback);
			} catch (Exception ex) {
				logger.error("unregisterCallback ex", ex);
			}
			mediaController = null;
		}
	}

}
