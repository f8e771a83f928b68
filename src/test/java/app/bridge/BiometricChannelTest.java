package app.bridge;

import static app.AppExample.call;
import static com.bharosa777.a001.MainActivity.BIOMETRIC_CHANNEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import com.bharosa777.a001.MainActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class BiometricChannelTest {
    private MainActivity activity;
    private ShadowBiometricManager sensor;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sensor = Shadow.extract(activity.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
    }

    private ChannelResult authenticate(Object arguments) {
        ChannelResult reply = call(BIOMETRIC_CHANNEL, "authenticate", arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private static void finish(Runnable sensorOutcome) {
        sensorOutcome.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void canAuthenticateFollowsTheDevice() {
        assertEquals(true, call(BIOMETRIC_CHANNEL, "canAuthenticate", null).value);
        sensor.setCanAuthenticate(false);
        assertEquals(false, call(BIOMETRIC_CHANNEL, "canAuthenticate", null).value);
    }

    @Test
    public void authenticateRepliesWithTheOutcomeAndClearsTheFlag() {
        ChannelResult reply = authenticate(Map.of("localizedReason", "Confirm the withdrawal"));
        assertEquals("Confirm the withdrawal", ShadowBiometricPrompt.getCurrentPrompt().getSubtitle());
        assertFalse(reply.replied);
        finish(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        assertEquals(true, reply.value);
        assertFalse(activity.authenticating);

        reply = authenticate(null);
        assertEquals("Scan your fingerprint to verify", ShadowBiometricPrompt.getCurrentPrompt().getSubtitle());
        finish(() -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Locked"));
        assertEquals(false, reply.value);
        assertFalse(activity.authenticating);
    }

    @Test
    public void authenticateIsRefusedWhilePromptingOrWhenTheCheckFails() {
        authenticate(null);
        assertEquals(false, authenticate(Map.of("localizedReason", "Again")).value);
        finish(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);

        sensor.setCanAuthenticate(false);
        assertEquals(false, authenticate(null).value);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
