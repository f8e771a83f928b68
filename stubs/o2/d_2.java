// Stand-in for androidx.biometric's authentication callback, on the framework's BiometricPrompt.
package o2;

import android.hardware.biometrics.BiometricPrompt;

public abstract class d_2 extends BiometricPrompt.AuthenticationCallback {
    public d_2(int kind) {
    }

    public abstract void H(int errorCode);

    public abstract void I();

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        H(errorCode);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        I();
    }
}
