/*
 * Converts a 16-bit PCM WAV file into Opus bytes by feeding its data chunk through an Android
 * MediaCodec encoder. WavFile parses the RIFF header to find the fmt and data chunks, then hands
 * out sample bytes in order. convert runs a loop that alternates between queuing input buffers
 * filled from WavFile and draining encoded output into memory until the encoder returns its
 * end-of-stream flag. convertWavToOpus runs that loop on a new thread and reports progress, the
 * joined output buffers (with no container around them) or an error text through
 * ConversionCallback, always from that worker thread.
 */
package com.veldetra.sdk.util;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 使用系统MediaCodec的WAV转Opus转换器
 */
public class WavToOpusConverter {
    /**
     * Used both to pick the encoder and to build its MediaFormat.
     */
    private static final String MIME_TYPE = "audio/opus";

    // 转换回调接口
    public interface ConversionCallback {
        /**
         * Called on the worker thread after each queued input buffer, with a percentage capped at
         * 100.
         */
        void onProgress(int progress);
        /**
         * Called only when the encoder produced at least one byte.
         */
        void onSuccess(byte[] opusData);
        void onError(String error);
    }

    // 同步转换方法
    private byte[] convert(String wavPath, ConversionCallback callback) throws Exception {
        // 1. 解析WAV文件
        WavFile wavFile = new WavFile(wavPath);
        Log.d("WavToOpus", String.format("开始转换: %s, 数据大小: %d bytes", wavPath, wavFile.dataSize));

        if (wavFile.dataSize == 0) {
            throw new Exception("WAV文件数据大小为0，可能文件已损坏或格式不支持");
        }

        // 检查位深度
        if (wavFile.bitDepth != 16) {
            // The finally block below is not yet in force here, so the file must be closed by hand
            // before throwing.
            wavFile.close();
            throw new Exception("不支持的位深度: " + wavFile.bitDepth + "，仅支持16位PCM");
        }

        // 2. 配置MediaCodec编码器
        MediaCodec encoder = null;

        // Whether the loop succeeds or throws, the encoder is stopped and released and the file is
        // closed.
        try {
            encoder = initEncoder(wavFile.sampleRate, wavFile.channels);
            ByteArrayOutputStream opusStream = new ByteArrayOutputStream();

            // 3. 开始编码循环
            boolean inputEOF = false;
            boolean outputEOF = false;
            // Timestamps come from the count of PCM bytes queued so far, not from a wall clock.
            long presentationTimeUs = 0;
            int totalBytesProcessed = 0;

            while (!outputEOF) {
                // 输入数据
                if (!inputEOF) {
                    // Waits up to 10 ms (10000 µs). If no input buffer is free, the loop goes on
                    // to drain output, so input and output take turns.
                    int inputIndex = encoder.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = encoder.getInputBuffer(inputIndex);
                        if (inputBuffer != null) {
                            inputBuffer.clear();

                            // 从WAV文件读取PCM数据
                            int bytesRead = wavFile.readData(inputBuffer);
                            if (bytesRead == -1) {
                                // 文件结束
                                encoder.queueInputBuffer(inputIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputEOF = true;
                                Log.d("WavToOpus", "输入结束");
                            } else {
                                encoder.queueInputBuffer(inputIndex, 0, bytesRead, presentationTimeUs, 0);

                                // 计算下一个缓冲区的时间戳
                                totalBytesProcessed += bytesRead;
                                // Divides bytes by (sampleRate × channels × 2 bytes per 16-bit
                                // sample). For example, 176400 bytes at 44100 Hz stereo gives
                                // 1,000,000 µs.
                                presentationTimeUs = (1000000L * totalBytesProcessed) / (wavFile.sampleRate * wavFile.channels * 2);

                                // 更新进度
                                if (callback != null) {
                                    // Uses WavFile's running byte count. For example, 50000 of
                                    // 200000 bytes gives 25.
                                    int progress = (int) (wavFile.bytesRead * 100 / wavFile.dataSize);
                                    callback.onProgress(Math.min(progress, 100));
                                }

                                Log.v("WavToOpus", String.format("已处理: %d/%d bytes (%.1f%%)",
                                        wavFile.bytesRead, wavFile.dataSize,
                                        (wavFile.bytesRead * 100.0) / wavFile.dataSize));
                            }
                        }
                    }
                }

                // 输出编码后的数据
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // Any other negative result, such as a timeout, just sends the loop around again.
                int outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);

                if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = encoder.getOutputBuffer(outputIndex);
                    // Empty output buffers, which the final end-of-stream buffer may be, add
                    // nothing but are still released below.
                    if (outputBuffer != null && bufferInfo.size > 0) {
                        byte[] opusFrame = new byte[bufferInfo.size];
                        // Reads bufferInfo.size bytes starting at the buffer's current position.
                        outputBuffer.get(opusFrame);
                        opusStream.write(opusFrame);

                        Log.v("WavToOpus", "编码输出: " + bufferInfo.size + " bytes");
                    }

                    // Each dequeued output buffer has to go back to the codec, or the codec runs
                    // out of buffers and stops producing output.
                    encoder.releaseOutputBuffer(outputIndex, false);

                    // 检查是否编码完成
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEOF = true;
                        Log.d("WavToOpus", "输出结束");
                    }
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Nothing is muxed, so a format change is only logged.
                    Log.d("WavToOpus", "输出格式改变: " + encoder.getOutputFormat());
                }
            }

            byte[] result = opusStream.toByteArray();
            Log.d("WavToOpus", String.format("转换完成: 输入=%d bytes, 输出=%d bytes, 压缩比=%.2f:1",
                    wavFile.dataSize, result.length, (double)wavFile.dataSize / result.length));

            return result;

        } finally {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
            wavFile.close();
        }
    }

    // 异步转换方法
    public void convertWavToOpus(final String wavPath, final ConversionCallback callback) {
        // Each call starts its own thread. callback must not be null here, because onSuccess and
        // onError are called on it directly; only the progress call in convert checks for null.
        new Thread(() -> {
            try {
                byte[] opusData = convert(wavPath, callback);
                // convert never returns null, so in practice this only tests for empty output.
                if (opusData != null && opusData.length > 0) {
                    callback.onSuccess(opusData);
                } else {
                    callback.onError("转换失败：生成的Opus数据为空");
                }
            } catch (Exception e) {
                Log.e("WavToOpus", "转换异常", e);
                // Failures from header parsing, encoder creation or the coding loop all arrive
                // here as the exception's message.
                callback.onError("转换异常: " + e.getMessage());
            }
        }).start();
    }

    // 编码器配置
    private MediaCodec initEncoder(int sampleRate, int channels) throws Exception {
        MediaCodec encoder = MediaCodec.createEncoderByType(MIME_TYPE);

        // Sample rate and channel count are taken as they stand from the fmt chunk.
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);        // 64kbps
        // This caps the input buffer size, which in turn caps how many bytes one readData call can
        // queue.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576); // 1MB
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);

        Log.d("WavToOpus", "配置编码器: " + format);

        // If configure or start fails, the codec is released before rethrowing, because the
        // caller's encoder variable stays null and its finally block cannot release it.
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (Exception e) {
            encoder.release();
            throw e;
        }

        return encoder;
    }

    // WAV文件读取器
    public static class WavFile {
        /**
         * readHeader fills these fields. convert reads the public ones directly.
         */
        private RandomAccessFile file;
        public int sampleRate;
        public int channels;
        public int bitDepth;
        public long dataSize;
        public long dataStartPosition;
        /**
         * Counts data-chunk bytes consumed so far. readData and readPcmData both add to it, and
         * convert reads it for progress.
         */
        public long bytesRead = 0;  // 已读取字节数

        /**
         * If the header is not valid, the file is closed and an IOException is thrown, so an
         * instance always has its fmt and data chunks located.
         */
        public WavFile(String path) throws IOException {
            file = new RandomAccessFile(path, "r");
            if (!readHeader()) {
                file.close();
                throw new IOException("无效的WAV文件");
            }
        }

        /**
         * Expects "RIFF", a 4-byte size, "WAVE", and then chunks that each start with a 4-byte id
         * and a little-endian 4-byte size. The walk stops at the data chunk, so a fmt chunk that
         * comes after data is never seen.
         */
        private boolean readHeader() throws IOException {
            file.seek(0);

            // 读取RIFF头
            byte[] riffHeader = new byte[4];
            file.read(riffHeader);
            if (!"RIFF".equals(new String(riffHeader))) {
                Log.e("WavFile", "不是RIFF文件");
                return false;
            }

            file.skipBytes(4); // 跳过文件大小

            // 读取WAVE头
            byte[] waveHeader = new byte[4];
            file.read(waveHeader);
            if (!"WAVE".equals(new String(waveHeader))) {
                Log.e("WavFile", "不是WAVE文件");
                return false;
            }

            // 查找fmt和data块
            boolean foundFmt = false;
            boolean foundData = false;

            // Other chunks are skipped together with the pad byte RIFF adds after an odd size; for
            // example, size 7 skips 8 bytes.
            while (file.getFilePointer() < file.length()) {
                byte[] chunkId = new byte[4];
                if (file.read(chunkId) != 4) {
                    break;
                }

                int chunkSize = readLittleEndianInt(file, 4);
                String chunkIdStr = new String(chunkId);

                Log.d("WavFile", "找到块: " + chunkIdStr + ", 大小: " + chunkSize);

                if ("fmt ".equals(chunkIdStr)) {
                    // 读取格式块
                    int audioFormat = readLittleEndianShort(file, 2);
                    // Only format tag 1, integer PCM, is accepted.
                    if (audioFormat != 1) { // 1表示PCM
                        Log.e("WavFile", "不是PCM格式: " + audioFormat);
                        return false;
                    }

                    channels = readLittleEndianShort(file, 2);
                    sampleRate = readLittleEndianInt(file, 4);

                    // 跳过字节率和块对齐
                    file.skipBytes(4); // 字节率
                    file.skipBytes(2); // 块对齐

                    // The standard fmt body is 16 bytes: format, channels, rate, byte rate, block
                    // align and bits. Any extension bytes after that are skipped.
                    bitDepth = readLittleEndianShort(file, 2);

                    // 跳过剩余的fmt数据
                    if (chunkSize > 16) {
                        file.skipBytes(chunkSize - 16);
                    }

                    foundFmt = true;
                    Log.d("WavFile", String.format("音频参数: %dHz, %d通道, %d位",
                            sampleRate, channels, bitDepth));

                } else if ("data".equals(chunkIdStr)) {
                    // 找到数据块
                    dataSize = chunkSize;
                    // The file pointer is left at the first sample byte, and readData reads from
                    // there in order.
                    dataStartPosition = file.getFilePointer();
                    foundData = true;
                    break;
                } else {
                    // 跳过其他块
                    file.skipBytes(chunkSize + (chunkSize & 1));
                }
            }

            if (!foundFmt || !foundData) {
                Log.e("WavFile", "未找到必要的块: fmt=" + foundFmt + ", data=" + foundData);
                return false;
            }

            // An empty data chunk is rejected here, so convert's own zero-size check never sees
            // zero.
            if (dataSize == 0) {
                Log.e("WavFile", "data块大小为0");
                return false;
            }

            Log.d("WavFile", String.format("WAV文件解析成功: 数据大小=%d, 起始位置=%d",
                    dataSize, dataStartPosition));

            return true;
        }

        /**
         * Puts the first byte read in the lowest position. For example, the bytes 44 AC 00 00 give
         * 44100.
         */
        private int readLittleEndianInt(RandomAccessFile file, int bytes) throws IOException {
            int value = 0;
            for (int i = 0; i < bytes; i++) {
                value |= (file.read() & 0xFF) << (i * 8);
            }
            return value;
        }

        /**
         * With 2 bytes the result is unsigned, from 0 to 65535.
         */
        private int readLittleEndianShort(RandomAccessFile file, int bytes) throws IOException {
            int value = 0;
            for (int i = 0; i < bytes; i++) {
                value |= (file.read() & 0xFF) << (i * 8);
            }
            return value;
        }

        public void close() throws IOException {
            if (file != null) {
                file.close();
            }
        }

        /**
         * Copies min(buffer.remaining(), bytes left) into the buffer at its position. For example,
         * a 1 MB buffer with 300000 bytes left reads 300000. A shorter-than-declared file makes
         * file.read return -1, which is passed back unchanged.
         */
        public int readData(ByteBuffer buffer) throws IOException {
            long remaining = dataSize - bytesRead;
            if (remaining <= 0) {
                return -1;  // 文件结束
            }

            byte[] temp = new byte[(int)Math.min(buffer.remaining(), remaining)];
            int bytesReadNow = file.read(temp);

            if (bytesReadNow > 0) {
                buffer.put(temp, 0, bytesReadNow);
                bytesRead += bytesReadNow;
            }

            return bytesReadNow;
        }

        // 读取PCM数据
        public int readPcmData(short[] pcmData) throws IOException {
            // Limited by both the array length and the data left, counted in 2-byte samples. It
            // returns bytes, not samples, and decodes them little-endian.
            int samplesToRead = Math.min(pcmData.length, (int)((dataSize - bytesRead) / 2));
            if (samplesToRead <= 0) {
                return -1;  // 文件结束
            }

            byte[] byteBuffer = new byte[samplesToRead * 2];
            int bytesReadNow = file.read(byteBuffer);

            if (bytesReadNow <= 0) {
                return -1;
            }

            // 字节转换为short (小端序)
            ByteBuffer buffer = ByteBuffer.wrap(byteBuffer);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // If an odd byte count was read, the trailing byte is not turned into a sample but is
            // still counted in bytesRead.
            short[] shorts = new short[bytesReadNow / 2];
            buffer.asShortBuffer().get(shorts);

            System.arraycopy(shorts, 0, pcmData, 0, shorts.length);
            bytesRead += bytesReadNow;

            return bytesReadNow;
        }
    }
}
