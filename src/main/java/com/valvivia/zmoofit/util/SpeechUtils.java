package com.valvivia.zmoofit.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报工具类（系统 TextToSpeech）
 * <p>
 * One engine for the whole app. Text spoken before the engine is ready is kept and spoken once it
 * is; a new text replaces the one being spoken.
 */
public class SpeechUtils {

    private static SpeechUtils instance;

    private TextToSpeech textToSpeech;
    private boolean ready;
    private String pendingText;

    private SpeechUtils(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            synchronized (SpeechUtils.this) {
                if (status != TextToSpeech.SUCCESS) {
                    LogUtil.error("SpeechUtils, TextToSpeech init failed: ", status);
                    return;
                }
                int result = textToSpeech.setLanguage(Locale.getDefault());
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    LogUtil.error("SpeechUtils, language not supported: ", Locale.getDefault());
                }
                ready = true;
                if (pendingText != null) {
                    speakNow(pendingText);
                    pendingText = null;
                }
            }
        });
    }

    public static synchronized SpeechUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechUtils(context);
        }
        return instance;
    }

    public synchronized void speak(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (!ready) {
            pendingText = text;
            return;
        }
        speakNow(text);
    }

    public synchronized void stop() {
        pendingText = null;
        if (ready) {
            textToSpeech.stop();
        }
    }

    private void speakNow(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }
}
