/*
 * Walks the top-level boxes of a file one header at a time, skipping each box until one of a fixed
 * type appears. That box's position and length are announced on an image track as motion photo
 * metadata. The rest of the read goes to an Mp4Extractor that sees the input as starting at the
 * box contents. The state field drives read: 0 parses a header, 1 skips a box, 2 sniffs and starts
 * the delegate, 3 forwards reads and 4 is ended.
 */
package app.media.heif;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.StartOffsetExtractorInput;
import androidx.media3.extractor.StartOffsetExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.MotionPhotoMetadata;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Objects;

// Skips top-level boxes until the 'mpvd' box, publishes its position as image metadata,
// then reads the box contents through the delegate with shifted input and output offsets.
public final class HeifExtractor implements Extractor {
    /**
     * Holds the 8-byte box header and, for extended sizes, the following 8-byte size at offset 8.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(16);
    /**
     * This is the absolute position where the found box's contents start. It is -1 until found and
     * again after a seek to zero.
     */
    public long metaOffset = -1;
    public int state = 0;
    public long boxSize;
    public int boxType;
    /**
     * Counts the header bytes consumed for the current box, 8 or 16. A value of 0 tells state 0 to
     * read a fresh header.
     */
    public int bytesRead;
    public StartOffsetExtractorInput reader;
    /**
     * This is the last input seen in state 3, compared by identity to decide whether reader must
     * be rebuilt.
     */
    public ExtractorInput input;
    public Mp4Extractor delegate;
    public ExtractorOutput upstream;

    @Override
    public void init(ExtractorOutput output) {
        this.upstream = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws ParserException {
        while (true) {
            switch (state) {
                case 0:
                    if (bytesRead == 0) {
                        // If no header can be read, the output is ended and state 4 makes every
                        // later call return RESULT_END_OF_INPUT.
                        if (!input.readFully(scratch.getData(), 0, 8, true)) {
                            upstream.endTracks();
                            upstream.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
                            state = 4;
                            return RESULT_END_OF_INPUT;
                        }
                        bytesRead = 8;
                        scratch.setPosition(0);
                        // The size is read as an unsigned 32-bit value and the type as a signed
                        // int.
                        boxSize = scratch.readUnsignedInt();
                        boxType = scratch.readInt();
                    }
                    // A size of 1 means a 64-bit extended size follows the header.
                    if (boxSize == 1) {
                        // The scratch position is already 8 after the two header reads, so the
                        // extended size is taken from bytes 8 to 15.
                        input.readFully(scratch.getData(), 8, 8);
                        bytesRead += 8;
                        boxSize = scratch.readUnsignedLongToLong();
                    }
                    if (boxType == 1836086884) {
                        metaOffset = input.getPosition();
                        // Worked example: a box at position 100 with size 5000 and an 8-byte
                        // header gives metaOffset 108 and metaSize 4992. The metadata gets 100,
                        // the box start, plus 108 and 4992 for the contents.
                        long metaSize = boxSize - bytesRead;
                        MotionPhotoMetadata entryInfo = new MotionPhotoMetadata(0L, metaOffset - bytesRead, C.TIME_UNSET, metaOffset, metaSize);
                        TrackOutput metaExtractorOutput = upstream.track(1024, C.TRACK_TYPE_IMAGE);
                        Format.Builder metaFormat = new Format.Builder();
                        metaFormat.setContainerMimeType(MimeTypes.normalizeMimeType("image/heic"));
                        metaFormat.setMetadata(new Metadata(entryInfo));
                        metaExtractorOutput.format(metaFormat.build());
                        state = 2;
                        continue;
                    }
                    state = 1;
                    continue;
                case 1:
                    // Worked example: a 24-byte box with an 8-byte header skips 16 bytes, leaving
                    // the input at the next header.
                    input.skipFully((int) (boxSize - bytesRead));
                    bytesRead = 0;
                    state = 0;
                    continue;
                case 2:
                    if (delegate == null) {
                        delegate = new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 8);
                    }
                    // Shifting positions by metaOffset lets the delegate treat the box contents as
                    // the start of a file.
                    reader = new StartOffsetExtractorInput(input, metaOffset);
                    if (delegate.sniff(reader)) {
                        delegate.init(new StartOffsetExtractorOutput(metaOffset, Objects.requireNonNull(upstream)));
                        state = 3;
                        continue;
                    } else {
                        // If the contents don't sniff as MP4, tracks are ended with an unseekable
                        // map and reading stops for good.
                        upstream.endTracks();
                        upstream.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
                        state = 4;
                        return RESULT_END_OF_INPUT;
                    }
                case 3:
                    // A new input object after a seek gets a fresh offset wrapper around it.
                    if (reader == null || input != this.input) {
                        this.input = input;
                        reader = new StartOffsetExtractorInput(input, metaOffset);
                    }
                    int result = delegate.read(reader, seekPosition);
                    if (result == RESULT_SEEK) {
                        // The delegate asks for positions relative to the box contents. Adding
                        // metaOffset turns them into file positions, so in the example above a
                        // request for 0 becomes 108.
                        seekPosition.position += metaOffset;
                    }
                    return result;
                case 4:
                    return RESULT_END_OF_INPUT;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return a.a_2.Z(input, true);
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek to zero drops the delegate and restarts at the first header, and the next pass
        // through state 2 creates a new one.
        if (position == 0) {
            state = 0;
            bytesRead = 0;
            metaOffset = -1;
            if (delegate != null) {
                delegate = null;
                return;
            }
        } else if (state == 3) {
            delegate.seek(position, timeUs);
        }
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate = null;
        }
    }
}
