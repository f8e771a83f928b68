package app.media.heif;

import static app.media.heif.HeifExample.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.metadata.MotionPhotoMetadata;

import app.media.heif.HeifExample.Output;
import app.media.heif.HeifExample.Track;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class HeifExtractorTest {
    private static final byte[] FTYP = box("ftyp", bytes("heic"), new byte[4], bytes("mif1"));
    private static final byte[] META = box("meta", new byte[10]);
    private static final byte[] SAMPLE = bytes("video frames");
    private static final byte[] MP4 = concat(box("ftyp", bytes("isom"), new byte[4]), box("moov", new byte[20]), box("mdat", SAMPLE));
    private static final byte[] MOTION_PHOTO = concat(FTYP, META, box("mpvd", MP4));
    private static final byte[] STILL = concat(FTYP, META);
    private static final long VIDEO_START = FTYP.length + META.length + 8;

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... body) {
        byte[] content = concat(body);
        return ByteBuffer.allocate(8 + content.length).putInt(8 + content.length).put(bytes(type)).put(content).array();
    }

    // A box whose size 1 is followed by its 64-bit size.
    private static byte[] extendedBox(String type, byte[] content) {
        return ByteBuffer.allocate(16 + content.length).putInt(1).put(bytes(type)).putLong(16 + content.length).put(content).array();
    }

    private static void assertMotionPhoto(Track image, long boxStart, long videoStart) {
        assertEquals("image/heic", image.format.containerMimeType);
        MotionPhotoMetadata motionPhoto = (MotionPhotoMetadata) image.format.metadata.entries[0];
        assertEquals(0, motionPhoto.photoStartPosition);
        assertEquals(boxStart, motionPhoto.photoSize);
        assertEquals(videoStart, motionPhoto.videoStartPosition);
        assertEquals(MP4.length, motionPhoto.videoSize);
    }

    @Test
    public void motionPhotoPublishesMetadataThenTheVideo() throws IOException {
        ImageFormatExtractor extractor = new ImageFormatExtractor(0);
        assertTrue(extractor.sniff(new DefaultExtractorInput(MOTION_PHOTO, 0)));
        Output output = read(extractor, MOTION_PHOTO);
        assertMotionPhoto(output.tracks.get(1024), VIDEO_START - 8, VIDEO_START);
        Track video = output.tracks.get(0);
        assertEquals("video/mp4", video.format.containerMimeType);
        assertArrayEquals(SAMPLE, video.samples.get(0));
        assertEquals(List.of(VIDEO_START + 16, VIDEO_START + 44), output.seeks);
        assertEquals(VIDEO_START, output.seekMap.startPosition);
        assertTrue(output.tracksEnded);
    }

    @Test
    public void extendedBoxSizesAreSkippedAndSubtracted() throws IOException {
        byte[] meta = extendedBox("meta", new byte[10]);
        byte[] file = concat(FTYP, meta, extendedBox("mpvd", MP4));
        Output output = read(new ImageFormatExtractor(0), file);
        long boxStart = FTYP.length + meta.length;
        assertMotionPhoto(output.tracks.get(1024), boxStart, boxStart + 16);
        assertArrayEquals(SAMPLE, output.tracks.get(0).samples.get(0));
    }

    @Test
    public void heicWithoutMotionPhotoEndsAtOnce() throws IOException {
        ImageFormatExtractor extractor = new ImageFormatExtractor(0);
        assertFalse(extractor.sniff(new DefaultExtractorInput(STILL, 0)));
        Output output = read(extractor, STILL);
        assertTrue(output.tracks.isEmpty());
        assertTrue(output.tracksEnded);
        assertEquals(Extractor.RESULT_END_OF_INPUT, extractor.read(new DefaultExtractorInput(STILL, 0), new PositionHolder()));
    }

    @Test
    public void heifFlagGivesTheWholeFileAsOneSample() throws IOException {
        assertTrue(new ImageFormatExtractor(1).sniff(new DefaultExtractorInput(STILL, 0)));
        ImageFormatExtractor extractor = new ImageFormatExtractor(1);
        Track image = read(extractor, MOTION_PHOTO).tracks.get(1024);
        assertEquals("image/heif", image.format.containerMimeType);
        assertEquals(List.of(MOTION_PHOTO.length), image.samples.stream().map(sample -> sample.length).toList());
    }

    @Test
    public void seekToStartReadsTheSameAgain() throws IOException {
        HeifExtractor extractor = new HeifExtractor();
        Output output = read(extractor, MOTION_PHOTO);
        extractor.seek(0, 0);
        HeifExample.read(extractor, MOTION_PHOTO, output);
        List<byte[]> samples = output.tracks.get(0).samples;
        assertEquals(2, samples.size());
        assertArrayEquals(samples.get(0), samples.get(1));
        assertEquals(4, output.seeks.size());
        assertEquals(output.seeks.subList(0, 2), output.seeks.subList(2, 4));
    }
}
