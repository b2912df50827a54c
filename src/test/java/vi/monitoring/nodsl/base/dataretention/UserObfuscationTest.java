package vi.monitoring.nodsl.base.dataretention;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UserObfuscationTest {

	@Test
	void flagsSelectTheirObfuscationAndAnythingElseFallsBackToPseudonym() {
		assertEquals(UserObfuscation.PSEUDONYM, UserObfuscation.get("pseudonymized"));
		assertEquals(UserObfuscation.FULL, UserObfuscation.get("full"));
		assertEquals(UserObfuscation.NONE, UserObfuscation.get("none"));
		// Flags match case-sensitively. Null, empty, upper-case and unknown flags all give
		// PSEUDONYM.
		for (String flag : new String[] { null, "", "FULL", "anonymized" }) {
			assertEquals(UserObfuscation.PSEUDONYM, UserObfuscation.get(flag), flag);
		}
	}
}
