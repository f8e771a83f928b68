// Stand-in for media3's metadata: a list of entries.
package androidx.media3.common;

public final class Metadata {
    public interface Entry {
    }

    public final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }
}
