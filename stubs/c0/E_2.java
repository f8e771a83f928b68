// Stand-in for media3's metadata entry.
package c0;

public interface E_2 {
}
