/*
 * Runs Main.main with no arguments. Then checks that the FRSUpdateManager singleton holds the
 * PRODUCT_VERSION and URL_P2_SITE_UPDATE values from ConfigurationManager.
 */
package update;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.frs.zaldalix.config.ConfigurationManager;
import org.junit.jupiter.api.Test;

class UpdateMainTest {

	@Test
	void mainStartsTheManagerOnTheSettings() {
		Main.main(new String[0]);
		FRSUpdateManager manager = FRSUpdateManager.getInstance();
		assertEquals(ConfigurationManager.getProperty("PRODUCT_VERSION"), manager.getVersion());
		assertEquals(ConfigurationManager.getProperty("URL_P2_SITE_UPDATE"), manager.getSiteUpdate());
	}
}
