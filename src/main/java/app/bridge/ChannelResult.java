package app.bridge;

import U2.o_2;

// Keeps the one reply to a channel call for the caller that sent it.
public final class ChannelResult implements o_2 {
    public boolean replied;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void b(Object result) {
        replied = true;
        value = result;
    }

    @Override
    public void c() {
        replied = true;
        notImplemented = true;
    }

    @Override
    public void d(String errorCode, String errorMessage, Object errorDetails) {
        replied = true;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
