package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;

import org.junit.Test;

public class NotificationRulesTest {
    private static HashMap<String, String> data(String... keysAndValues) {
        HashMap<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    @Test
    public void getParamTrimsAndTreatsBlankAsMissing() {
        assertEquals("game", NotificationParams.getParam("type", "x", data("type", " game ")));
        assertEquals("x", NotificationParams.getParam("type", "x", data("type", "  ")));
    }

    @Test
    public void isResultPayloadByLayoutTypeOrKeys() {
        assertTrue(NotificationParams.isResultPayload(data("layout", "bharosa_result")));
        assertFalse(NotificationParams.isResultPayload(data("layout", "BHAROSA_RESULT")));
        assertTrue(NotificationParams.isResultPayload(data("type", " Starline ")));
        assertTrue(NotificationParams.isResultPayload(data("gameName", "", "result", "")));
        assertFalse(NotificationParams.isResultPayload(data("gameName", "Kalyan", "type", "chat")));
    }

    @Test
    public void resolveActionPrefersApkUpdateThenChat() {
        assertEquals("apk_update", NotificationParams.resolveAction(data("action_type", "APK_UPDATE", "type", "chat")));
        assertEquals("support_chat", NotificationParams.resolveAction(data("type", "chat")));
        assertEquals("support_chat", NotificationParams.resolveAction(data("action_type", "support_chat")));
        assertEquals("notice_history", NotificationParams.resolveAction(data("action_type", "other", "type", "chat")));
    }

    @Test
    public void recentKeyExpiresAfterEightSecondsOrWhenStampedLater() {
        RecentKeyExpiry expiry = new RecentKeyExpiry(20000L);
        assertTrue(expiry.test(new SimpleEntry<>("tap", 12000L)));
        assertFalse(expiry.test(new SimpleEntry<>("tap", 12001L)));
        assertTrue(expiry.test(new SimpleEntry<>("tap", 20001L)));
    }
}
