/*
 * Builds the byte images that are sent to the watch: custom dial pictures, a prayer-time table,
 * custom sport files, assisted-positioning data and local music. Each public packer first lays out
 * a type-specific header with its own length and CRC fields and joins it to the payload. It then
 * computes a 64-byte outer header over that block and returns the outer header followed by the
 * block. The packers share no state and can be called in any order. Files are read whole into
 * memory by readFile, and a null from it or from the bitmap converter makes the packer return
 * null.
 */
package com.veldetra.sdk.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.CustomSportInfo;
import com.veldetra.sdk.bean.HijriInfo;
import com.veldetra.sdk.bean.LocalMusicInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 手表ota文件打包工具
 */
public class OtaUtil {

    /**
     * Prefix added to the read success or failure messages that readFile logs.
     */
    private static final String TAG = OtaUtil.class.getSimpleName() + "--->>>";

    /**
     * Packs a dial from one source bitmap, which is scaled and center-cropped by
     * ThumbnailUtils.extractThumbnail twice: once to the thumbnail size and once to the full size.
     * The result is the 64-byte outer header, the 1372-byte online head, the thumbnail RGB565 data
     * and the full-size RGB565 data. With a 100x100 thumbnail and a 240x240 full image this is 64
     * + 1372 + 20000 + 115200 = 136636 bytes.
     */
    public static byte[] customOta(Bitmap bitmap, int fullBitmapWidth, int fullBitmapHeight, int thumbWidth, int thumbHeight) {
        // The first argument fills the two-byte field at offset 8 of the online head, and here it
        // is always 0.
        byte[] onLineFileHeadData = packOnlineFileHead(0, fullBitmapWidth, fullBitmapHeight, thumbWidth, thumbHeight);

        // 缩略图
        Bitmap thumbnail = ThumbnailUtils
                .extractThumbnail(bitmap, thumbWidth, thumbHeight);
        byte[] onLineFileDataData = packOnlineFileData(thumbnail);
        // packOnlineFileData returns null for a null bitmap and an empty array for a zero-pixel
        // one. Either case aborts the whole dial, so the caller gets null instead of a partial
        // image.
        if (onLineFileDataData == null || onLineFileDataData.length == 0) {
            return null;
        }
        // 原图
        Bitmap fullBitmap = ThumbnailUtils.extractThumbnail(bitmap,
                fullBitmapWidth, fullBitmapHeight);
        byte[] onLineFileFullDataData = packOnlineFileData(fullBitmap);
        if (onLineFileFullDataData == null || onLineFileFullDataData.length == 0) {
            return null;
        }

        // The online block is assembled once only so packOtaFileHead can measure it and take its
        // CRC. The same bytes are then copied again behind the header.
        byte[] test = new byte[onLineFileHeadData.length + onLineFileDataData.length + onLineFileFullDataData.length];
        System.arraycopy(onLineFileHeadData, 0, test, 0, onLineFileHeadData.length);
        System.arraycopy(onLineFileDataData, 0, test, onLineFileHeadData.length, onLineFileDataData.length);
        System.arraycopy(onLineFileFullDataData, 0, test, onLineFileHeadData.length + onLineFileDataData.length, onLineFileFullDataData.length);
        // The same array is passed for both arguments, so the two length fields in the outer
        // header hold the same value, and so do the two CRC fields.
        byte[] otaFileHead = packOtaFileHead(test, test);
        // Final layout: outer header at 0, online head at 64, thumbnail pixels at 64 + 1372, full
        // image after those. The thumbnail is already 2 * thumbWidth * thumbHeight bytes long, so
        // this matches the offset stored inside the online head.
        byte[] macLabData = new byte[otaFileHead.length + onLineFileHeadData.length + onLineFileDataData.length + onLineFileFullDataData.length];
        System.arraycopy(otaFileHead, 0, macLabData, 0, otaFileHead.length);
        System.arraycopy(onLineFileHeadData, 0, macLabData, otaFileHead.length, onLineFileHeadData.length);
        System.arraycopy(onLineFileDataData, 0, macLabData, otaFileHead.length + onLineFileHeadData.length, onLineFileDataData.length);
        System.arraycopy(onLineFileFullDataData, 0, macLabData, otaFileHead.length + onLineFileHeadData.length + onLineFileDataData.length, onLineFileFullDataData.length);
        return macLabData;
    }

    /**
     * Same layout as the single-bitmap overload, but the thumbnail bitmap comes from the caller as
     * it is and only sourceBmp is scaled. The thumbnail offset written into the online head is
     * still computed from thumbWidth and thumbHeight. The given bitmap therefore has to be exactly
     * that size for the offset to point at the full image.
     */
    public static byte[] customOta(Bitmap sourceBmp, Bitmap thumbBitmap, int fullBitmapWidth, int fullBitmapHeight, int thumbWidth, int thumbHeight) {
        byte[] onLineFileHeadData = packOnlineFileHead(0, fullBitmapWidth, fullBitmapHeight, thumbWidth, thumbHeight);

        // 缩略图
        byte[] onLineFileDataData = packOnlineFileData(thumbBitmap);
        // A null or zero-pixel thumbnail aborts before the full-size image is scaled.
        if (onLineFileDataData == null || onLineFileDataData.length == 0) {
            return null;
        }
        // 原图
        Bitmap fullBitmap = ThumbnailUtils
                .extractThumbnail(sourceBmp, fullBitmapWidth, fullBitmapHeight);
        byte[] onLineFileFullDataData = packOnlineFileData(fullBitmap);
        if (onLineFileFullDataData == null || onLineFileFullDataData.length == 0) {
            return null;
        }

        // Temporary copy of the online block, used only as input for the outer header's length and
        // CRC.
        byte[] test = new byte[onLineFileHeadData.length + onLineFileDataData.length + onLineFileFullDataData.length];
        System.arraycopy(onLineFileHeadData, 0, test, 0, onLineFileHeadData.length);
        System.arraycopy(onLineFileDataData, 0, test, onLineFileHeadData.length, onLineFileDataData.length);
        System.arraycopy(onLineFileFullDataData, 0, test, onLineFileHeadData.length + onLineFileDataData.length, onLineFileFullDataData.length);
        byte[] otaFileHead = packOtaFileHead(test, test);
        byte[] macLabData = new byte[otaFileHead.length + onLineFileHeadData.length + onLineFileDataData.length + onLineFileFullDataData.length];
        System.arraycopy(otaFileHead, 0, macLabData, 0, otaFileHead.length);
        System.arraycopy(onLineFileHeadData, 0, macLabData, otaFileHead.length, onLineFileHeadData.length);
        System.arraycopy(onLineFileDataData, 0, macLabData, otaFileHead.length + onLineFileHeadData.length, onLineFileDataData.length);
        System.arraycopy(onLineFileFullDataData, 0, macLabData, otaFileHead.length + onLineFileHeadData.length + onLineFileDataData.length, onLineFileFullDataData.length);
        return macLabData;
    }

    /**
     * Builds the prayer-clock file: a 32-byte header, then 10 bytes per prayer event, wrapped in
     * the 64-byte outer header. The total is 96 + 10 * n, so 30 events give 64 + 32 + 300 = 396
     * bytes. Each date and time field is cast to a single byte, so only the low 8 bits of the year
     * and the other values are stored.
     */
    public static byte[] packPrayClock(HijriInfo info) {
        // Version is forced to at least 1, unlike the sport and location packers, which only clamp
        // to 0.
        byte[] prayClockFileContent = new byte[32];
        //0 2个字节白
        System.arraycopy(new byte[2], 0, prayClockFileContent, 0, 2);
        //2 1个字节版本号
        prayClockFileContent[2] = (byte) Math.max(1, info.getVersion());
        //3 1个字节年
        prayClockFileContent[3] = (byte) info.getYear();
        //4 1个字节月
        prayClockFileContent[4] = (byte) info.getMonth();
        //5 1个字节日
        prayClockFileContent[5] = (byte) info.getDay();
        //6 1个字节时
        prayClockFileContent[6] = (byte) info.getHour();
        //7 1个字节分
        prayClockFileContent[7] = (byte) info.getMinute();
        //8 1个字节秒
        prayClockFileContent[8] =  (byte) info.getSecond();
        //9 2个字节祈祷事件个数
        byte[] oneHeadData = ByteDataConvertUtil.intToBytes(info.getPrayEvents().size(), 2);
        // The event count is stored in two bytes at offset 9, ahead of the data length and data
        // CRC that follow.
        System.arraycopy(oneHeadData, 0, prayClockFileContent, 9, oneHeadData.length);
        // The event table is built before the header is finished because its length and CRC go
        // into header offsets 11 and 15.
        byte[] headData = convertHijriInfo(info);
        //11 祈祷时间数据的长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(headData.length, 4), 0, prayClockFileContent, 11, oneHeadData.length);
        //15 4个字节祈祷时间数据CRC校验
        System.arraycopy(CrcUtil.getCrc32Check(headData), 0, prayClockFileContent, 15, 4);
        //19 9个字节保留
        System.arraycopy(createBytes(9, (byte) 0xff), 0, prayClockFileContent, 19, 9);
        //28
        //头部4个字节CRC校验,不包括这4个字节
        byte[] crc32CheckTest = new byte[prayClockFileContent.length - 4];
        // The header CRC covers bytes 0 to 27. It has to be computed after every other field is
        // written, and it is stored in the last four bytes.
        System.arraycopy(prayClockFileContent, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, prayClockFileContent, 28, 4);

        // dialBin (header plus events) exists only to feed the outer header's length and CRC. The
        // returned array is rebuilt from the same pieces.
        byte[] dialBin = new byte[headData.length + 32];
        System.arraycopy(prayClockFileContent, 0, dialBin, 0, 32);
        System.arraycopy(headData, 0, dialBin, 32, headData.length);

        // The outer header's length is 32 + 10 * n, and its CRC spans both the 32-byte header and
        // the event data.
        byte[] bytes = packOtaFileHeadPray(dialBin, dialBin);
        LogUtil.d("头部file head:" + ByteDataConvertUtil.bytesToHexString(bytes));
        // Returned layout: outer header at 0, 32-byte prayer header at 64, event table at 96.
        byte[] dp_bin = new byte[headData.length + 32 + bytes.length];
        LogUtil.d("" + ByteDataConvertUtil.bytesToHexString(prayClockFileContent));
        System.arraycopy(bytes, 0, dp_bin, 0, bytes.length);
        System.arraycopy(prayClockFileContent, 0, dp_bin, bytes.length, 32);
        System.arraycopy(headData, 0, dp_bin, bytes.length + 32, headData.length);
        LogUtil.d("" + "文件file head:" + ByteDataConvertUtil.bytesToHexString(headData));
        return dp_bin;
    }

    /**
     * 自定义运动
     *
     * @param file      文件路径
     * @param sportType 运动类型
     */
    public static byte[] packCustomSportJL(String file, int sportType) {
        // A null from readFile (an I/O failure) stops packing. An empty array still passes and
        // produces a header with length 0.
        byte[] fileBytes = readFile(file);
        if (fileBytes == null) {
            return null;
        }
        // The 31-byte header: 2 zero bytes, version 1 at offset 2, fixed constant bytes at offsets
        // 3 to 8, and sportType at 9. The file length is at 10 and the file CRC at 14, followed by
        // 9 zero bytes and a header CRC at 27. The bytes at 3 to 8 are constants, not the current
        // time.
        byte[] fileHead = new byte[31];
        // 头部2个字节没用

        //0 2个字节
        System.arraycopy(new byte[2], 0, fileHead, 0, 2);

        //2 1个字节版本号
        fileHead[2] = (byte) Math.max(0, 1);
        //3 1个字节年 1个字节月 1个字节日 1个字节时 1个字节分
        fileHead[3] = (byte) 23;
        // These header bytes are fixed literals and do not depend on the file or the sport type.
        fileHead[4] = (byte) 8;
        fileHead[5] = (byte) 18;
        fileHead[6] = (byte) 10;
        fileHead[7] = (byte) 44;
        //8
        fileHead[8] = (byte) 43;
        //9
        fileHead[9] = (byte) sportType;
        //10 4个字节块大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(fileBytes.length, 4), 0, fileHead, 10, 4);
        //14 4个字节crc校验  不包括头
        System.arraycopy(CrcUtil.getCrc32Check(fileBytes), 0, fileHead, 14, 4);
        //18 9个字节保留
        System.arraycopy(new byte[9], 0, fileHead, 18, 9);

        //27
        //头部4个字节crc校验 不包括这4个字节
        byte[] crc32CheckTest = new byte[fileHead.length - 4];
        // The header CRC covers the first 27 bytes, including the file length and file CRC, so
        // those must be written first.
        System.arraycopy(fileHead, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, fileHead, 27, 4);

        // Inner block: the 31-byte header directly followed by the raw file bytes.
        byte[] dp_bin = new byte[fileBytes.length + 31];
        System.arraycopy(fileHead, 0, dp_bin, 0, 31);
        System.arraycopy(fileBytes, 0, dp_bin, 31, fileBytes.length);

        // The returned array is 64 + 31 + file length bytes. A 1000-byte file gives 1095.
        byte[] bytes = packOtaFileHeadAssist(dp_bin, dp_bin);
        byte[] dial_bin = new byte[dp_bin.length + bytes.length];
        System.arraycopy(bytes, 0, dial_bin, 0, bytes.length);
        System.arraycopy(fileHead, 0, dial_bin, bytes.length, 31);
        System.arraycopy(fileBytes, 0, dial_bin, bytes.length + 31, fileBytes.length);
        return dial_bin;
    }

    /**
     * 自定义运动
     *
     * @param info 自定义运动信息
     */
    public static byte[] packCustomSportRk(CustomSportInfo info) {
        // Same 31-byte layout as packCustomSportJL, except the version and sport type come from
        // the info object. Returns null when the file cannot be read.
        byte[] fileBytes = readFile(info.getFile());
        if (fileBytes == null) {
            return null;
        }

        // Cast to a byte at offset 9, so only the low 8 bits of the sport type reach the file.
        int sportType = info.getSportType();

        byte[] fileHead = new byte[31];
        // 头部2个字节没用

        //0 2个字节
        System.arraycopy(new byte[2], 0, fileHead, 0, 2);

        //2 1个字节版本号
        fileHead[2] = (byte) Math.max(0, info.getVersion());
        //3 1个字节年 1个字节月 1个字节日 1个字节时 1个字节分
        fileHead[3] = (byte) 23;
        fileHead[4] = (byte) 8;
        fileHead[5] = (byte) 18;
        fileHead[6] = (byte) 10;
        fileHead[7] = (byte) 44;
        //8
        //9
        fileHead[8] = (byte) 43;
        // Offset 8 keeps the same constant as the other packers, and offset 9 carries the sport
        // type.
        fileHead[9] = (byte) sportType;
        //10 4个字节块大小
        byte[] fileLengthBytes = ByteDataConvertUtil.intToBytes(fileBytes.length, 4);
        System.arraycopy(fileLengthBytes, 0, fileHead, 10, fileLengthBytes.length);
        //14 4个字节crc校验  不包括头
        byte[] crcBytes2 = CrcUtil.getCrc32Check(fileBytes);
        System.arraycopy(crcBytes2, 0, fileHead, 14, crcBytes2.length);
        //18 9个字节保留
        System.arraycopy(new byte[9], 0, fileHead, 18, 9);
        //27
        //头部4个字节crc校验 不包括这4个字节
        byte[] crc32CheckTest = new byte[fileHead.length - 4];
        System.arraycopy(fileHead, 0, crc32CheckTest, 0, crc32CheckTest.length);
        byte[] crc32CheckBytes = CrcUtil.getCrc32Check(crc32CheckTest);
        System.arraycopy(crc32CheckBytes, 0, fileHead, 27, crc32CheckBytes.length);


        // The file bytes are appended after the completed header, and the outer header is then
        // computed over this whole block.
        byte[] dp_bin = new byte[fileBytes.length + 31];
        System.arraycopy(fileHead, 0, dp_bin, 0, 31);
        System.arraycopy(fileBytes, 0, dp_bin, 31, fileBytes.length);

        // packOtaFileHeadAssist writes the same 64-byte layout as the other outer-header builders.
        byte[] bytes = packOtaFileHeadAssist(dp_bin, dp_bin);

        byte[] dial_bin = new byte[dp_bin.length + bytes.length];
        System.arraycopy(bytes, 0, dial_bin, 0, bytes.length);
        System.arraycopy(fileHead, 0, dial_bin, bytes.length, 31);
        System.arraycopy(fileBytes, 0, dial_bin, bytes.length + 31, fileBytes.length);
        return dial_bin;
    }

    /**
     * 辅助支持定位
     *
     * @param info 辅助定位信息
     */
    public static byte[] packAssistSupportLocation(AssistSupportLocationInfo info) {
        // Reads all four satellite data files. Any single unreadable file makes the method return
        // null, without a partial package.
        byte[] gpsFile = readFile(info.getGpsFile());
        byte[] gloFile = readFile(info.getGloFile());
        byte[] galFile = readFile(info.getGalFile());
        byte[] bdsFile = readFile(info.getBdsFile());
        // The four files are checked together after all are read, so every path is opened even
        // when an earlier one already failed.
        if (gpsFile == null || gloFile == null || galFile == null || bdsFile == null) {
            return null;
        }
        // Payload size before the 16-byte table of lengths. An int sum, so the four files together
        // must stay below the int range.
        int sum = gpsFile.length + gloFile.length + galFile.length + bdsFile.length;

        // Payload layout: four 4-byte lengths in the order gps, glo, gal, bds, then the files in
        // that same order. With lengths 1000, 2000, 500 and 700, the files start at 16, 1016, 3016
        // and 3516, and the payload is 4216 bytes.
        byte[] bytes = new byte[sum + 16];
        System.arraycopy(ByteDataConvertUtil.intToBytes(gpsFile.length, 4), 0, bytes, 0, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(gloFile.length, 4), 0, bytes, 4, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(galFile.length, 4), 0, bytes, 8, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(bdsFile.length, 4), 0, bytes, 12, 4);
        // Each file starts right after the previous one, so a reader finds it by adding the
        // earlier lengths from the table to 16.
        System.arraycopy(gpsFile, 0, bytes, 16, gpsFile.length);
        System.arraycopy(gloFile, 0, bytes, 16 + gpsFile.length, gloFile.length);
        System.arraycopy(galFile, 0, bytes, 16 + gpsFile.length + gloFile.length, galFile.length);
        System.arraycopy(bdsFile, 0, bytes, 16 + gpsFile.length + gloFile.length + galFile.length, bdsFile.length);

        // The 32-byte header: version at 2, constant bytes at 3 to 8, payload length at 9, payload
        // CRC at 13, 11 zero bytes at 17, and a header CRC at 28. There is no sport-type byte, so
        // the fields sit one byte earlier than in the 31-byte sport header.
        byte[] fileHead = new byte[32];
        System.arraycopy(new byte[2], 0, fileHead, 0, 2);
        //2 1个字节版本号、
        fileHead[2] = (byte) Math.max(0, info.getVersion());
        //3 1个字节年 1个字节月 1个字节日 1个字节时 1个字节分
        fileHead[3] = (byte) 23;
        // Fixed constants, identical to those in the sport and prayer-independent packers.
        fileHead[4] = (byte) 8;
        fileHead[5] = (byte) 18;
        fileHead[6] = (byte) 10;
        fileHead[7] = (byte) 44;
        fileHead[8] = (byte) 43;
        //9 4个字节块大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(bytes.length, 4), 0, fileHead, 9, 4);
        //13 4个字节crc校验
        System.arraycopy(CrcUtil.getCrc32Check(bytes), 0, fileHead, 13, 4);
        //17 11个字节保留
        System.arraycopy(new byte[11], 0, fileHead, 17, 11);
        //28 4个字节crc校验
        byte[] crc32CheckTest = new byte[28];
        // The header CRC covers bytes 0 to 27, all of which are final by now.
        System.arraycopy(fileHead, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, fileHead, 28, 4);

        byte[] dp_bin = new byte[bytes.length + 32];
        System.arraycopy(fileHead, 0, dp_bin, 0, 32);
        System.arraycopy(bytes, 0, dp_bin, 32, bytes.length);

        // For the example above the result is 64 + 32 + 4216 = 4312 bytes.
        byte[] bytes2 = packOtaFileHeadAssistLocation(dp_bin, dp_bin);
        byte[] dial_bin = new byte[dp_bin.length + bytes2.length];
        System.arraycopy(bytes2, 0, dial_bin, 0, bytes2.length);
        System.arraycopy(fileHead, 0, dial_bin, bytes2.length, 32);
        System.arraycopy(bytes, 0, dial_bin, bytes2.length + 32, bytes.length);
        return dial_bin;
    }

    /**
     * 辅助支持定位
     *
     * @param file 文件路径
     */
    public static byte[] packAssistSupportLocationPgl(String file) {
        // Single-file variant of the assisted-location package. The raw file is the payload, with
        // no length table, and the version is fixed at 1.
        byte[] fileBytes = readFile(file);
        if (fileBytes == null) {
            return null;
        }

        byte[] fileHead = new byte[32];
        System.arraycopy(new byte[2], 0, fileHead, 0, 2);
        //2 1个字节版本号、
        fileHead[2] = (byte) Math.max(0, 1);
        //3 1个字节年 1个字节月 1个字节日 1个字节时 1个字节分
        fileHead[3] = (byte) 23;
        // Same constant bytes at offsets 3 to 8 as packAssistSupportLocation.
        fileHead[4] = (byte) 8;
        fileHead[5] = (byte) 18;
        fileHead[6] = (byte) 10;
        fileHead[7] = (byte) 44;
        fileHead[8] = (byte) 43;
        //9 4个字节块大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(fileBytes.length, 4), 0, fileHead, 9, 4);
        //13 4个字节crc校验
        System.arraycopy(CrcUtil.getCrc32Check(fileBytes), 0, fileHead, 13, 4);
        //17 11个字节保留
        System.arraycopy(new byte[11], 0, fileHead, 17, 11);
        //28 4个字节crc校验
        byte[] crc32CheckTest = new byte[28];
        System.arraycopy(fileHead, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, fileHead, 28, 4);

        // Inner block: 32-byte header plus file, then the 64-byte outer header is prefixed, so the
        // total is 96 + file length.
        byte[] dp_bin = new byte[fileBytes.length + 32];
        System.arraycopy(fileHead, 0, dp_bin, 0, 32);
        System.arraycopy(fileBytes, 0, dp_bin, 32, fileBytes.length);

        byte[] bytes2 = packOtaFileHeadAssistLocation(dp_bin, dp_bin);
        byte[] dial_bin = new byte[dp_bin.length + bytes2.length];
        System.arraycopy(bytes2, 0, dial_bin, 0, bytes2.length);
        System.arraycopy(fileHead, 0, dial_bin, bytes2.length, 32);
        System.arraycopy(fileBytes, 0, dial_bin, bytes2.length + 32, fileBytes.length);
        return dial_bin;
    }

    /**
     * Packs a music file behind a variable-length header that embeds the UTF-8 file name. Returns
     * null if the file cannot be read.
     */
    public static byte[] packLocalMusic(LocalMusicInfo info) {
        byte[] fileBytes = readFile(info.getFile());
        if (fileBytes == null) {
            return null;
        }
        String fileName = info.getFileName();

        // A null file name from the info object causes a NullPointerException on the next call.
        byte[] fileNamebBytes = null;
        try {
            // UTF-8 is a charset every Java platform must provide, so the catch only converts the
            // checked exception.
            fileNamebBytes = fileName.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // Header size is 16 + n for an n-byte name: 4 fixed bytes, the name, then length, file CRC
        // and header CRC at 4 bytes each. A 5-byte name such as "a.mp3" gives a 21-byte header.
        byte[] fileHead = new byte[4 + 12 + fileNamebBytes.length];
        System.arraycopy(new byte[2], 0, fileHead, 0, 2);
        ///2 1个字节版本号、
        fileHead[2] = (byte) Math.max(0, info.getVersion());
        ///3 1个字节文件名称长度
        fileHead[3] = (byte) fileNamebBytes.length;
        //4字节开始 存放文件名字节数据
        System.arraycopy(fileNamebBytes, 0, fileHead, 4, fileNamebBytes.length);
        // Length fields follow the name, so their offsets move with n. For n = 5, the file length
        // is at 9, the file CRC at 13 and the header CRC at 17.
        System.arraycopy(ByteDataConvertUtil.intToBytes(fileBytes.length, 4), 0, fileHead, fileNamebBytes.length + 4, 4);
        //文件的crc校验
        System.arraycopy(CrcUtil.getCrc32Check(fileBytes), 0, fileHead, fileNamebBytes.length + 8, 4);
        //文件头的crc校验 不包含头的crc完整度
        byte[] crc32CheckTest = new byte[fileNamebBytes.length + 12];
        // The header CRC covers bytes 0 to 11 + n, everything before its own 4 bytes.
        System.arraycopy(fileHead, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, fileHead, fileNamebBytes.length + 12, 4);

        // Inner block: header plus music file, and the outer header is computed over both.
        byte[] dp_bin = new byte[fileBytes.length + fileHead.length];
        System.arraycopy(fileHead, 0, dp_bin, 0, fileHead.length);
        System.arraycopy(fileBytes, 0, dp_bin, fileHead.length, fileBytes.length);

        byte[] bytes = packOtaFileHeadMusic(dp_bin, dp_bin);

        byte[] dial_bin = new byte[dp_bin.length + bytes.length];
        System.arraycopy(bytes, 0, dial_bin, 0, bytes.length);
        System.arraycopy(fileHead, 0, dial_bin, bytes.length, fileHead.length);
        // Writing the file at fileHead.length + bytes.length places it right after the 64-byte
        // outer header and the music header.
        System.arraycopy(fileBytes, 0, dial_bin, fileHead.length + bytes.length, fileBytes.length);
        return dial_bin;
    }

    /**
     * 文件头
     */
    private static byte[] packOnlineFileHead(int batteryType, int fullBitmapWidth, int fullBitmapHeight, int thumbWidth, int thumbHeight) {
        // Builds the 1372-byte online head that precedes the pixel data. It has a 372-byte info
        // part and a 1000-byte data-head part, and the 1372 constant at offset 4 of the data head
        // is their sum.
        byte[] infoHead = new byte[348 + 24];
        System.arraycopy(new byte[8], 0, infoHead, 0, 8);
        // batteryType is a two-byte field after 8 zero bytes, and the customOta callers pass 0.
        System.arraycopy(ByteDataConvertUtil.intToBytes(batteryType, 2), 0, infoHead, 8, 2);

        System.arraycopy(new byte[10], 0, infoHead, 10, 10);
        //20
        System.arraycopy(ByteDataConvertUtil.intToBytes(fullBitmapWidth, 2), 0, infoHead, 20, 2);
        //22
        System.arraycopy(ByteDataConvertUtil.intToBytes(fullBitmapHeight, 2), 0, infoHead, 22, 2);

        // Bytes 24 to 371 are filled with 0xff. The width and height at 20 and 22 are the full
        // image size, not the thumbnail size.
        System.arraycopy(createBytes(348, (byte) 0xff), 0, infoHead, 24, 348);

        // Data-head part: 4 zero bytes, a 4-byte value, then 992 bytes of 0xff.
        byte[] FileDataHead = new byte[1000];
        byte[] b = new byte[4];
        System.arraycopy(b, 0, FileDataHead, 0, 4);
        // 1372 plus 2 bytes per thumbnail pixel is where the full image starts, measured from the
        // beginning of the online head. A 100x100 thumbnail gives 1372 + 20000 = 21372.
        System.arraycopy(ByteDataConvertUtil.intToBytes(1372 + (thumbWidth * thumbHeight) * 2, 4), 0, FileDataHead, 4, 4);

        // The fill overload of createBytes is chosen because the second argument is cast to byte.
        byte[] placeBlock = createBytes(992, (byte) 0xff);
        System.arraycopy(placeBlock, 0, FileDataHead, 8, 992);

        // Info part first, then data head, giving 1372 bytes in total.
        byte[] onLineFileHeadData = new byte[FileDataHead.length + infoHead.length];
        System.arraycopy(infoHead, 0, onLineFileHeadData, 0, infoHead.length);
        System.arraycopy(FileDataHead, 0, onLineFileHeadData, infoHead.length, FileDataHead.length);
        return onLineFileHeadData;
    }

    /**
     * 文件信息，把图片像素转换为RGB565数据
     */
    private static byte[] packOnlineFileData(Bitmap fullBitmap) {
        // Converts a bitmap to RGB565 at 2 bytes per pixel, high byte first. A null bitmap yields
        // null, and a zero-pixel bitmap yields an empty array; customOta treats both as failure.
        if (fullBitmap == null) {
            return null;
        }
        int width = fullBitmap.getWidth();
        int height = fullBitmap.getHeight();
        LogUtil.i("在线表盘文件数据,width = " + width + ",height = " + height);
        // Width times height is an int product, so the buffers assume it fits in an int, and the
        // byte buffer is twice that size.
        int[] dataRGB888 = new int[width * height];
        byte[] dataRGB565 = new byte[width * height * 2];

        int k = 0;
        // getPixels fills the array row by row with ARGB ints, using width as the stride, so pixel
        // (x, y) is at y * width + x.
        fullBitmap.getPixels(dataRGB888, 0, width, 0, 0, width, height);
        for (int i = 0; i < width * height; i++) {
            // The 16-bit value always fits in a short, and shortToByteArray writes it big-endian
            // and returns the offset for the next pixel.
            int t = RGB888ToRGB565(dataRGB888[i]);
            int a = (((short) t));
            k = shortToByteArray((short) a, dataRGB565, k);
        }
        return dataRGB565;
    }

    /**
     * Packs an ARGB int into RGB565 by keeping the top 5 bits of red, 6 of green and 5 of blue.
     * Alpha is masked off. For 0xFF8040C0, R = 16, G = 16 and B = 24, giving 0x8218.
     */
    private static int RGB888ToRGB565(int input) {
        // Red occupies bits 16 to 23, so shifting by 19 and masking with 0x1f keeps its top 5
        // bits. Green shifts by 10 for 6 bits, and blue by 3 for 5 bits.
        int R = (input >> 19) & 0x1f;
        int G = (input >> 10) & 0x3f;
        int B = (input >> 3) & 0x1f;
        // The layout is red in bits 11 to 15, green in 5 to 10 and blue in 0 to 4.
        return (B | (G << 5) | (R << 11));
    }

    // ============================================================================================
    //辅助函数

    public static byte[] colorRgb565(int r, int g, int b) {
        // Builds the same RGB565 layout from separate 0 to 255 components and returns it as two
        // bytes, high byte first. White (255, 255, 255) gives 0xF800 | 0x07E0 | 0x1F = 0xFFFF,
        // that is FF FF.
        int color = (b >> 3) & 0x1f;
        color |= ((r & 0xf8) << 8);
        color |= ((g & 0xfc) << 3);
        byte[] colorBytes = new byte[2];
        colorBytes[0] = (byte) ((color >> 8) & 0xff);
        colorBytes[1] = (byte) (color & 0xff);
        return colorBytes;
    }

    /**
     * Serializes the prayer events at 10 bytes each: hour then minute for fajr, dhuhr, asr,
     * maghrib and isha, in that order. Three events produce 30 bytes, and an empty list produces
     * an empty array.
     */
    private static byte[] convertHijriInfo(HijriInfo info) {
        List<HijriInfo.PrayEvent> prayEvents = info.getPrayEvents();
        int size = prayEvents.size();
        // Event i starts at 10 * i, so each prayer's hour sits at an even offset inside the event
        // and its minute at the next byte.
        byte[] prayEventsData = new byte[10 * size];
        for (int i = 0; i < size; i++) {
            HijriInfo.PrayEvent event = prayEvents.get(i);
            prayEventsData[10 * i] = (byte) event.fajr.hour;
            prayEventsData[10 * i + 1] = (byte) event.fajr.minute;

            prayEventsData[10 * i + 2] = (byte) event.dhuhr.hour;
            prayEventsData[10 * i + 3] = (byte) event.dhuhr.minute;

            prayEventsData[10 * i + 4] = (byte) event.asr.hour;
            prayEventsData[10 * i + 5] = (byte) event.asr.minute;

            prayEventsData[10 * i + 6] = (byte) event.maghrib.hour;
            prayEventsData[10 * i + 7] = (byte) event.maghrib.minute;

            prayEventsData[10 * i + 8] = (byte) event.isha.hour;
            prayEventsData[10 * i + 9] = (byte) event.isha.minute;
        }
        return prayEventsData;
    }

    /**
     * Writes a short big-endian at the given offset and returns the offset plus 2, so calls can be
     * chained through a buffer.
     */
    private static int shortToByteArray(short src, byte[] dest, int portition) {
        dest[portition + 0] = (byte) ((src >> 8) & 0xff);
        dest[portition + 1] = (byte) (src & 0xff);
        return portition + 2;
    }

    /**
     * Builds the 64-byte outer header: 11 zero bytes, then content length at 11, content CRC at
     * 15, second length at 19 and second CRC at 23. Bytes 27 to 59 are 0xff, and a CRC of bytes 0
     * to 59 sits at 60. Callers pass the same array twice, so both pairs repeat the same values.
     */
    private static byte[] packOtaFileHead(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];

        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        // The length and CRC fields describe the block that follows the outer header in the
        // returned arrays.
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);
        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);
        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        // The second length and CRC come from fileDataHead, which is the same array as content in
        // every call made here.
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节

        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        // The header CRC must come last because it covers every field written above it.
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Same 64-byte layout as packOtaFileHead, used by both custom sport packers.
     */
    private static byte[] packOtaFileHeadAssist(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];
        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);
        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);
        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节

        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Same 64-byte layout as packOtaFileHead, used by packPrayClock over the prayer header and its
     * event table.
     */
    private static byte[] packOtaFileHeadPray(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];
        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);
        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);
        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节

        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Public builder with the same 64-byte layout as packOtaFileHead, for blocks packed outside
     * this class.
     */
    public static byte[] packOtaFileHeadMap(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];

        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);

        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);

        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节
        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Same 64-byte layout as packOtaFileHead, used by packLocalMusic over the music header and the
     * file.
     */
    private static byte[] packOtaFileHeadMusic(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];
        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);
        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);
        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节

        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Same 64-byte layout as packOtaFileHead, used by both assisted-location packers.
     */
    private static byte[] packOtaFileHeadAssistLocation(byte[] content, byte[] fileDataHead) {
        //长度为64个字节
        byte[] onLine = new byte[64];
        //0 4个字节白
        System.arraycopy(new byte[4], 0, onLine, 0, 4);
        //4 6个字节
        System.arraycopy(new byte[6], 0, onLine, 4, 6);
        //10 1个字节
        System.arraycopy(new byte[1], 0, onLine, 10, 1);
        //11 4个字节
        byte[] onLineFileLengthByte = ByteDataConvertUtil.intToBytes(content.length, 4);
        System.arraycopy(onLineFileLengthByte, 0, onLine, 11, onLineFileLengthByte.length);
        //15 4个字节
        byte[] onLineFileCrcBytes = CrcUtil.getCrc32Check(content);
        System.arraycopy(onLineFileCrcBytes, 0, onLine, 15, onLineFileCrcBytes.length);
        //19 4个字节
        byte[] onLineFileDataHeadLengthByte = ByteDataConvertUtil.intToBytes(fileDataHead.length, 4);
        System.arraycopy(onLineFileDataHeadLengthByte, 0, onLine, 19, onLineFileDataHeadLengthByte.length);
        //23 4个字节
        byte[] onLineFileDataHeadCrcCheck = CrcUtil.getCrc32Check(fileDataHead);
        System.arraycopy(onLineFileDataHeadCrcCheck, 0, onLine, 23, onLineFileDataHeadCrcCheck.length);
        //27 33个字节

        System.arraycopy(createBytes(33, (byte) 0xff), 0, onLine, 27, 33);
        //60
        //头4个字节crc校验
        byte[] crc32CheckTest = new byte[onLine.length - 4];
        System.arraycopy(onLine, 0, crc32CheckTest, 0, crc32CheckTest.length);
        System.arraycopy(CrcUtil.getCrc32Check(crc32CheckTest), 0, onLine, 60, 4);

        return onLine;
    }

    /**
     * Reads the whole file into memory through FileUtil.readStream. A missing file raises
     * FileNotFoundException, which is an IOException, so it returns null. An empty result is only
     * logged and is returned as it is.
     */
    public static byte[] readFile(String file) {
        InputStream is = null;
        byte[] data = null;
        File file2 = new File(file);
        try {
            is = new FileInputStream(file2);
            // Whatever readStream returns is passed on. The check below decides only which message
            // is logged.
            data = FileUtil.readStream(is);
            if (data == null || data.length == 0) {
                LogUtil.i(TAG + "文件读取失败");
            } else {
                LogUtil.i(TAG + "文件读取成功");
            }
        } catch (IOException e) {
            // On a read error the partially filled result is dropped, so callers see null.
            e.printStackTrace();
            data = null;
        } finally {
            // The stream is closed in finally on both paths, and a failure while closing is only
            // printed, so it does not change the returned data.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 在数据前面加上4个字节的int值
     *
     * @param value 放在前面的int值
     * @param data  数据
     * @return 拼接后的数组
     */
    public static byte[] createBytes(int value, byte[] data) {
        // Prefixes the 4-byte encoding of value to data. An empty data array yields just the 4
        // value bytes.
        byte[] valueBytes = ByteDataConvertUtil.intToBytes(value, 4);
        byte[] results = new byte[valueBytes.length + data.length];
        System.arraycopy(valueBytes, 0, results, 0, 4);
        System.arraycopy(data, 0, results, 4, data.length);
        return results;
    }

    /**
     * 创建一个指定长度的byte数组，所有元素为指定的值
     *
     * @param length 数组长度
     * @param values 数组所有元素的值
     * @return 新建的数组
     */
    private static byte[] createBytes(int length, byte values) {
        // Fills a new array of the given length with one value, as used for the 0xff padding runs.
        // A length of 0 gives an empty array, and a negative length throws
        // NegativeArraySizeException.
        byte[] results = new byte[length];
        for (int i = 0; i < length; i++) {
            results[i] = values;
        }
        return results;
    }
}
