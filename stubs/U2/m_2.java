// Stand-in for the Flutter embedding's method call: a method name and its arguments.
package U2;

import java.util.Map;

public class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    public <T> T a(String key) {
        return b instanceof Map ? (T) ((Map<?, ?>) b).get(key) : null;
    }
}
