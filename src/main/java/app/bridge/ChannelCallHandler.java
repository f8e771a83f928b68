package app.bridge;

import U2.m_2;
import U2.n_2;
import U2.o_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.bharosa777.a001.MainActivity;

import java.util.HashMap;
import java.util.Map;

// handlerKind 0 serves notifications, 1 serves storage paths, anything else serves biometrics.
public final class ChannelCallHandler implements n_2 {
    public final MainActivity activity;
    public final int handlerKind;

    public ChannelCallHandler(MainActivity activity, int kind) {
        this.handlerKind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(m_2 call, o_2 result) {
        switch (handlerKind) {
            case 0:
                if ("setPreferences".equals(call.a)) {
                    // An argument that is not a map gets an error reply, and the stored
                    // preferences stay unchanged.
                    if (!(call.b instanceof Map)) {
                        ((ChannelResult) result).d("invalid_preferences", "Notification preference booleans required.", null);
                        return;
                    }
                    final Map<?, ?> preferences = (Map<?, ?>) call.b;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("bharosa_a001_notification_preferences", Context.MODE_PRIVATE).edit();
                    // Only the four known keys are written. Keys that are missing or not Boolean
                    // keep their stored values, and any other keys are ignored.
                    for (String key : NotificationParams.notificationKeys) {
                        Object value = preferences.get(key);
                        if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) value);
                        }
                    }
                    ((ChannelResult) result).b(editor.commit());
                } else if ("takeNotificationTap".equals(call.a)) {
                    // The pending tap is taken and cleared, so it is delivered once and a second
                    // call gets null.
                    HashMap pendingNotificationTap = activity.pendingNotificationTap;
                    activity.pendingNotificationTap = null;
                    ((ChannelResult) result).b(pendingNotificationTap);
                } else if ("showResultNotification".equals(call.a)) {
                    // The layout value makes isResultPayload true, so this notification uses the
                    // results channel and the game_notif preference.
                    String title = MainActivity.stringOrDefault(call.a("title"), "SAMPLEPLAY");
                    String gameName = MainActivity.stringOrDefault(call.a("gameName"), "");
                    String gameResult = MainActivity.stringOrDefault(call.a("result"), "");
                    String resultTime = MainActivity.stringOrDefault(call.a("resultTime"), "");
                    HashMap<String, String> data = new HashMap<>();
                    data.put("layout", "bharosa_result");
                    data.put("type", "game");
                    data.put("title", title);
                    data.put("gameName", gameName);
                    data.put("result", gameResult);
                    data.put("resultTime", resultTime);
                    NotificationHelper.showNotification(activity, data);
                    ((ChannelResult) result).b(true);
                } else {
                    ((ChannelResult) result).c();
                }
                break;

            case 1:
                if ("getApplicationDocumentsDirectory".equals(call.a) || "getApplicationSupportDirectory".equals(call.a)) {
                    ((ChannelResult) result).b(activity.getFilesDir().getAbsolutePath());
                } else {
                    ((ChannelResult) result).c();
                }
                break;

            default:
                // Replies true only when the z(255) check returns 0.
                if ("canAuthenticate".equals(call.a)) {
                    ((ChannelResult) result).b(new I2.b_2(new P1.a_2(activity, 3)).z(255) == 0);
                } else if ("authenticate".equals(call.a)) {
                    final String localizedReason = MainActivity.stringOrDefault(call.a("localizedReason"), "Scan your fingerprint to verify");
                    // A prompt that is already running, a finishing activity, or a failed check
                    // all get false, not an error.
                    if (activity.authenticating || activity.isFinishing() || new I2.b_2(new P1.a_2(activity, 3)).z(255) != 0) {
                        ((ChannelResult) result).b(false);
                    } else {
                        // The flag is set before posting, so a call that arrives meanwhile is
                        // refused. AuthCallback clears it.
                        activity.authenticating = true;
                        activity.runOnUiThread(new AuthPromptTask(activity, (ChannelResult) result, localizedReason, 0));
                    }
                } else {
                    ((ChannelResult) result).c();
                }
                break;
        }
    }
}
