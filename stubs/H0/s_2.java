// Stand-in for media3's position holder: where a read that returns 1 goes on.
package H0;

public class s_2 {
    public long a;
}
