/*
 * Checks three auth helpers under Robolectric. First, the factory picks the RSA plugin class
 * according to the API level. Second, the fingerprint crypto object wraps the exact cipher it is
 * given. Third, AuthMode codes map to the expected modes.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import com.crypho.plugins.RSA;
import com.crypho.plugins.RSALegacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import javax.crypto.Cipher;

import app.auth.mode.AuthMode;
import app.hardware.FingerprintCryptoFactory;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void platformPluginIsRsaFromApi23AndLegacyBelow() {
        // This runs at the runner's own SDK level, which is expected to be 23 or above.
        assertEquals(RSA.class, FingerprintPluginFactory.createPlatformPlugin().getClass());
        // SDK_INT is a static field, so the fake value 22 would leak into later tests in the same
        // process. The finally block sets it back to 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals(RSALegacy.class, FingerprintPluginFactory.createPlatformPlugin().getClass());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void cryptoObjectHoldsTheCipher() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // assertSame requires the same instance, not an equal copy.
        assertSame(cipher, FingerprintCryptoFactory.createCryptoObject(cipher).getCipher());
    }

    @Test
    public void authModesByCode() {
        assertEquals(AuthMode.JUST_AUTHENTICATE, AuthMode.fromCode(1));
        assertEquals(AuthMode.REGISTER_SECRET, AuthMode.fromCode(2));
        assertEquals(AuthMode.LOAD_SECRET, AuthMode.fromCode(3));
        // An unknown code such as 0 gives null rather than an exception.
        assertNull(AuthMode.fromCode(0));
    }
}
