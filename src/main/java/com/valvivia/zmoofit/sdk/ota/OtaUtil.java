/*
 * Packs watch-face images and pairs of files into byte payloads that carry size and CRC headers.
 * Images are turned into big-endian RGB565 pixel by pixel through bitmapToRgb565 and toRgb565.
 * buildImageData lays a 64-byte header from buildCrcHeader, a 1372-byte header from buildHeader,
 * and then the small and large images end to end. packFilePair reads two files with readFileBytes
 * and joins them behind an 8-byte length header, and buildFileBundle puts the same bytes behind a
 * 64-byte CRC header. buildImageData, buildFileBundle and packFilePair return null when an image
 * or file yields no bytes.
 */
package com.valvivia.zmoofit.sdk.ota;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.LogUtil;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.veldetra.sdk.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class OtaUtil {
    /**
     * Prefix for the log lines written by readFileBytes.
     */
    public final static String TAG = OtaUtil.class.getSimpleName()  + "--->>>";

    /**
     * Keeps the top 5 bits of red, 6 of green and 5 of blue and packs them high byte first, and
     * the masks drop any bits above the low eight of each input. For example r=255, g=128, b=64
     * gives 0xF800 | 0x0400 | 0x0008 = 0xFC08, which is returned as {0xFC, 0x08}.
     */
    public static byte[] toRgb565(int r, int g, int b) {
        int pixelVal = ((r & 0xF8) << 8) | ((g & 0xFC) << 3) | ((b >> 3) & 0x1F);
        byte[] data = new byte[2];
        data[0] = (byte) ((pixelVal >> 8) & 0xFF);
        data[1] = (byte) (pixelVal & 0xFF);
        return data;
    }

    /**
     * Returns a new array holding len copies of val; len 0 gives an empty array and a negative len
     * throws NegativeArraySizeException.
     */
    public static byte[] filledBytes(int len, byte val) {
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = val;
        }
        return data;
    }

    /**
     *  生成表盘图片数据
     * @param bitmap 图片
     * @param largeWidth    大图宽度
     * @param largeHeight   大图高度
     * @param littleWidth   小图宽度
     * @param littleHeight  小图高度
     * @return  图片数据
     */
    public static byte[] buildImageData(Bitmap bitmap, int largeWidth, int largeHeight, int littleWidth, int littleHeight){
        byte[] imageBytes = null;//表盘图片数据
        byte[] littleHeader = null, largeHeader = null;
        // Built first because its fixed 1372 bytes decide where the small image starts; the
        // version written here is always 0.
        littleHeader = buildHeader(0,largeWidth, largeHeight, littleWidth, littleHeight);
        Bitmap.createScaledBitmap(bitmap, littleWidth, littleHeight, false);
        Bitmap.createScaledBitmap(bitmap, largeWidth, largeHeight, false);
        // The small image is converted before the large one, and a null or empty result from
        // either ends the whole build with null.
        Bitmap littleBitmap = BitmapUtil.extractThumbnail(bitmap, littleWidth, littleHeight);
        byte[] littleImage = bitmapToRgb565(littleBitmap);
        if (littleImage == null || littleImage.length==0)return null;
        Bitmap largeBitmap = BitmapUtil.extractThumbnail(bitmap, largeWidth, largeHeight);
        byte[] largeImage = bitmapToRgb565(largeBitmap);
        if (largeImage == null || largeImage.length==0)return null;
        //拼接头部与图片数据
        byte[] headerAndImages = new byte[littleHeader.length + littleImage.length + largeImage.length];
        System.arraycopy(littleHeader, 0, headerAndImages, 0, littleHeader.length);
        System.arraycopy(littleImage, 0, headerAndImages, littleHeader.length, littleImage.length);
        System.arraycopy(largeImage, 0, headerAndImages, littleHeader.length + littleImage.length, largeImage.length);

        int step = 0;

        // The 64-byte header records the length and CRC32 of the block just assembled.
        largeHeader = buildCrcHeader(headerAndImages, headerAndImages);

        // Final layout is the CRC header, the 1372-byte header, the small image and then the large
        // image; if the converted bitmaps are 100x100 and 240x240, that is 64 + 1372 + 20000 +
        // 115200 = 136636 bytes.
        imageBytes = new byte[littleHeader.length + littleImage.length + largeImage.length + largeHeader.length];
        // step grows by each copied length, so every part starts right after the one before it.
        System.arraycopy(largeHeader, step, imageBytes, step, largeHeader.length);
        step += largeHeader.length;
        System.arraycopy(littleHeader, 0, imageBytes, step, littleHeader.length);
        step += littleHeader.length;
        System.arraycopy(littleImage, 0, imageBytes, step, littleImage.length);
        step += littleImage.length;
        System.arraycopy(largeImage, 0, imageBytes, step, largeImage.length);
        return imageBytes;
    }

    public static byte[] buildFileBundle(String path1, int version1, int CrcVal1,String path2, int version2, int CrcVal2){
        byte[] file1, file2;
        byte[] files = new byte[]{};
        byte[] totalFileLengthHeader = null, largeHeader = null;
        byte[] fileInfo = null;
        // path2 is read and checked before path1, and a missing, unreadable or empty file at
        // either path makes the method return null.
        file2 = readFileBytes(path2);
        if (file2 == null || file2.length == 0) return null;
        file1= readFileBytes(path1);
        if (file1 == null || file1.length == 0) return null;
        totalFileLengthHeader = new byte[8];
        fileInfo = new byte[file2.length + file1.length + 8];

        //文件长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(file1.length,4), 0, totalFileLengthHeader, 0, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(file2.length,4), 0, totalFileLengthHeader, 4, 4);
        //拼接头部信息
        System.arraycopy(files, 0, fileInfo, 0, 0);
        System.arraycopy(totalFileLengthHeader, 0, fileInfo, 0, 8);
        System.arraycopy(file1, 0, fileInfo, 8, file1.length);
        System.arraycopy(file2, 0, fileInfo, file1.length + 8, file2.length);

        // Sizes and CRCs are taken over the length header plus both files, not over the 64-byte
        // header itself.
        largeHeader = buildCrcHeader(fileInfo, fileInfo);

        int step = 0;
        // Example: files of 100 and 50 bytes give 64 + 8 + 100 + 50 = 222 bytes, with file1 at
        // offset 72 and file2 at 172.
        files = new byte[file1.length + file2.length + largeHeader.length+8];
        System.arraycopy(largeHeader, step, files, step, largeHeader.length);
        step += largeHeader.length;
        System.arraycopy(totalFileLengthHeader, 0, files, step, totalFileLengthHeader.length);
        step += totalFileLengthHeader.length;
        System.arraycopy(file1, 0, files, step, file1.length);
        step+=file1.length;
        System.arraycopy(file2, 0, files, step, file2.length);

        return files;
    }


    /**
     * 将两个文件加上8字节的长度头拼接起来
     */
    public static byte[] packFilePair(String path1,  String path2){
        byte[] file1,file2;
        byte[] totalFileLengthHeader = null;

        byte[] fileInfo = null;
        // Uses the same null rules as buildFileBundle: path2 is read first, and null or empty
        // content from either file returns null.
        file2 = readFileBytes(path2);
        if (file2 ==null || file2.length == 0)return null;
        file1= readFileBytes(path1);
        if (file1 ==null || file1.length == 0)return null;
        //文件长度信息  8字节
        totalFileLengthHeader = new byte[8];
        //两个文件重组
        fileInfo = new byte[file2.length + file1.length + 8];

        //按照文件1，文件2 进行拼接
        System.arraycopy(ByteDataConvertUtil.intToBytes(file1.length,4), 0, totalFileLengthHeader, 0, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(file2.length,4), 0, totalFileLengthHeader, 4, 4);


        //将文件头拷贝进fileInfo
        System.arraycopy(totalFileLengthHeader, 0, fileInfo,0,8);
        //将文件信息，拷贝进fileInfo
        System.arraycopy(file1, 0, fileInfo, 8, file1.length);
        // Example: a 100-byte file1 and a 50-byte file2 give 158 bytes, with file1 at offset 8 and
        // file2 at 108.
        System.arraycopy(file2, 0, fileInfo, file1.length+8, file2.length);

        return fileInfo;




    }


    /**
     * Writes width*height*2 bytes in row order, two bytes per pixel from toRgb565, and drops
     * alpha. A null bitmap gives null and a bitmap with no pixels gives an empty array, and
     * buildImageData treats both as failure.
     */
    public static byte[] bitmapToRgb565(Bitmap bitmap) {
        if (bitmap == null) return null;
        byte[] littleData = null;
        byte[] rgb565 = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LogUtil.i("在线表盘文件数据,width = "+width + ",height = "+height);
        int index = 0;
        littleData = new byte[width * height * 2];
        for(int y =0; y< height; y++){
            for(int x=0; x< width; x++){
                int color = bitmap.getPixel(x,y);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                //byte to rgb565;
                rgb565 = OtaUtil.toRgb565(r,g,b);
                // The byte offset of pixel (x, y) is (y*width + x)*2, so with width 240 pixel (3,
                // 1) fills bytes 486 and 487.
                index = y* width*2 + x*2;
                littleData[index] = rgb565[0];
                littleData[index+1] = rgb565[1];
            }
        }
        return littleData;
    }


    /**
     * Returns 1372 bytes in two parts. The 372-byte first part has zero bytes at 0-7 and 10-19,
     * the version in 2 bytes at 8, maxWidth at 20, maxHeight at 22, and 0xFF from 24 to 371. The
     * 1000-byte second part has 4 zero bytes, a 4-byte length at 4, and 0xFF from 8 to 999.
     */
    public static byte[] buildHeader(int version, int maxWidth, int maxHeight, int littleWidth, int littleHeight){
        byte[] header = null;
        byte[] header1 = new byte[372];
        byte[] pkg1 = new byte[8];
        byte[] pkg2 = new byte[10];
        byte[] header2 = new byte[1000];

        //第一段头，共372字节
        System.arraycopy(pkg1, 0, header1,0,8);
        //版本
        System.arraycopy(ByteDataConvertUtil.intToBytes(version,2), 0, header1,0+8,2);
        System.arraycopy(pkg2, 0, header1, 8+2,10);
        //宽度
        System.arraycopy(ByteDataConvertUtil.intToBytes(maxWidth,2), 0, header1, 8+2+10, 2);
        //高度
        System.arraycopy(ByteDataConvertUtil.intToBytes(maxHeight,2), 0, header1, 8 + 2 + 10 + 2, 2);
        //剩下的348字节用FF填充
        System.arraycopy(filledBytes(348, (byte) 0xFF), 0, header1,8+2+10+2+2, 348);

        //第二段头
        System.arraycopy(pkg1, 0, header2,0,4);
        //头部长度加小图数据长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(372+1000+littleWidth*littleHeight*2,4), 0, header2, 4, 4);
        //剩下的992字节用FF填充
        System.arraycopy(filledBytes(992, (byte) 0xFF), 0, header2, 4+4, 992);

        //两段头合并为header
        header = new byte[1372];
        System.arraycopy(header1,0,header,0,372);
        System.arraycopy(header2,0,header,372,1000);
        return header;
    }

    /**
     * 生成Crc头
     */
    public static byte[] buildCrcHeader(byte[] crcData, byte[] larData){
        // Byte map: 0-10 zero, 11-14 length of crcData, 15-18 CRC32 of crcData, 19-22 length of
        // larData, 23-26 CRC32 of larData, 27-59 0xFF, and 60-63 CRC32 of bytes 0-59.
        byte[] largeHeader = new byte[64];
        /*
        typedef struct {
            U32 fileHeader;             0,1,2,3
            U8 chipCodeLen;                      4,5,6,7,8,9
            U8 product;                         10
            U32 programmerSize;                 11,12,13,14
            U32 programmerCrc;                  15,16,17,18
            U32 cmpProgrammerSize;              19,20,21,22
            U32 cmpProgrammerCrc;               23,24,25,26
            S8 reserve[33];                     27,28,29,30,31,32,33,34,35,36...59
            U32 hdrCrc;                         60,61,62,63
        } ProgrammerHeader_t;
         */
        //填充头
        //fileHeader
        System.arraycopy(new byte[4], 0, largeHeader,0, 0+4);
        //chipCodeLen
        System.arraycopy(new byte[6], 0, largeHeader, 0+4, 4+1+1);
        //product
        System.arraycopy(new byte[1], 0, largeHeader, 0+4+6, 1);
        //programmerSize
        byte[] programmerSize = ByteDataConvertUtil.intToBytes(crcData.length, 4);
        System.arraycopy(programmerSize, 0, largeHeader, 0+4+6+1, programmerSize.length);
        //programmerCrc
        byte[] programmerCrc = CrcUtil.getCrc32Check(crcData);
        // Only the first 4 bytes of the CrcUtil result are copied, and a shorter result would make
        // arraycopy throw.
        System.arraycopy(programmerCrc, 0, largeHeader, 0+4+6+1+4, 4);
        //cmpProgrammerSize
        System.arraycopy(ByteDataConvertUtil.intToBytes(larData.length,4),0, largeHeader, 0+4+6+1+4+4,4);
        //cmpProgrammerCrc
        byte[] cmpProgrammerCrc = CrcUtil.getCrc32Check(larData);
        System.arraycopy(cmpProgrammerCrc,0, largeHeader, 0+4+6+1+4+4+4,4);
        //集合 33 byte FF
        System.arraycopy(filledBytes(33, (byte)0xFF),0, largeHeader,0+4+6+1+4+4+4+4,33);
        //取前60byte 的Crc，存入尾部
        byte[] first60Bytes = new byte[60];
        System.arraycopy(largeHeader, 0, first60Bytes, 0, 60);
        // Must come last: it covers bytes 0-59, so writing any field after this would leave the
        // stored value stale.
        byte[] hdrCrc = CrcUtil.getCrc32Check(first60Bytes);
        System.arraycopy(hdrCrc, 0, largeHeader, 60, 4);
        return largeHeader;
    }

    /**
     * Returns null when opening or reading throws an IOException, which includes a file that does
     * not exist. A null or empty read result is only logged and then returned as it is, so callers
     * check for both null and length 0.
     */
    public static byte[] readFileBytes(String filePath){
        File file = new File(filePath);
        FileInputStream fis = null;
        byte[] fileData = null;
        try {
            fis = new FileInputStream(file);
            fileData = FileUtil.readStream(fis);
            if (null == fileData || fileData.length == 0) {
                LogUtil.i(TAG+"文件读取失败");
            } else {
                LogUtil.i(TAG+"文件读取成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileData;
    }
}
