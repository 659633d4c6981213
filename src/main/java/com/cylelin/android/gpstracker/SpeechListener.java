package com.cylelin.android.gpstracker;

import android.util.Log;

import ed.g_2;

/**
 * Only logs speech progress; the activity passed in is not kept.
 */
class SpeechListener implements g_2 {
    SpeechListener(MapPerDeviceActivity activity) {
    }

    @Override
    public void b() {
        Log.i("speech", "speech started");
    }

    @Override
    public void d() {
        Log.i("speech", "speech completed");
    }

    @Override
    public void e() {
        Log.i("speech", "speech error");
    }
}
