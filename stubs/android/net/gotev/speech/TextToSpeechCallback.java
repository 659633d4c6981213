// Stand-in for gotev Speech (net.gotev.speech.TextToSpeechCallback), with the members the app calls:
// told when a spoken text starts, finishes or fails.
package net.gotev.speech;

public interface TextToSpeechCallback {
    void onStart();

    void onCompleted();

    void onError();
}
