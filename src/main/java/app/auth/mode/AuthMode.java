/*
 * Numeric codes for three authentication modes, with a reverse lookup from an int code to its
 * constant.
 */
package app.auth.mode;

public enum AuthMode {
	JUST_AUTHENTICATE(1),
	REGISTER_SECRET(2),
	LOAD_SECRET(3);

	private int code;

	AuthMode(int code) {
		this.code = code;
	}
	
	/**
	 * Linear search over the constants: fromCode(2) gives REGISTER_SECRET, while any code outside
	 * 1..3, such as 0 or 4, returns null, so callers must check for null.
	 */
	public static AuthMode fromCode(int code) {
		for (AuthMode mode : values()) {
			if (mode.getCode() == code)
				return mode;
		}
		
		return null;
	}

	public int getCode() {
		return code;
	}
}
