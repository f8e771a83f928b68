package app.bridge;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import com.bharosa777.a001.MainActivity;

// Shows the biometric prompt for one authenticate call. The cancel button ends it like an error.
public final class AuthPromptTask implements Runnable {
    public final MainActivity activity;
    public final ChannelResult result;
    public final String localizedReason;

    public AuthPromptTask(MainActivity activity, ChannelResult result, String localizedReason, int kind) {
        this.activity = activity;
        this.result = result;
        this.localizedReason = localizedReason;
    }

    @Override
    public void run() {
        AuthCallback callback = new AuthCallback(activity, result);
        new BiometricPrompt.Builder(activity)
                .setTitle("SAMPLEPLAY")
                .setSubtitle(localizedReason)
                .setNegativeButton("Cancel", activity.getMainExecutor(),
                        (dialog, which) -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancel"))
                .build()
                .authenticate(new CancellationSignal(), activity.getMainExecutor(), callback);
    }
}
