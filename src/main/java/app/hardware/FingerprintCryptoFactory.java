/*
 * Wraps a Cipher in the fingerprint framework's CryptoObject.
 */
package app.hardware;

import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

public abstract class FingerprintCryptoFactory {
	/**
	 * Builds a new CryptoObject around the given cipher on every call; FingerprintManager exists
	 * only from API 23.
	 */
	public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
		return new FingerprintManager.CryptoObject(cipher);
	}
}
