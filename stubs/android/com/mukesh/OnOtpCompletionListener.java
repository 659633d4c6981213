// Stand-in for the OtpView library (com.mukesh.OnOtpCompletionListener), written from the app's calls.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
