// Stand-in for the Flutter engine's method channels: handlers registered by name, and calls
// that the Dart side's stand-in sends to them.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class MethodChannel {
    /**
     * One static map serves every channel; Flutter keeps handlers per binary messenger.
     */
    private static final Map<String, MethodCallHandler> handlers = new HashMap<>();
    private final String name;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();

        void error(String errorCode, String errorMessage, Object errorDetails);
    }

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        handlers.put(name, handler);
    }

    public static void send(String name, MethodCall call, Result reply) {
        MethodCallHandler handler = handlers.get(name);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
