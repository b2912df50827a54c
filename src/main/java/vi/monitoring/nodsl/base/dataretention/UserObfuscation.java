package vi.monitoring.nodsl.base.dataretention;

import java.util.Objects;

public enum UserObfuscation {
	
	PSEUDONYM("pseudonymized", true), FULL("full", true), NONE("none", false);
	
	private final static String USER_OBFUSCATION = "userObfuscation";

	/**
	 * Read once when the enum initializes, so later changes to the property do not affect
	 * getConfiguration.
	 */
	private final static UserObfuscation VALUE = get(System.getProperty(USER_OBFUSCATION));
	
	private final String _flag;
	private final boolean _activated;
	
	private UserObfuscation(String flag, boolean activated) {
		_flag = flag;
		_activated = activated;
	}
	
	public boolean isActivated() {
		return _activated;
	}
	
	public static UserObfuscation get(String flagValue) {
		if (flagValue == null || flagValue.isEmpty()) return getDefaultConfiguration();
		for (UserObfuscation value : UserObfuscation.values()) {
			if (Objects.equals(value._flag, flagValue)) return value;
		}
		return getDefaultConfiguration();
	}
	
	public static UserObfuscation getConfiguration() {
		return VALUE;
	}
	
	public static UserObfuscation getDefaultConfiguration() {
		return PSEUDONYM;
	}

}
