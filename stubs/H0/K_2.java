// Stand-in for media3's track output.
package H0;

public interface K_2 {
    void format(c0.q format);

    void sample(byte[] data);
}
