// Stand-in for media3's subtitle-parser factory: k_2.j parses nothing.
package e1;

public final class k_2 {
    public static final k_2 j = new k_2();
}
