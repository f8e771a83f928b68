package app;

import static org.robolectric.Shadows.shadowOf;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;

import app.bridge.ChannelResult;

import com.bharosa777.a001.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts MainActivity as a launcher does, plays the Dart side for one call on each channel, and
// prints each reply and the notifications that were posted.
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    // The Dart side's call: sends it on the named channel and returns the reply it got.
    public static ChannelResult call(String channel, String method, Object arguments) {
        ChannelResult reply = new ChannelResult();
        MethodChannel.send(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    static void print(String channel, String method, Object arguments) {
        System.out.println(method + " -> " + call(channel, method, arguments).value);
    }

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        print(MainActivity.NOTIFICATION_CHANNEL, "showResultNotification",
                Map.of("gameName", "Kalyan", "result", "123-45-678", "resultTime", "10:15 PM"));
        print(MainActivity.STORAGE_CHANNEL, "getApplicationDocumentsDirectory", null);
        print(MainActivity.BIOMETRIC_CHANNEL, "canAuthenticate", null);
        for (Notification posted : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("posted on " + posted.getChannelId() + ": "
                    + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
