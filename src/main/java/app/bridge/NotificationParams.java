/*
 * Static helpers that read notification payload maps: a trimmed lookup with fallback, the
 * result-payload test, the tap action choice, and the preference keys shared by the settings
 * writer and the notification code.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Locale;

public abstract class NotificationParams {
    public static final String[] notificationKeys = {
            "main_notif",
            "game_notif",
            "starline_notif",
            "jackpot_notif"
    };

    /**
     * A payload counts as a result if its layout matches, its type is one of four game kinds in
     * any letter case, or it has both gameName and result keys, even blank ones.
     */
    public static boolean isResultPayload(HashMap<String, String> data) {
        String type = getParam("type", "", data).toLowerCase(Locale.US);
        return "bharosa_result".equals(getParam("layout", "", data))
                || "game".equals(type)
                || "main_game".equals(type)
                || "starline".equals(type)
                || "jackpot".equals(type)
                || (data.containsKey("gameName") && data.containsKey("result"));
    }

    /**
     * An apk_update action wins. support_chat comes from action_type, or from a chat type when
     * action_type is blank. Anything else, including an unknown action, becomes notice_history.
     */
    public static String resolveAction(HashMap<String, String> data) {
        String actionType = getParam("action_type", "", data).toLowerCase(Locale.US);
        String type = getParam("type", "", data).toLowerCase(Locale.US);
        if ("apk_update".equals(actionType)) {
            return "apk_update";
        }
        if ("support_chat".equals(actionType) || (actionType.isEmpty() && "chat".equals(type))) {
            return "support_chat";
        }
        return "notice_history";
    }

    /**
     * Blank values count as missing: {"title": "  "} returns the fallback, while " A " returns
     * "A".
     */
    public static String getParam(String key, String fallback, HashMap<String, String> data) {
        String value = data.get(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return value.trim();
    }
}
