/*
 * Keeps the on-disk layout of custom sport resources for the current device and reads it back. The
 * shared static deviceInfo sets the folder and zip names, so setDeviceInfo must be called before
 * the path getters give the device's paths; until then both ids are -1. unzip extracts an archive
 * into a folder, with resolveEntry keeping each entry inside it, and listCustomSports and
 * readSignFile then read the extracted output folder. unzip logs and swallows its errors, and
 * readSignFile returns an empty string on a missing or unreadable file.
 */
package com.valvivia.zmoofit.util;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.constant.AppConstant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.zip.ExtraFieldUtils;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

public class CustomSportResourceManager {

    /**
     * Shared by every path getter and replaced wholesale by setDeviceInfo, so calls made
     * afterwards see the new ids.
     */
    public static DeviceInfo deviceInfo = new DeviceInfo();
    public final static LogUtil.Logger logger = LogUtil.Logger.forClass(CustomSportResourceManager.class);

    static {
        // Both ids start at -1, so before setDeviceInfo the folder name is "-1_-1_custom_sport".
        deviceInfo = new DeviceInfo();
        deviceInfo.setProjectId(-1);
        deviceInfo.setProductId(-1);
    }

    /**
     * Joins the lines of output/sign.txt with no separator, so a file holding "ab" and "cd" on two
     * lines yields "abcd"; returns "" when the file is missing or a read fails.
     */
    public static String readSignFile() {
        File signFile = new File(getOutputDir(), "sign.txt");
        if (!signFile.exists()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        try {
            final FileReader fileReader = new FileReader(signFile);
            final BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }

    /**
     * Resolves to <baseDir>/custom_sport/<projectId>_<productId>_custom_sport/output; with ids 3
     * and 7 the middle folder is "3_7_custom_sport".
     */
    public static String getOutputDir() {
        return new File(getSportResourceDir(), "output").getAbsolutePath();
    }

    public static String getSportResourceDir() {
        return new File(getCustomSportDir(), getSportResourceName()).getAbsolutePath();
    }

    public static String getCustomSportDir() {
        return new File(AppConstant.baseDir, "custom_sport").getAbsolutePath();
    }

    /**
     * Turns each entry of the output directory whose name contains a dash into one item, reading
     * the name as sportType-parentId-index-desc: "12-3-0-run" gives type 12, parent 3, index 0 and
     * desc "run". Only the fourth dash-separated part becomes desc. A name with fewer than four
     * parts, or a non-number in the first three, throws an unchecked exception that is not caught
     * here. An empty list comes back when the output directory is missing.
     */
    public static List<SportCustomItem> listCustomSports() {
        List<SportCustomItem> mSportCustomItems = new ArrayList<>();
        File outPutFile = new File(CustomSportResourceManager.getOutputDir());
        if (outPutFile.exists() && outPutFile.isDirectory()) {
            for (File file : outPutFile.listFiles()) {
                String fileName = file.getName();
                if (fileName.contains("-")) {
                    int sportType = Integer.parseInt(fileName.split("-")[0]);
                    SportCustomItem item = new SportCustomItem();
                    item.setParentId(Integer.parseInt(fileName.split("-")[1]));
                    item.setIndex(Integer.parseInt(fileName.split("-")[2]));
                    item.setDesc(fileName.split("-")[3]);
                    item.setSportTypeId(sportType);
                    for (File childFile : file.listFiles()) {
                        String childFileName = childFile.getName();
                        // The "preview-bg" test must come before "preview-", because such names
                        // also start with "preview-" and would otherwise be taken as the preview
                        // file; when several children match one prefix, the last one listed wins.
                        if (childFileName.startsWith("preview-bg")) {
                            item.setPreviewBgFile(childFile.getAbsolutePath());
                        } else if (childFileName.startsWith("preview-")) {
                            item.setPreviewFile(childFile.getAbsolutePath());
                        } else if (childFileName.startsWith("update-")) {
                            item.setBinFile(childFile.getAbsolutePath());
                        }
                    }
                    mSportCustomItems.add(item);
                }
            }
        }
        return mSportCustomItems;
    }

    /**
     * The zip sits in the custom_sport folder beside the resource folder, named like it with
     * ".zip" added, e.g. "3_7_custom_sport.zip".
     */
    public static String getSportZipPath() {
        return new File(getCustomSportDir(), getSportZipName()).getAbsolutePath();
    }

    public static final String getSportResourceName(){
        return deviceInfo.getProjectId() + "_" + deviceInfo.getProductId() + "_custom_sport";
    }

    public static final String getSportZipName(){
        return deviceInfo.getProjectId() + "_" + deviceInfo.getProductId() + "_custom_sport.zip";
    }

    /**
     * Entry names are decoded as GBK; the caller owns the returned stream and must close it.
     */
    public static ZipArchiveInputStream openZipStream(File zipFile) throws FileNotFoundException {
        // 明确指定字符集（根据压缩包实际编码调整）
        return new ZipArchiveInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)),
                "GBK"
        );
    }

    public static void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }

    /**
     * Extracts every entry of the zip at filePath under destDirPath, creating the destination if
     * needed and overwriting existing files. Entries that resolve outside the destination are
     * logged and skipped. Any exception ends the extraction and leaves what was already written in
     * place, and the elapsed time is printed either way.
     */
    public static void unzip(String filePath, String destDirPath) {
        long startTime = System.currentTimeMillis();
        try {
            {
                // Class.forName initializes ExtraFieldUtils up front, so a failure in its static
                // setup surfaces here as ExceptionInInitializerError and is caught by the outer
                // handler before any file is touched.
                try {
                    // 使 ClassNotFoundException 的捕获可以通过编译
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // 触发 ExtraFieldUtils 类加载
                    Class.forName(ExtraFieldUtils.class.getName());
                } catch (java.lang.ClassNotFoundException e) {
                    logger.error("ExtraFieldUtils 类未找到: " + e.getMessage());
                }
            }

            try (ZipArchiveInputStream zipArchiveInputStream = openZipStream(new File(filePath))) {
                final File base = new File(destDirPath);

                if (!base.exists()) {
                    base.mkdirs();
                }

                ZipArchiveEntry zipArchiveEntry;

                while ((zipArchiveEntry = zipArchiveInputStream.getNextZipEntry()) != null) {
                    // resolveEntry can also throw IOException while canonicalizing, which ends the
                    // whole extraction.
                    File target = resolveEntry(base, zipArchiveEntry.getName());
                    if (target == null) {
                        logger.error("解压条目超出目标目录: " + zipArchiveEntry.getName());
                        continue;
                    }

                    if (zipArchiveEntry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }

                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // Parent folders are created for each file because an archive need not
                        // list a directory entry before the files inside it.
                        target.getParentFile().mkdirs();
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
                        logger.debug("解压文件的当前路径为:" + destDirPath + zipArchiveEntry.getName());
                        // Copies only the current entry: the zip stream reports end of data at the
                        // entry boundary, and the next getNextZipEntry moves on.
                        IOUtils.copy(zipArchiveInputStream, bufferedOutputStream);
                    } finally {
                        IOUtils.closeQuietly(bufferedOutputStream);
                    }
                }
            }
        } catch (ExceptionInInitializerError error) {
            logger.error("Commons Compress 初始化失败: " + error.getMessage());
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error("解压文件出错: " + ex.getMessage());
        }
        long endTime = System.currentTimeMillis();
        System.out.println("耗费时间： " + (endTime - startTime) + " ms");
    }

    /**
     * Canonicalizes both paths, which collapses "." and ".." and follows symbolic links, then
     * accepts the target only if it is the base itself or lies under the base plus a separator.
     * With base /data/out, "../x" becomes /data/x and returns null. The separator also keeps
     * /data/out2/x from passing as a child of /data/out.
     */
    private static File resolveEntry(File base, String name) throws IOException {
        File baseDir = base.getCanonicalFile();
        File target = new File(baseDir, name).getCanonicalFile();
        String basePath = baseDir.getPath();
        String targetPath = target.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            return null;
        }
        return target;
    }
}
