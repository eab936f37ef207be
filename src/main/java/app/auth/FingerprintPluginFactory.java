/*
 * Chooses which RSA plugin implementation to create, based on the Android API level of the running
 * device.
 */
package app.auth;

import android.os.Build;

import com.crypho.plugins.AbstractRSA;
import com.crypho.plugins.RSA;
import com.crypho.plugins.RSALegacy;

public abstract class FingerprintPluginFactory {
	/**
	 * Devices below API 23 (Marshmallow) get RSALegacy and all later ones get RSA; a new instance
	 * is built on every call.
	 */
	public static AbstractRSA createPlatformPlugin() {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				? new RSALegacy()
				: new RSA();
	}
}
