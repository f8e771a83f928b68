/*
 * Turns the outcome of a biometric prompt into a boolean reply on the channel result. It clears
 * the activity's authenticating flag in both the error and the success callback.
 */
package app.bridge;

import android.hardware.biometrics.BiometricPrompt;

import com.bharosa777.a001.MainActivity;

public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final MainActivity activity;
    public final ChannelResult callback;

    public AuthCallback(MainActivity activity, ChannelResult callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // The flag is cleared on errors too, so the next authenticate call is not refused. The
        // error is reported as false, not as a channel error.
        activity.authenticating = false;
        callback.success(false);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        activity.authenticating = false;
        callback.success(true);
    }
}
