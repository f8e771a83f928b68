// Stand-in for the Flutter engine's method channels: handlers registered by name, and calls
// that the Dart side's stand-in sends to them.
package U2;

import java.util.HashMap;
import java.util.Map;

public class MethodChannel {
    private static final Map<String, n_2> handlers = new HashMap<>();
    private final String name;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(n_2 handler) {
        handlers.put(name, handler);
    }

    public static void send(String name, m_2 call, o_2 reply) {
        n_2 handler = handlers.get(name);
        if (handler == null) {
            reply.c();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
