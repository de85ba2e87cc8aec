/*
 * Builds QR code bitmaps with ZXing and can overlay a centered logo. The short createQrCode forms
 * fill in defaults: 300 by 300 pixels, UTF-8, error correction level H, margin 1, black on white.
 * They hand these to encodeQrCode, which encodes the text into a bit matrix and copies it pixel by
 * pixel into an ARGB_8888 bitmap. addLogo draws a scaled logo over a copy of that result.
 */
package com.valvivia.zmoofit.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 创建二维码工具类
 * Google zxing
 */

public class QRCodeUtil {

	/**
	 * 创建二维码默认大小300*300,前景色为黑色，背景色为白色
	 * @param content  二维码所要显示的内容
	 * @return 返回二维码bitmap
	 */
	public static Bitmap createQrCode(String content){
		return createQrCode(content,300,300);
	}

	public static Bitmap createQRCodeBitmap(String content){
		return createQrCode(content);
	}
	
	/**
	 * 创建二维码，前景色为黑色，背景色为白色
	 * @param content 二维码所要显示的内容
	 * @param width 二维码宽度
	 * @param height 二维码高度
	 * @return 返回二维码bitmap
	 */
	public static Bitmap createQrCode(String content,int width,int height){
		return encodeQrCode(content, width, height, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
	}

	/**
	 * 生成二维码
	 */
	public static Bitmap encodeQrCode(String content, int width, int height,
                                      String character_set, String ec_level, String margin, int foregroundColor,
                                      int backgroundColor) {

		Bitmap bitmap = null;
		// Empty content or a negative size returns null without encoding.
		if(TextUtils.isEmpty(content) || width < 0 || height < 0)
			return bitmap;
		try {
			Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
			// Hints are added only when non-empty, so an empty level or margin leaves the writer's
			// default in place.
			if(!TextUtils.isEmpty(character_set))
				hst.put(EncodeHintType.CHARACTER_SET, character_set);
			if(!TextUtils.isEmpty(ec_level))
				hst.put(EncodeHintType.ERROR_CORRECTION, ec_level);
			if(!TextUtils.isEmpty(margin))
				hst.put(EncodeHintType.MARGIN, margin);

			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(content,
							BarcodeFormat.QR_CODE, width, height,hst);
			int[] pixels = new int[width * height];
			// Pixels are stored row by row: with width 300, the point x=5, y=2 lands at index
			// 2*300+5 = 605.
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y))
						pixels[y * width + x] = foregroundColor;
					else
						pixels[y * width + x] = backgroundColor;
				}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 在二维码中间添加Logo图案
	 * @param src 二维码的Bitmap
	 * @param logo 要添加的Logo的Bitmap，为空则返回原图
	 * @param percent 将Logo缩放到二维码中的百分比（0 至 1 之间）
	 */
	public static Bitmap addLogo(Bitmap src, Bitmap logo,float percent) {
		if (src == null) {
			return null;
		}

		if (logo == null) {
			return src;
		}

		if(percent < 0 || percent > 1){
			percent = 0.2f;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		
		
		Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(src, 0, 0, null);
		int centerX = srcWidth / 2;
		int centerY = srcHeight / 2;
		// The logo is drawn at its own size, centered, while the canvas is scaled about the
		// center, so it covers percent of the bitmap in each direction. For a 300-pixel code, a
		// 100-pixel logo and 0.2, the scale is 0.6 and the logo spans 60 pixels, from 120 to 180.
		canvas.scale(percent * srcWidth / logoWidth, percent * srcHeight / logoHeight,centerX,centerY);
		canvas.drawBitmap(logo,centerX- logoWidth / 2, centerY - logoHeight / 2, null);

		return newBitmap;
	}

}
