// Stand-in for media3's subtitle parser: only the factory that parses nothing.
package androidx.media3.extractor.text;

public interface SubtitleParser {
    interface Factory {
        Factory UNSUPPORTED = new Factory() {
        };
    }
}
