/*
 * Static helpers that manage this app's notification listener, NotifyService, from outside the
 * service. One helper turns the service's manifest component on or off through the package
 * manager. Another reports whether the system lists this app's package as an enabled listener. A
 * third opens the system screen where the user grants listener access, and the rebind helper calls
 * the enable switch twice, first off and then on.
 */
package com.valvivia.zmoofit.util.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

public class CheckNotification {
	/**
	 * 设置通知监听服务是否启用
	 * 
	 * @param context Activity
	 * @param enable 启动还是禁用
	 */
	public static void setNotifyServiceEnabled(Context context, boolean enable){
		int newState;
		if(enable){
			newState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		}else{
			newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		}
		// DONT_KILL_APP keeps the app's process alive while the component state changes; the new
		// state persists until it is set again.
		context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, NotifyService.class), newState, PackageManager.DONT_KILL_APP);
	}

	/**
	 * 判断通知监听服务是否开启
	 * 
	 * @param context Activity
	 */
	public static boolean isNotificationListenerEnabled(Context context){
		// The check is per package, not per component, so any enabled listener in this app makes
		// it true.
		return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
	}

	/**
	 * 打开通知监听设置页面
	 */
	public static void openNotificationAccessSettings(Activity activity) {
		Intent intent = new Intent();

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				// The fallback reuses the same intent, so it keeps the action and NEW_TASK flag
				// and adds an explicit settings component; a failure here is only printed.
				intent.setComponent(new ComponentName("com.android.settings",
						"com.android.settings.Settings$NotificationAccessSettingsActivity"));
				intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
				activity.startActivity(intent);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * 重启服务
	 */
	public static void rebindNotifyService(Context context){
		// Disabling first means the component passes through a disabled state and always ends
		// enabled, whatever its state was before.
		setNotifyServiceEnabled(context, false);
		setNotifyServiceEnabled(context, true);
	}
}
