package app.media.heif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import H0.l_2;
import H0.o_2;
import H0.s_2;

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

    private static Output read(o_2 extractor, byte[] file) throws IOException {
        Output output = new Output();
        extractor.b(output);
        HeifExample.read(extractor, file, output);
        return output;
    }

    private static void assertMotionPhoto(Track image, long boxStart, long videoStart) {
        assertEquals("image/heic", image.format.l);
        Q0.b_2 motionPhoto = (Q0.b_2) image.format.k.entries[0];
        assertEquals(0, motionPhoto.photoStartPosition);
        assertEquals(boxStart, motionPhoto.photoSize);
        assertEquals(videoStart, motionPhoto.videoStartPosition);
        assertEquals(MP4.length, motionPhoto.videoSize);
    }

    @Test
    public void motionPhotoPublishesMetadataThenTheVideo() throws IOException {
        ImageFormatExtractor extractor = new ImageFormatExtractor(0);
        assertTrue(extractor.e(new l_2(MOTION_PHOTO, 0)));
        Output output = read(extractor, MOTION_PHOTO);
        assertMotionPhoto(output.tracks.get(1024), VIDEO_START - 8, VIDEO_START);
        Track video = output.tracks.get(0);
        assertEquals("video/mp4", video.format.l);
        assertArrayEquals(SAMPLE, video.samples.get(0));
        assertEquals(List.of(VIDEO_START + 16, VIDEO_START + 44), output.seeks);
        assertEquals(VIDEO_START, output.seekMap.startPosition);
        assertTrue(output.tracksEnded);
    }

    @Test
    public void extendedBoxSizesAreSkippedAndSubtracted() throws IOException {
        byte[] meta = extendedBox("meta", new byte[10]);
        byte[] file = concat(FTYP, meta, extendedBox("mpvd", MP4));
        ImageFormatExtractor extractor = new ImageFormatExtractor(0);
        assertTrue(extractor.e(new l_2(file, 0)));
        Output output = read(extractor, file);
        long boxStart = FTYP.length + meta.length;
        assertMotionPhoto(output.tracks.get(1024), boxStart, boxStart + 16);
        assertArrayEquals(SAMPLE, output.tracks.get(0).samples.get(0));
    }

    @Test
    public void heicWithoutMotionPhotoEndsAtOnce() throws IOException {
        ImageFormatExtractor extractor = new ImageFormatExtractor(0);
        assertFalse(extractor.e(new l_2(STILL, 0)));
        Output output = read(extractor, STILL);
        assertTrue(output.tracks.isEmpty());
        assertTrue(output.tracksEnded);
        assertEquals(-9223372036854775807L, output.seekMap.durationUs);
        assertEquals(-1, extractor.c(new l_2(STILL, 0), new s_2()));
    }

    @Test
    public void heifFlagGivesTheWholeFileAsOneSample() throws IOException {
        assertTrue(new ImageFormatExtractor(1).e(new l_2(STILL, 0)));
        assertFalse(new ImageFormatExtractor(1).e(new l_2(box("ftyp", bytes("avif"), new byte[4]), 0)));
        ImageFormatExtractor extractor = new ImageFormatExtractor(1);
        assertTrue(extractor.e(new l_2(MOTION_PHOTO, 0)));
        Track image = read(extractor, MOTION_PHOTO).tracks.get(1024);
        assertEquals("image/heif", image.format.l);
        assertEquals(List.of(MOTION_PHOTO.length), image.samples.stream().map(sample -> sample.length).toList());
    }

    @Test
    public void seekToStartReadsTheSameAgain() throws IOException {
        for (int flags = 0; flags < 2; flags++) {
            ImageFormatExtractor extractor = new ImageFormatExtractor(flags);
            Output output = read(extractor, MOTION_PHOTO);
            List<Long> seeks = List.copyOf(output.seeks);
            Track last = List.copyOf(output.tracks.values()).get(output.tracks.size() - 1);
            extractor.a(0, 0);
            HeifExample.read(extractor, MOTION_PHOTO, output);
            assertEquals(2, last.samples.size());
            assertArrayEquals(last.samples.get(0), last.samples.get(1));
            assertEquals(seeks.size() * 2, output.seeks.size());
            assertEquals(seeks, output.seeks.subList(seeks.size(), output.seeks.size()));
        }
    }
}
