// Stand-in for media3's metadata: a list of entries.
package c0;

public final class F_2 {
    public final E_2[] entries;

    public F_2(E_2[] entries) {
        this.entries = entries;
    }
}
