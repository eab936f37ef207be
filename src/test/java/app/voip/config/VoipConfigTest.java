/*
 * Tests VoipConfig's URL decoding and how updateFromBundle copies push values into its static
 * fields. Those fields are shared static state, so the tests record a field before an update and
 * compare against that. Fixed defaults are not assumed.
 */
package app.voip.config;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoipConfigTest {

    @Test
    public void decodeUrlGivesEmptyForMalformedOrMissingValues() {
        // As in form encoding, '+' becomes a space and %2F a slash.
        assertEquals("a b/c", VoipConfig.decodeUrl("a+b%2Fc"));
        // A truncated escape gives the empty string instead of an exception, and null also gives
        // the empty string.
        assertEquals("", VoipConfig.decodeUrl("100%"));
        assertEquals("", VoipConfig.decodeUrl(null));
    }

    @Test
    public void updateFromBundleOverridesOnlyPresentNonEmptyValues() {
        // The body is saved first because the empty value below must leave it unchanged.
        String missedBody = VoipConfig.MISSED_CALL_BODY;
        Bundle bundle = new Bundle();
        bundle.putString(VoipConfig.KEY_MISSED_CALL_TITLE, "Perdida%21");
        bundle.putString(VoipConfig.KEY_MISSED_CALL_BODY, "");
        bundle.putString(VoipConfig.KEY_CALL_EFFECT_DURATION, "12");
        bundle.putString(VoipConfig.KEY_CALL_ALERT_TITLE, "Entrante");
        // A lone '%' decodes to empty, so CALL_ALERT_BODY is expected to keep its earlier value.
        bundle.putString(VoipConfig.KEY_CALL_ALERT_BODY, "%");
        String alertBody = VoipConfig.CALL_ALERT_BODY;
        VoipConfig.updateFromBundle(bundle);
        assertEquals("Perdida!", VoipConfig.MISSED_CALL_TITLE);
        assertEquals(missedBody, VoipConfig.MISSED_CALL_BODY);
        // The duration text is parsed into an Integer.
        assertEquals(Integer.valueOf(12), VoipConfig.DEFAULT_CALL_DURATION);
        assertEquals("Entrante", VoipConfig.CALL_ALERT_TITLE);
        assertEquals(alertBody, VoipConfig.CALL_ALERT_BODY);
    }

    @Test
    public void nonNumericDurationKeepsTheDurationAndStillAppliesTheAlertTexts() {
        Integer duration = VoipConfig.DEFAULT_CALL_DURATION;
        Bundle bundle = new Bundle();
        bundle.putString(VoipConfig.KEY_CALL_EFFECT_DURATION, "diez");
        bundle.putString(VoipConfig.KEY_CALL_ALERT_TITLE, "Aviso");
        VoipConfig.updateFromBundle(bundle);
        // A non-numeric duration is skipped without stopping the rest of the update, so the alert
        // title is still applied.
        assertEquals(duration, VoipConfig.DEFAULT_CALL_DURATION);
        assertEquals("Aviso", VoipConfig.CALL_ALERT_TITLE);
    }
}
