// Stand-in for media3's extractor output.
package H0;

public interface q {
    // Returns the output of track id, of a media3 track type (2 video, 4 image).
    K_2 A(int id, int type);

    // Ends the tracks: no more are declared.
    void i();

    void F(t_2 seekMap);
}
