package app.bridge;

import io.flutter.plugin.common.MethodChannel;

// Keeps the one reply to a channel call for the caller that sent it.
public final class ChannelResult implements MethodChannel.Result {
    public boolean replied;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        replied = true;
        value = result;
    }

    @Override
    public void notImplemented() {
        replied = true;
        notImplemented = true;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        replied = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
