/*
 * A device test screen where buttons send commands to a connected BLE device through BLEManager or
 * read volume values from HBManager, and results are written into one log text view through
 * showLog. Callbacks registered in initTitle collect streamed Opus packets into opusPackets under
 * increasing packetIndex keys. The sound-on branch clears those packets and any earlier file. The
 * save, decode and play branches then write the packets to test.opus, turn that into cache
 * test.pcm and test.wav, and play test.wav, so they are meant to run in that order.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.bean.constans.AiSceneModeEnum;
import com.veldetra.sdk.callback.biz.ByteDataCallBack;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.ByteDataListener;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.PcmToWavConverter;
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.moudle.home.activity.HealthAnalysisActivity;
import com.valvivia.zmoofit.sdk.HBManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Test2Activity extends TitleActivity {

    public String TAG = "Test2Activity";
    /**
     * Appended to each translation text sent from the translate branch and increased after each
     * send, so consecutive sends carry different text.
     */
    public int translateCount;

    @BindView(R.id.e)
    EditText CMDID输入框;
    @BindView(R.id.Nd)
    EditText 参数输入框;
    @BindView(R.id.Sd)
    EditText 数据输入框;
    /**
     * Next key for a received Opus packet. It is reset to 0 together with clearing opusPackets, so
     * the keys run 0..n-1 with no gaps and saveOpusToFile can walk them by counting.
     */
    public int packetIndex;
    /**
     * Raw map from boxed packet index to byte[] packet. Every access in this class is synchronized
     * on the map itself, and that lock also guards packetIndex.
     */
    public Map opusPackets = new HashMap();
    /**
     * Null until saveOpusToFile sets it. The sound-on branch deletes the file it names, and
     * decodeOpusFile reads it.
     */
    public String opusFilePath;
    @BindView(R.id.r7)
    AutoSizeTextView show_tv;



    // Parses comma-separated hex values, each with an optional 0x prefix
    public static byte[] hexToBytes(String hexString) {
        // Null or blank input gives an empty array. Spaces are removed first, so "0x01, ff"
        // becomes "0x01,ff", splits into two parts and yields {1, -1}. Each part is parsed as an
        // int and then cast, so "1ff" (511) keeps only its low byte 0xFF.
        if (hexString != null && !hexString.trim().isEmpty()) {

            String cleanHex = hexString.replace(" ", "");

            // split drops trailing empty strings, so "01," gives one byte. An empty part
            // elsewhere, as in ",01", or a bare "0x", reaches parseInt as an empty string and
            // throws NumberFormatException, which the custom-command branch catches.
            String [] cleanHexTemp=cleanHex.split(",");

            byte[] bytes = new byte[cleanHexTemp.length];

            for(int i=0;i<cleanHexTemp.length;i++){
                String s= cleanHexTemp[i];

                if(s.startsWith("0x")||s.startsWith("0X")){
                    s=s.substring(2);
                }

                bytes[i] = (byte) Integer.parseInt(s, 16);
            }

            return bytes;
        } else {
            return new byte[0];
        }
    }


    @Override
    public int getLayoutId() {

        return R.layout.Y0;
    }

    @Override
    public void initTitle() {
        ListenerRouter.from(CommonListener.class).setCallBack(new CommonCallBack() {
            @Override
            public void onResult(int code, byte subCode, Object msg) {
                // Codes 1037, 1038 and 1039 are matched first so they produce no log output. Codes
                // not listed in any branch are ignored too.
                if (code == 1037||
                        code == 1038||
                        code == 1039) {
                    // nothing is shown for these codes
                }
                else if (code == 182) {
                showLog(msg.toString());


                }
                else if (code== 1042){
                    SosMessage sosMessage = (SosMessage) msg;
                    showLog(sosMessage.toString());
                }
                else if (code==1069){
                    showLog("采集");
                }else if(code==1066){

                    showLog("opus_realtime_info...");
                }else if(code==1067){
                    // One packet arrives per callback; it is shown as hex and then stored under
                    // the current index.
                    byte[] bytes = (byte[])msg;
                    showLog(ByteDataConvertUtil.bytesToHexString(bytes));

                    // The put and the increment happen under the same lock that the sound-on
                    // branch uses to clear. A reset therefore never leaves an old index next to an
                    // emptied map.
                    synchronized (opusPackets) {
                        opusPackets.put(packetIndex, bytes);
                        packetIndex++;
                    }
                }else if(code==1068){

                    showLog("opus_realtime_finish...");
                }else if(code==1000){

                    showLog("default_start_length...");
                }else if(code==1071){

                showLog(ByteDataConvertUtil.bytesToHexString((byte[])msg));
                }else if(code==1072){

                    showLog(ByteDataConvertUtil.bytesToHexString((byte[])msg));
                }else if(code==1073){
                    showLog(ByteDataConvertUtil.bytesToHexString((byte[])msg));
                }
            }
        });
        // Raw byte data is shown only when the flag is true; other data is dropped.
        ListenerRouter.from(ByteDataListener.class).setCallBack(new ByteDataCallBack() {
            @Override
            public void onData(byte[] bytes, boolean b) {
                if (b) {
                    showLog(ByteDataConvertUtil.bytesToHexString(bytes));
                }
            }
        });
    }

    /**
     * Posting to the UI thread lets callbacks on any thread use this. Each call replaces the text
     * rather than appending, so only the latest message stays visible.
     */
    public void showLog(String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_tv.setText("Log:" + str);
            }
        });
    }

    @OnClick({R.id.R0, R.id.p7,R.id.q7, R.id.R7,R.id.u0,R.id.i6,R.id.Md,R.id.Kd,R.id.Ud,R.id.j6,R.id.Rd,
            R.id.Ld,R.id.Od,R.id.Pd,R.id.Td,
            R.id.a,R.id.b,R.id.c,R.id.d,
            R.id.Qd
    })
    public void OnClickEvent(View view) {
        // Every bound button lands here and the branch is picked by view id.
        if (view.getId() == R.id.i6) {

            // Prepares the transfer with the device's max package count, then sends a fixed-path
            // Opus file from a new thread so the UI thread is not held during the send.
            BLEManager.getInstance().readySendOpusData(1,BLEManager.getInstance().getMaxPackageCount());

            new Thread(() -> {
                BLEManager.getInstance().sendOpusFile("storage/emulated/0/Android/data/com.valvivia.zmoofit/cache/MIC260420_120538.opus",BLEManager.getInstance().getMaxPackageCount(),true);
            }).start();

        }else if (view.getId() == R.id.R0) {

            BLEManager.getInstance().getPreventFalls();

        }else if (view.getId() == R.id.p7) {

            BLEManager.getInstance().setPreventFalls(true);

        }else if (view.getId() == R.id.q7) {

            BLEManager.getInstance().setSosMessage("13888888888", "名称", "内容");

        }else if (view.getId() == R.id.R7) {

            // Removes the last saved file and empties the packet map before sound is turned on, so
            // the next recording starts again at index 0.
            if (this.opusFilePath != null) {
                File file = new File(this.opusFilePath);
                if (file.exists()) {
                    boolean delete = file.delete();
                    Log.e(TAG, "delete-->" + delete);
                }
            }

            synchronized (opusPackets) {
                opusPackets.clear();
                packetIndex = 0;
            }

            BLEManager.getInstance().aiDeviceSoundControl(true);

        }else if (view.getId() == R.id.u0) {

            BLEManager.getInstance().aiDeviceSoundControl(false);

        }else if (view.getId() == R.id.Md) {

            BLEManager.getInstance().ready2ReceiveOpusData();

        }else if (view.getId() == R.id.Kd) {

            BLEManager.getInstance().sendAiTranslate("床前明月光，疑是地下霜 "+translateCount);
            translateCount++;

        }else if (view.getId() == R.id.Ud) {

            saveOpusToFile();

        }else if (view.getId() == R.id.j6) {

            decodeOpusFile();

        }else if(view.getId()==R.id.Rd){

            playTestWav();

        }else if(view.getId()==R.id.Ld){

            Intent intent = new Intent(Test2Activity.this, HealthAnalysisActivity.class);
            startActivity(intent);
        }else if(view.getId()==R.id.Od){
            showLog("当前音量:"+ HBManager.getInstance().getPlayerVolume());

        }else if(view.getId()==R.id.Pd){
            showLog("当前音量比:"+ HBManager.getInstance().getVolumePercent());

        }else if(view.getId()==R.id.Td){
            showLog("最大音量:"+ HBManager.getInstance().getMaxVolume());

        }else if(view.getId()==R.id.a){
            BLEManager.getInstance().setAiSceneMode(AiSceneModeEnum.IDLE);
        }else if(view.getId()==R.id.b){
            BLEManager.getInstance().setAiSceneMode(AiSceneModeEnum.SCENE_PRACTICE);
        }else if(view.getId()==R.id.c){
            BLEManager.getInstance().setAiSceneMode(AiSceneModeEnum.TEXTBOOK_PRACTICE);
        }else if(view.getId()==R.id.d){
            BLEManager.getInstance().setAiSceneMode(AiSceneModeEnum.FREE_TRANSLATE);
        }else if(view.getId()==R.id.Qd){
            //发送自定义的指令

            byte cmdid=(byte)0xe5;
            byte parmeter;
            // With an empty field the command id stays 0xe5. Otherwise the text is read as hex and
            // cast, so "1e5" would also become 0xe5.
            if(!TextUtils.isEmpty(CMDID输入框.getText().toString())){
                cmdid =(byte) Integer.parseInt(CMDID输入框.getText().toString(),16);
            }

            // The parameter field is read the same way and defaults to 0.
            if(!TextUtils.isEmpty(参数输入框.getText().toString())){
                parmeter =(byte) Integer.parseInt(参数输入框.getText().toString(),16);
            }else{
                parmeter =(byte) 0x00;
            }

            byte[] itemdata;
            // A parse error in the data field is shown in the log view and nothing is sent.
            try {
                itemdata=hexToBytes(数据输入框.getText().toString());
            } catch (NumberFormatException e) {
                showLog(e.getMessage());
                return;
            }
            BLEManager.getInstance().sendCustomCommand(cmdid,
                    parmeter,
                    itemdata);
        }
    }

    /**
     * Plays the test.wav that decodeOpusFile writes to the cache directory. A missing or
     * zero-length file only produces a toast and a log entry.
     */
    public final void playTestWav() {
        // 已经存在的 WAV 文件路径
        String wavFilePath = new File(getCacheDir(), "test.wav").getAbsolutePath();
        File wavFile = new File(wavFilePath);
        if (wavFile.exists() && wavFile.length() > 0) {
            Toast.makeText(this, "WAV文件有效，可以播放", Toast.LENGTH_SHORT).show();
            // 播放 WAV 文件
            playWav(wavFilePath);
        } else {
            Toast.makeText(this, "WAV文件无效", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "WAV文件无效");
        }
    }

    /**
     * prepare() loads the file synchronously before start(). The player releases itself on
     * completion, or at once if loading fails with IOException.
     */
    public final void playWav(String wavFilePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(wavFilePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(mp -> mp.release());
            mediaPlayer.start();
        } catch (IOException e) {
            mediaPlayer.release();
            Log.e(TAG, "播放失败", e);
        }
    }

    /**
     * Decodes the file at opusFilePath into cache test.pcm and converts that to test.wav once
     * decoding completes. The existence check only logs, and decoding is started either way.
     * Exceptions thrown while starting are printed rather than raised.
     */
    public final void decodeOpusFile() {
        try {
            OpusManager opusManager=new OpusManager();
            File opusFile = new File(opusFilePath);
            if(opusFile.exists()&& opusFile.length()>0){
                Log.e(TAG, "opusFile文件有效");
            }else{
                Log.e(TAG, "opusFile文件无效");
            }
            //解码文件
            String pcmFilePath = new File(getCacheDir(), "test.pcm").getAbsolutePath();
            String wavFilePath = new File(getCacheDir(), "test.wav").getAbsolutePath();
            opusManager.decodeFile(opusFilePath, pcmFilePath, new OnDecodeStreamCallback() {
                @Override
                public void onStart() {
                    Log.e(TAG,"pcmToWav:onStart-->"  );
                }

                @Override
                public void onDecodeStream(byte[] data) {
                    Log.e(TAG,"pcmToWav:onDecodeStream-->"+ data );
                }

                @Override
                public void onComplete(String path) {
                    Log.e(TAG,"pcmToWav:onComplete:-->"+ path );
                    // Conversion happens only here, after the PCM file is complete. If onError
                    // fires instead, no WAV is written.
                    PcmToWavConverter.pcmToWav(pcmFilePath, wavFilePath, 16000, 1, 16);
                    showLog("音频文件wavPath:"+ wavFilePath);
                }

                @Override
                public void onError(int error, String msg) {
                    Log.e(TAG,"onError:"+error +" s:"+msg);
                }
            });


        }catch (Exception exception){
            exception.printStackTrace();
        }
    }


    /**
     * Writes all received packets end to end, in index order, into test.opus under
     * AppConstant.baseDir, replacing any earlier file. It also stores that path for
     * decodeOpusFile.
     */
    public void saveOpusToFile() {
        opusFilePath = AppConstant.baseDir + File.separator + "test.opus";

        try (FileOutputStream fos = new FileOutputStream(opusFilePath)) {
            // Holding the lock keeps the callback from adding packets mid-write. With three
            // packets the loop writes keys 0, 1 and 2, and a null entry is skipped.
            synchronized (opusPackets) {
            Log.e(TAG, "saveToAudio:saveToAudio-->"+opusPackets.size() );

            for (int i = 0; i < opusPackets.size(); i++) {

                byte[] data = (byte[]) opusPackets.get(i);


                Log.e(TAG, "saveToAudio:saveToAudio-->"+i+"--"+ ByteDataConvertUtil.bytesToHexString(data) );

                if (data != null) {

                    fos.write(data);
                }
            }
            }

        } catch (FileNotFoundException e) {
            // Failures to open or write the file are rethrown unchecked and are not shown in the
            // log view.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
