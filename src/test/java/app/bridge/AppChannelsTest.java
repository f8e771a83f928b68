package app.bridge;

import static app.AppExample.call;
import static com.bharosa777.a001.MainActivity.NOTIFICATION_CHANNEL;
import static com.bharosa777.a001.MainActivity.STORAGE_CHANNEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bharosa777.a001.MainActivity;
import com.bharosa777.a001.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppChannelsTest {
    private static final Map<String, String> RESULT = Map.of("gameName", "Kalyan", "result", "123-45-678", "resultTime", "10:15 PM");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        NotificationHelper.recentTapKeys.a.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = shadowOf(activity.getSystemService(NotificationManager.class));
    }

    private String text(RemoteViews views, int id) {
        return ((TextView) views.apply(activity, new FrameLayout(activity)).findViewById(id)).getText().toString();
    }

    @Test
    public void setPreferencesStoresKnownBooleansAndRejectsNonMaps() {
        ChannelResult reply = call(NOTIFICATION_CHANNEL, "setPreferences",
                Map.of("main_notif", true, "game_notif", false, "starline_notif", "no", "other", false));
        SharedPreferences stored = activity.getSharedPreferences("bharosa_a001_notification_preferences", Context.MODE_PRIVATE);
        assertEquals(true, reply.value);
        assertEquals(Map.of("main_notif", true, "game_notif", false), stored.getAll());

        reply = call(NOTIFICATION_CHANNEL, "setPreferences", List.of(true));
        assertEquals("invalid_preferences", reply.errorCode);
        assertEquals(Map.of("main_notif", true, "game_notif", false), stored.getAll());
    }

    @Test
    public void showResultNotificationPostsCustomViewsAndSummaryOnce() {
        assertEquals(true, call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT).value);
        call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT);
        assertEquals(2, notifications.size());
        Notification summary = notifications.getNotification("result_summary", 0);
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        Notification result = notifications.getAllNotifications().stream().filter(n -> n != summary).findFirst().get();
        assertEquals("bharosa_a001_results", result.getChannelId());
        assertEquals("KALYAN", text(result.contentView, R.id.game_name));
        assertEquals("10:15 PM", text(result.bigContentView, R.id.result_time));
    }

    @Test
    public void showResultNotificationRespectsPreferencesAndPermission() {
        call(NOTIFICATION_CHANNEL, "setPreferences", Map.of("game_notif", false));
        call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT);
        call(NOTIFICATION_CHANNEL, "setPreferences", Map.of("game_notif", true, "main_notif", false));
        call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT);
        call(NOTIFICATION_CHANNEL, "setPreferences", Map.of("main_notif", true));
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT);
        assertEquals(0, notifications.size());
    }

    @Test
    public void tapReopensAppAndIsTakenOnce() throws Exception {
        call(NOTIFICATION_CHANNEL, "showResultNotification", RESULT);
        notifications.getNotification("result_summary", 0).contentIntent.send();
        Intent tap = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Map<?, ?> taken = (Map<?, ?>) call(NOTIFICATION_CHANNEL, "takeNotificationTap", null).value;
        assertEquals("notice_history", taken.get("action_type"));
        assertEquals(64, ((String) taken.get("tap_id")).length());
        ChannelResult second = call(NOTIFICATION_CHANNEL, "takeNotificationTap", null);
        assertTrue(second.replied);
        assertNull(second.value);

        controller.newIntent(tap);
        assertEquals(taken, activity.pendingNotificationTap);
    }

    @Test
    public void storageChannelAnswersDirectoriesOnly() {
        String files = activity.getFilesDir().getAbsolutePath();
        assertEquals(files, call(STORAGE_CHANNEL, "getApplicationDocumentsDirectory", null).value);
        assertEquals(files, call(STORAGE_CHANNEL, "getApplicationSupportDirectory", null).value);
        assertTrue(call(STORAGE_CHANNEL, "getTemporaryDirectory", null).notImplemented);
        assertTrue(call(NOTIFICATION_CHANNEL, "getApplicationDocumentsDirectory", null).notImplemented);
    }
}
