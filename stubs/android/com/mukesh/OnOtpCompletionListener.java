// Stand-in for the OtpView library (com.mukesh.OnOtpCompletionListener), with the members the app calls.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
