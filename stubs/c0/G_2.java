// Stand-in for media3's MIME type helpers.
package c0;

import java.util.Locale;

public final class G_2 {
    public static String n(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
