// Stand-in for media3's MIME type helpers.
package androidx.media3.common;

import java.util.Locale;

public final class MimeTypes {
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
