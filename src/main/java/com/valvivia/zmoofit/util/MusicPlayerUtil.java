/*
 * Builds lists of installed apps for two pickers. getSelectableApps returns non-system apps as
 * AppInfo entries. It drops the already-selected package, apps whose notification type the
 * device's function list already covers, and labels containing "com.". It marks each entry open if
 * its package is in DataManager's stored string list. getMusicPlayers returns MusicPlayer entries,
 * choosing by Android version between a fixed allow-list of player packages and an intent query
 * for audio viewers filtered by two block-lists. The list helpers build a new list on every call.
 */
package com.valvivia.zmoofit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.valvivia.zmoofit.bean.AppInfo;
import com.valvivia.zmoofit.bean.MusicPlayer;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.notification.NotificationType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerUtil {

    /**
     * Allow-list used by getMusicPlayers above Android Q; on those versions a player missing from
     * it is never offered.
     */
    public static List getKnownPlayerPackages() {
        List packages = new ArrayList();
        packages.add("com.spotify.music");
        packages.add("com.google.android.apps.youtube.music");
        packages.add("com.afmobi.boomplayer");
        packages.add("com.pandora.android");
        packages.add("com.apple.android.music");
        packages.add("com.media.music.mp3.musicplayer");
        packages.add("com.musicplayer.mp3music.s10music");
        packages.add("com.soundcloud.android");
        packages.add("com.amazon.mp3");
        packages.add("deezer.android.app");
        packages.add("com.melodis.midomiMusicIdentifier.freemium");
        packages.add("com.android.mediacenter");
        packages.add("cmccwm.mobilemusic"); // 咪咕音乐
        packages.add("cn.kuwo.player"); // 酷我音乐
        packages.add("com.kugou.android"); // 酷狗音乐
        packages.add("com.netease.cloudmusic"); // 网易云音乐
        packages.add("com.tencent.qqmusic"); // QQ音乐
        packages.add("fm.qingting.customize.samsung"); // 蜻蜓FM
        packages.add("com.miui.player");
        packages.add("com.sec.android.app.music");
        return packages;
    }

    /**
     * Same arguments and result as getSelectableApps.
     */
    public static List getInstalledApps(PackageManager packageManager, String selected) {
        return getSelectableApps(packageManager, selected);
    }

    /**
     * selected must be non-null, because equals is called on it for every package. The result
     * keeps the order of getInstalledPackages.
     */
    public static List getSelectableApps(PackageManager packageManager, String selected) {
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);
        List<AppInfo> apps = new ArrayList();
        // The stored list is read once, before the loop, and reused for every app's open flag.
        List<String> opened = DataManager.getStringList();
        FunctionList functionList = DataManager.getFunctionList();
        if (packs != null && packs.size() > 0) {
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if (isSystemApp(p)) {
                    continue;
                }
                String packageName = p.packageName;
                if (selected.equals(packageName)) {
                    continue;
                }
                String appName = p.applicationInfo.loadLabel(packageManager).toString();
                if (appName.contains("com.")) {
                    continue;
                }
                MessageEnum messageEnum = NotificationType.getMessageTypeOrDefault(packageName, null);
                // When the function list is null this filter removes nothing. Otherwise an app is
                // dropped if NotificationType maps its package to a MessageEnum the device already
                // lists.
                if (messageEnum != null && functionList != null && functionList.getMessageEnumList().contains(messageEnum)) {
                    continue;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setAppName(appName);
                appInfo.setPackageName(packageName);
                appInfo.setAppIcon(p.applicationInfo.loadIcon(packageManager));
                appInfo.setOpen(DataManager.listContains(opened, appInfo.getPackageName()));
                apps.add(appInfo);
            }
        }
        return apps;
    }

    /**
     * Packages dropped from the audio-viewer results in getMusicPlayers on Android Q and below.
     */
    public static List getVideoAppPackages() {
        List packages = new ArrayList();
        packages.add("com.baidu.netdisk");  // 百度网盘
        packages.add("com.baidu.searchbox"); // 百度
        packages.add("com.tencent.mobileqq");  // 手机QQ
        packages.add("com.qiyi.video");  // 爱奇艺
        packages.add("com.tencent.tim");
        packages.add("com.miui.video");  // MI 视频
        packages.add("com.tencent.androidqqmail");  // QQ邮箱
        packages.add("com.tencent.qqlive"); // 腾讯视频
        packages.add("com.tencent.mtt"); // QQ浏览器
        packages.add("com.samsung.android.app.soundpicker"); // 声音选择
        packages.add("com.duowan.mobile");  // YY
        return packages;
    }

    /**
     * Activity labels, not package names, dropped from the same results. The match is on exact
     * label text, so any other wording of a label passes through.
     */
    public static List getCloudDiskNames() {
        List names = new ArrayList();
        names.add("上传到网易云音乐云盘");
        names.add("上传至酷狗云盘");
        names.add("保存到钉钉云盘");
        names.add("保存到UC网盘");
        return names;
    }

    public static List getMusicPlayers(Context context) {
        List players = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        // Build.VERSION_CODES.Q is Android 10, so the allow-list branch runs from Android 11 on,
        // and the intent-query branch runs on 10 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            List<ApplicationInfo> infos = packageManager.getInstalledApplications(0);
            List knownPlayers = getKnownPlayerPackages();
            for (ApplicationInfo ai : infos) {
                String appName = ai.loadLabel(packageManager).toString();
                // An app is listed only if its package name and label are both non-empty and the
                // package is on the allow-list. Each match is also passed to LogUtil.info.
                if (!TextUtils.isEmpty(ai.packageName) && !TextUtils.isEmpty(appName) && knownPlayers.contains(ai.packageName)) {
                    LogUtil.info("ai.packageName = " + ai.packageName + ",appName = " + appName + ",ai.labelRes = " + ai.labelRes);
                    players.add(new MusicPlayer(ai.loadIcon(packageManager), appName, ai.packageName));
                }
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setDataAndType(Uri.fromFile(new File("")), "audio/*");
            List<ResolveInfo> infos = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (infos != null && infos.size() > 0) {
                List videoApps = getVideoAppPackages();
                List cloudDiskNames = getCloudDiskNames();
                for (ResolveInfo info : infos) {
                    // A package with several matching activities adds one entry per activity.
                    if (videoApps.contains(info.activityInfo.packageName) || cloudDiskNames.contains(info.loadLabel(packageManager).toString())) {
                        continue;
                    }
                    LogUtil.info("info.activityInfo.packageName = " + info.activityInfo.packageName + ",info.loadLabel(pm).toString() = " + info.loadLabel(packageManager).toString());
                    players.add(new MusicPlayer(info.loadIcon(packageManager), info.loadLabel(packageManager).toString(), info.activityInfo.packageName));
                }
            }
        }

        return players;
    }


    /**
     * True whenever FLAG_SYSTEM is set in applicationInfo.flags; getSelectableApps skips such
     * apps.
     */
    public static boolean isSystemApp(PackageInfo pInfo) {
        // 判断是否为用户应用程序，通过判断应用程序与用户的关系
        // 部分预装的应用程序自带flag FLAG_SYSTEM
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                || ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_SYSTEM);
    }
}
