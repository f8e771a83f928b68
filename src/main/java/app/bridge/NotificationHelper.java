package app.bridge;

import K2.j_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.bharosa777.a001.MainActivity;
import com.bharosa777.a001.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

public abstract class NotificationHelper {
    public static final j_2 recentTapKeys = new j_2(2);

    public static SpannableString boldText(String text) {
        SpannableString spannable = new SpannableString(text);
        if (!text.isEmpty()) {
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannable;
    }

    public static RemoteViews buildCustomView(Context context, int layoutId, String gameName, String result, String resultTime) {
        RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);
        view.setTextViewText(R.id.game_name, boldText(gameName.toUpperCase(Locale.US)));
        view.setTextViewText(R.id.game_result, boldText(result.toUpperCase(Locale.US)));
        view.setTextViewText(R.id.result_time, resultTime);
        return view;
    }

    public static void showNotification(Context context, HashMap<String, String> data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        boolean systemEnabled = manager.areNotificationsEnabled();
        SharedPreferences preferences =
                context.getSharedPreferences("bharosa_a001_notification_preferences", Context.MODE_PRIVATE);
        HashMap<String, Boolean> preferenceValues = new HashMap<>();
        for (String key : NotificationParams.notificationKeys) {
            preferenceValues.put(key, preferences.getBoolean(key, true));
        }
        boolean appEnabled = !Boolean.FALSE.equals(preferenceValues.get("main_notif"));
        if (!systemEnabled || !granted || !appEnabled) return;

        String notificationType = NotificationParams.getParam("type", "", data).toLowerCase(Locale.US);
        boolean allowedByType;
        if ("starline".equals(notificationType)) {
            allowedByType = !Boolean.FALSE.equals(preferenceValues.get("starline_notif"));
        } else if ("jackpot".equals(notificationType)) {
            allowedByType = !Boolean.FALSE.equals(preferenceValues.get("jackpot_notif"));
        } else if ("game".equals(notificationType)
                || "main_game".equals(notificationType)
                || NotificationParams.isResultPayload(data)) {
            allowedByType = !Boolean.FALSE.equals(preferenceValues.get("game_notif"));
        } else {
            allowedByType = true;
        }
        if (!allowedByType) return;

        boolean isResult = NotificationParams.isResultPayload(data);
        String title = NotificationParams.getParam("title", NotificationParams.getParam("notification_title", "SAMPLEPLAY", data), data);
        String body = NotificationParams.getParam("body", NotificationParams.getParam("message", NotificationParams.getParam("notification_body", "", data), data), data);
        String gameName = NotificationParams.getParam("gameName", title, data);
        String result = NotificationParams.getParam("result", "", data);
        String resultTime = NotificationParams.getParam("resultTime", "", data);
        if (!isResult && body.isEmpty()
                && !data.containsKey("title") && !data.containsKey("notification_title")) return;
        // The tap id is a hash over the payload fields, so identical payloads share one id.
        String tapId;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((NotificationParams.getParam("type", "", data)
                            + "\u0000" + NotificationParams.getParam("title", NotificationParams.getParam("notification_title", "SAMPLEPLAY", data), data)
                            + "\u0000" + NotificationParams.getParam("gameName", "", data)
                            + "\u0000" + NotificationParams.getParam("result", "", data)
                            + "\u0000" + NotificationParams.getParam("resultTime", "", data)
                            + "\u0000" + NotificationParams.getParam("body", NotificationParams.getParam("message", NotificationParams.getParam("notification_body", "", data), data), data)
                            + "\u0000" + NotificationParams.getParam("event_ref", "", data)
                            + "\u0000" + NotificationParams.resolveAction(data)
                            + "\u0000" + NotificationParams.getParam("action_url", "", data)
                    ).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : hash) hex.append(String.format(Locale.US, "%02x", value & 0xff));
            tapId = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
        // Drops a notification whose tap id was already shown within the last eight seconds.
        long nowMillis = System.currentTimeMillis();
        boolean fresh;
        synchronized (NotificationHelper.recentTapKeys) {
            recentTapKeys.a.entrySet().removeIf(new RecentKeyExpiry(nowMillis));
            Long previous = (Long) recentTapKeys.a.get(tapId);
            fresh = previous == null || nowMillis < previous || nowMillis - previous >= 8000L;
            if (fresh) recentTapKeys.a.put(tapId, nowMillis);
        }
        if (!fresh) return;
        String channelId = isResult ? "bharosa_a001_results" : "bharosa_a001_general";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(channelId) == null) {
            boolean isResultChannel = "bharosa_a001_results".equals(channelId);
            String channelName = isResultChannel ? "SAMPLEPLAY Results" : "SAMPLEPLAY updates";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(isResultChannel ? "SAMPLEPLAY result notifications" : "SAMPLEPLAY updates and support");
            manager.createNotificationChannel(channel);
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.setAction("com.bharosa777.a001.NOTIFICATION_TAP." + tapId);
        Bundle tapExtra = new Bundle();
        tapExtra.putString("action_type", NotificationParams.resolveAction(data));
        tapExtra.putString("tap_id", tapId);
        if ("apk_update".equals(NotificationParams.resolveAction(data))) {
            tapExtra.putString("action_url", NotificationParams.getParam("action_url", "", data));
            tapExtra.putString("version_name", NotificationParams.getParam("version_name", "", data));
        }
        launchIntent.putExtra("bharosa_a001.notification.tap", tapExtra);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, tapId.hashCode(), launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
        }
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(isResult ? boldText(gameName) : title)
                .setContentText(isResult ? boldText(result) : body)
                .setColor(context.getColor(R.color.ic_launcher_background))
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(isResult ? Notification.CATEGORY_STATUS : Notification.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(contentIntent);
        if (isResult) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle())
                    .setCustomContentView(buildCustomView(context, R.layout.custom_notification_view, gameName, result, resultTime))
                    .setCustomBigContentView(buildCustomView(context, R.layout.custom_notification_view_expanded, gameName, result, resultTime))
                    .setGroup("com.bharosa777.a001.RESULT_NOTIFICATION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setColorized(true);
            }
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(body));
        }
        try {
            manager.notify(tapId, tapId.hashCode(), builder.build());
            if (isResult) {
                Notification.Builder summaryBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(context, "bharosa_a001_results")
                        : new Notification.Builder(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    summaryBuilder.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
                }
                Notification summary = summaryBuilder
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle("SAMPLEPLAY Results")
                        .setColor(context.getColor(R.color.ic_launcher_background))
                        .setStyle(new Notification.InboxStyle()
                                .setBigContentTitle("SAMPLEPLAY Results")
                                .setSummaryText("SAMPLEPLAY \u2022 Results"))
                        .setGroup("com.bharosa777.a001.RESULT_NOTIFICATION")
                        .setGroupSummary(true)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .build();
                manager.notify("result_summary", 0, summary);
            }
        } catch (SecurityException e) {
            // Forget this tap id so a later attempt is not treated as a duplicate.
            synchronized (NotificationHelper.recentTapKeys) {
                if (Long.valueOf(nowMillis).equals(recentTapKeys.a.get(tapId))) {
                    recentTapKeys.a.remove(tapId);
                }
            }
        }
    }
}
