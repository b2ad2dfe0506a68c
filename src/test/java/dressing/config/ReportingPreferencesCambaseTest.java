package dressing.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

/** An absent preference takes the caller's default; a stored one wins over it. */
class ReportingPreferencesCambaseTest {

	@Test
	void defaultUntilStored() {
		// A key no other code reads, so the first read can only see the default.
		String key = "DXF.CambaseTest";
		ReportingPreferences prefs = ReportingPreferences.getInstance();
		try {
			assertTrue(prefs.getProperty(key, true));
			prefs.setProperty(key, false);
			assertFalse(prefs.getProperty(key, true));
		} finally {
			// The key is removed from the user preferences in finally, so the next run starts with
			// it absent again.
			Preferences.userNodeForPackage(ReportingPreferences.class).remove(key);
		}
	}
}
