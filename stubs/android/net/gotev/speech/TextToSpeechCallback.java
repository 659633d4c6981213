// Stand-in for gotev Speech (net.gotev.speech.TextToSpeechCallback), written from the app's calls:
// told when a spoken text starts, finishes or fails.
package net.gotev.speech;

public interface TextToSpeechCallback {
    void onStart();

    void onCompleted();

    void onError();
}
