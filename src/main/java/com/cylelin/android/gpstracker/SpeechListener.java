/*
 * Logs the start, completion and failure of text-to-speech output under the "speech" tag; the
 * activity passed to the constructor is not kept.
 */
package com.cylelin.android.gpstracker;

import android.util.Log;

import net.gotev.speech.TextToSpeechCallback;

class SpeechListener implements TextToSpeechCallback {
    SpeechListener(MapPerDeviceActivity activity) {
    }

    @Override
    public void onStart() {
        Log.i("speech", "speech started");
    }

    @Override
    public void onCompleted() {
        Log.i("speech", "speech completed");
    }

    @Override
    public void onError() {
        Log.i("speech", "speech error");
    }
}
