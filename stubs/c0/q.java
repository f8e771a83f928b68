// Stand-in for media3's format: its metadata (k) and container MIME type (l).
package c0;

public class q {
    public F_2 k;
    public String l;
}
