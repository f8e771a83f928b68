// Stand-in for androidx.biometric's context holder.
package P1;

import android.content.Context;

public class a_2 {
    public final Context a;

    public a_2(Context context, int kind) {
        this.a = context;
    }
}
