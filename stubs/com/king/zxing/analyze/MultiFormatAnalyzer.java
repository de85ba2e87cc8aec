package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

import java.util.Map;

/**
 * Stand-in for zxing-lite's MultiFormatAnalyzer (its logx and viewfinderview dependencies are not
 * served): decodes a camera frame with zxing core, in the scan area and with the hints of its
 * DecodeConfig.
 */
public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config == null ? new DecodeConfig() : config;
        @SuppressWarnings("unchecked")
        Map<DecodeHintType, Object> hints = (Map<DecodeHintType, Object>) this.config.getHints();
        reader.setHints(hints);
    }

    @Override
    public AnalyzeResult<Result> analyze(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int w = width;
        int h = height;
        if (!config.isFullAreaScan()) {
            int side = (int) (Math.min(width, height) * config.getAreaRectRatio());
            left = Math.max(0, Math.min(width - side, (width - side) / 2 + config.getAreaRectHorizontalOffset()));
            top = Math.max(0, Math.min(height - side, (height - side) / 2 + config.getAreaRectVerticalOffset()));
            w = side;
            h = side;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new AnalyzeResult<>(data, width, height, result);
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
