// Stand-in for media3's format: its container MIME type and metadata, set through its builder.
package androidx.media3.common;

public final class Format {
    public String containerMimeType;
    public Metadata metadata;

    public static final class Builder {
        private final Format format = new Format();

        public Builder setContainerMimeType(String containerMimeType) {
            format.containerMimeType = containerMimeType;
            return this;
        }

        public Builder setMetadata(Metadata metadata) {
            format.metadata = metadata;
            return this;
        }

        public Format build() {
            return format;
        }
    }
}
