package app.media.heif;

import H0.K_2;
import H0.l_2;
import H0.o_2;
import H0.q;
import H0.s_2;
import H0.t_2;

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
    public static final class Track implements K_2 {
        public final int type;
        public c0.q format;
        public final List<byte[]> samples = new ArrayList<>();

        Track(int type) {
            this.type = type;
        }

        @Override
        public void format(c0.q format) {
            this.format = format;
        }

        @Override
        public void sample(byte[] data) {
            samples.add(data);
        }
    }

    // What the player is handed: tracks by id, the end of tracks, the seek map, and where the
    // extractor asked the player to go on.
    public static final class Output implements q {
        public final Map<Integer, Track> tracks = new LinkedHashMap<>();
        public final List<Long> seeks = new ArrayList<>();
        public boolean tracksEnded;
        public t_2 seekMap;

        @Override
        public K_2 A(int id, int type) {
            return tracks.computeIfAbsent(id, key -> new Track(type));
        }

        @Override
        public void i() {
            tracksEnded = true;
        }

        @Override
        public void F(t_2 seekMap) {
            this.seekMap = seekMap;
        }
    }

    // The read loop: c() until -1, going on from a new input at seekPosition.a after a 1.
    public static void read(o_2 extractor, byte[] file, Output output) throws IOException {
        l_2 input = new l_2(file, 0);
        s_2 seekPosition = new s_2();
        int result;
        while ((result = extractor.c(input, seekPosition)) != -1) {
            if (result == 1) {
                output.seeks.add(seekPosition.a);
                input = new l_2(file, seekPosition.a);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        byte[] file = Files.readAllBytes(Paths.get(args[0]));
        ImageFormatExtractor extractor = new ImageFormatExtractor(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("sniff: " + extractor.e(new l_2(file, 0)));
        Output output = new Output();
        extractor.b(output);
        read(extractor, file, output);
        output.tracks.forEach((id, track) -> {
            System.out.println("track " + id + " type " + track.type + " container " + track.format.l);
            for (c0.E_2 entry : track.format.k == null ? new c0.E_2[0] : track.format.k.entries) {
                Q0.b_2 photo = (Q0.b_2) entry;
                System.out.println("  motion photo " + photo.photoStartPosition + "+" + photo.photoSize
                        + ", video " + photo.videoStartPosition + "+" + photo.videoSize);
            }
            track.samples.forEach(sample -> System.out.println("  sample of " + sample.length + " bytes"));
        });
        System.out.println("seeks " + output.seeks + ", starts at " + output.seekMap.startPosition);
    }
}
