package app.bridge;

import com.bharosa777.a001.MainActivity;

public final class AuthCallback extends o2.d_2 {
    public final MainActivity activity;
    public final ChannelResult callback;

    public AuthCallback(MainActivity activity, ChannelResult callback) {
        super(3);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void H(int errorCode) {
        activity.authenticating = false;
        callback.b(false);
    }

    @Override
    public final void I() {
        activity.authenticating = false;
        callback.b(true);
    }
}
