// Stand-in for androidx.biometric's BiometricManager: hands on to the framework's BiometricManager.
package I2;

import android.hardware.biometrics.BiometricManager;

public class b_2 {
    public final P1.a_2 a;

    public b_2(P1.a_2 context) {
        this.a = context;
    }

    public int z(int authenticators) {
        return a.a.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
    }
}
