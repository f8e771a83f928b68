package app.media.heif;

import androidx.media3.common.Format;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.MotionPhotoMetadata;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Plays the media player's part: reads the file named by the first argument through
// ImageFormatExtractor (flags in the second argument, 0 when none) and prints what comes out.
public final class HeifExample {
    public static final class Track implements TrackOutput {
        public final int type;
        public Format format;
        public final List<byte[]> samples = new ArrayList<>();

        Track(int type) {
            this.type = type;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public void sample(byte[] data) {
            samples.add(data);
        }
    }

    // What the player is handed: tracks by id, the end of tracks, the seek map, and where the
    // extractor asked the player to go on.
    public static final class Output implements ExtractorOutput {
        public final Map<Integer, Track> tracks = new LinkedHashMap<>();
        public final List<Long> seeks = new ArrayList<>();
        public boolean tracksEnded;
        public SeekMap.Unseekable seekMap;

        @Override
        public TrackOutput track(int id, int type) {
            return tracks.computeIfAbsent(id, key -> new Track(type));
        }

        @Override
        public void endTracks() {
            tracksEnded = true;
        }

        @Override
        public void seekMap(SeekMap.Unseekable seekMap) {
            this.seekMap = seekMap;
        }
    }

    // The read loop: read until RESULT_END_OF_INPUT, going on from a new input after RESULT_SEEK.
    public static void read(Extractor extractor, byte[] file, Output output) throws IOException {
        DefaultExtractorInput input = new DefaultExtractorInput(file, 0);
        PositionHolder seekPosition = new PositionHolder();
        int result;
        while ((result = extractor.read(input, seekPosition)) != Extractor.RESULT_END_OF_INPUT) {
            if (result == Extractor.RESULT_SEEK) {
                output.seeks.add(seekPosition.position);
                input = new DefaultExtractorInput(file, seekPosition.position);
            }
        }
    }

    // Hands the extractor a new output and reads the whole file into it.
    public static Output read(Extractor extractor, byte[] file) throws IOException {
        Output output = new Output();
        extractor.init(output);
        read(extractor, file, output);
        return output;
    }

    public static void main(String[] args) throws IOException {
        byte[] file = Files.readAllBytes(Paths.get(args[0]));
        ImageFormatExtractor extractor = new ImageFormatExtractor(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("sniff: " + extractor.sniff(new DefaultExtractorInput(file, 0)));
        Output output = read(extractor, file);
        output.tracks.forEach((id, track) -> {
            System.out.println("track " + id + " type " + track.type + " container " + track.format.containerMimeType
                    + ", sample sizes " + track.samples.stream().map(sample -> sample.length).toList());
            if (track.format.metadata != null) {
                MotionPhotoMetadata photo = (MotionPhotoMetadata) track.format.metadata.entries[0];
                System.out.println("  motion photo " + photo.photoStartPosition + "+" + photo.photoSize
                        + ", video " + photo.videoStartPosition + "+" + photo.videoSize);
            }
        });
        System.out.println("seeks " + output.seeks + ", starts at " + output.seekMap.startPosition);
    }
}
