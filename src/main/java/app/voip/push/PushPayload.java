/*
 * Read-only view over a push bundle, whose getters each return the URL-decoded value of one
 * VoipConfig key.
 */
package app.voip.push;

import android.os.Bundle;

import app.voip.config.VoipConfig;

public class PushPayload {
	
	/**
	 * Kept by reference, not copied; a null bundle makes every getter throw.
	 */
	private Bundle bundle;
	
	
	public PushPayload(Bundle bundle) {
		this.bundle = bundle;
	}
	
	
	/**
	 * Each getter returns "" rather than null for a missing key, because decodeUrl maps failures
	 * to "".
	 */
	public String getProfessionalScope() {
		return VoipConfig.decodeUrl(bundle.getString(VoipConfig.KEY_PROFESSIONAL_SCOPE));
	}
	
	public String getScheduleStart() {
		return VoipConfig.decodeUrl(bundle.getString(VoipConfig.KEY_SCHEDULE_START));
	}
	
	public String getJwt() {
		return VoipConfig.decodeUrl(bundle.getString(VoipConfig.KEY_JWT));
	}
	
	public String getPatientName() {
		return VoipConfig.decodeUrl(bundle.getString(VoipConfig.KEY_PATIENT_NAME));
	}
	
	
	public String getProfessionalName() {
		return VoipConfig.decodeUrl(bundle.getString(VoipConfig.KEY_PROFESSIONAL_NAME));
	}
}
