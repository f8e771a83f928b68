// Stand-in for a small holder class: new j_2(2) holds a map in field a.
package K2;

import java.util.HashMap;

public class j_2 {
    public final HashMap a = new HashMap();

    public j_2(int kind) {
    }
}
