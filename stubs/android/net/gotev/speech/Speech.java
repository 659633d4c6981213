// Stand-in for gotev Speech (net.gotev.speech.Speech), with the members the app calls: one shared
// instance that speaks text through android.speech.tts.TextToSpeech and reports start, completion and
// errors to the TextToSpeechCallback on the main thread; when no text-to-speech engine is there, say
// reports an error.
package net.gotev.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one TextToSpeech for the process: init builds it once, and say tags each text with a fresh
 * UUID so the progress listener can find that text's callback in the shared map and post it to the
 * main thread. A speak call that fails, or comes before the engine reports ready, calls onError at
 * once on the caller's thread.
 */
public class Speech {

    private static Speech instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TextToSpeechCallback> callbacks = new ConcurrentHashMap<>();
    private TextToSpeech textToSpeech;
    private boolean ttsReady;
    private Locale locale = Locale.getDefault();

    private Speech(Context context, String callingPackage) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ttsReady = status == TextToSpeech.SUCCESS;
            if (ttsReady) {
                textToSpeech.setLanguage(locale);
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                TextToSpeechCallback callback = callbacks.get(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onStart);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                TextToSpeechCallback callback = callbacks.remove(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onCompleted);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onError(String utteranceId) {
                TextToSpeechCallback callback = callbacks.remove(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onError);
                }
            }
        });
    }

    public static synchronized Speech init(Context context, String callingPackage) {
        if (instance == null) {
            instance = new Speech(context, callingPackage);
        }
        return instance;
    }

    public static synchronized Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech has not been initialized! call init method first!");
        }
        return instance;
    }

    public Speech setLocale(Locale locale) {
        this.locale = locale;
        if (ttsReady) {
            textToSpeech.setLanguage(locale);
        }
        return this;
    }

    public void say(String message, TextToSpeechCallback callback) {
        String utteranceId = UUID.randomUUID().toString();
        if (callback != null) {
            callbacks.put(utteranceId, callback);
        }
        int result = ttsReady ? textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, null, utteranceId) : TextToSpeech.ERROR;
        if (result != TextToSpeech.SUCCESS && callback != null) {
            callbacks.remove(utteranceId);
            callback.onError();
        }
    }

    public synchronized void shutdown() {
        textToSpeech.stop();
        textToSpeech.shutdown();
        callbacks.clear();
        instance = null;
    }
}
