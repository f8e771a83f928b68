/*
 * Answers method-channel calls from the Flutter side, picking one of three command sets by the
 * kind fixed at construction. Notification calls save per-kind preference booleans, hand over a
 * pending tap once, or build a result payload for NotificationHelper. Path calls report the app
 * files directory. Biometric calls check availability and start a prompt whose outcome
 * AuthCallback reports later. The activity's authenticating flag is shared with AuthCallback and
 * makes a new prompt request get false while one is in progress.
 */
package app.bridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricManager.Authenticators;

import com.bharosa777.a001.MainActivity;

import java.util.HashMap;
import java.util.Map;

// handlerKind 0 serves notifications, 1 serves storage paths, anything else serves biometrics.
public final class ChannelCallHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int handlerKind;

    public ChannelCallHandler(MainActivity activity, int kind) {
        this.handlerKind = kind;
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (handlerKind) {
            case 0:
                // Only the four preference keys are written, and only when their value is a
                // Boolean. For example, {"main_notif": false, "game_notif": "no", "x": true}
                // stores just main_notif. Keys that are absent keep their stored value, which
                // NotificationHelper reads with a default of true.
                if ("setPreferences".equals(call.method)) {
                    if (!(call.arguments instanceof Map)) {
                        result.error("invalid_preferences", "Notification preference booleans required.", null);
                        return;
                    }
                    final Map<?, ?> preferences = (Map<?, ?>) call.arguments;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("bharosa_a001_notification_preferences", Context.MODE_PRIVATE).edit();
                    for (String key : NotificationParams.notificationKeys) {
                        Object value = preferences.get(key);
                        if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) value);
                        }
                    }
                    // The reply carries commit's own result, so a failed write reaches the caller
                    // as false.
                    result.success(editor.commit());
                } else if ("takeNotificationTap".equals(call.method)) {
                    HashMap pendingNotificationTap = activity.pendingNotificationTap;
                    // The pending tap is cleared before replying, so a second call gets null until
                    // a new tap is recorded.
                    activity.pendingNotificationTap = null;
                    result.success(pendingNotificationTap);
                } else if ("showResultNotification".equals(call.method)) {
                    String title = MainActivity.stringOrDefault(call.argument("title"), "SAMPLEPLAY");
                    String gameName = MainActivity.stringOrDefault(call.argument("gameName"), "");
                    String gameResult = MainActivity.stringOrDefault(call.argument("result"), "");
                    String resultTime = MainActivity.stringOrDefault(call.argument("resultTime"), "");
                    HashMap<String, String> data = new HashMap<>();
                    // The bharosa_result layout and game type make NotificationHelper treat this
                    // as a result payload, gated by the game_notif preference.
                    data.put("layout", "bharosa_result");
                    data.put("type", "game");
                    data.put("title", title);
                    data.put("gameName", gameName);
                    data.put("result", gameResult);
                    data.put("resultTime", resultTime);
                    NotificationHelper.showNotification(activity, data);
                    // The reply is true even when showNotification drops the notification because
                    // of permissions, preferences or a recent duplicate.
                    result.success(true);
                } else {
                    result.notImplemented();
                }
                break;

            case 1:
                if ("getApplicationDocumentsDirectory".equals(call.method) || "getApplicationSupportDirectory".equals(call.method)) {
                    // Both directory requests get the same internal files path.
                    result.success(activity.getFilesDir().getAbsolutePath());
                } else {
                    result.notImplemented();
                }
                break;

            default:
                // Replies true only when a weak biometric can authenticate.
                if ("canAuthenticate".equals(call.method)) {
                    result.success(activity.getSystemService(BiometricManager.class).canAuthenticate(Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS);
                } else if ("authenticate".equals(call.method)) {
                    final String localizedReason = MainActivity.stringOrDefault(call.argument("localizedReason"), "Scan your fingerprint to verify");
                    // A busy prompt, a finishing activity or unavailable weak biometrics all reply
                    // false rather than raising an error.
                    if (activity.authenticating || activity.isFinishing() || activity.getSystemService(BiometricManager.class).canAuthenticate(Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                        result.success(false);
                    } else {
                        // The flag is set before the prompt task is posted, so a second call
                        // arriving before the prompt appears is refused. AuthCallback clears it.
                        activity.authenticating = true;
                        activity.runOnUiThread(new AuthPromptTask(activity, (ChannelResult) result, localizedReason, 0));
                    }
                } else {
                    result.notImplemented();
                }
                break;
        }
    }
}
