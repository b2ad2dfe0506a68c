package zaldalix.p2.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Properties;

import org.frs.zaldalix.config.ConfigurationManager;
import org.junit.jupiter.api.Test;

class UpdateHandlerSiteTest {

	@Test
	void repositoryIsSiteSettingPlusBuildNumber() throws Exception {
		String site = ConfigurationManager.getProperty("URL_P2_SITE_UPDATE");
		assertTrue(site.startsWith("http://localhost") && site.endsWith("/"), site);
		UpdateHandler handler = new UpdateHandler();
		handler.setBuildNumber("42");
		Field repo = UpdateHandler.class.getDeclaredField("repo_loc");
		repo.setAccessible(true);
		assertEquals(site + "42/", repo.get(handler));
	}

	@Test
	void missingOrEmptySiteSettingIsAnError() throws Exception {
		ConfigurationManager.getProperty("URL_P2_SITE_UPDATE");
		Field field = ConfigurationManager.class.getDeclaredField("properties");
		field.setAccessible(true);
		Properties settings = (Properties) field.get(null);
		String site = settings.getProperty("URL_P2_SITE_UPDATE");
		try {
			settings.setProperty("URL_P2_SITE_UPDATE", "");
			assertThrows(IllegalStateException.class, () -> new UpdateHandler().setBuildNumber("42"));
			settings.remove("URL_P2_SITE_UPDATE");
			IllegalStateException e = assertThrows(IllegalStateException.class, () -> new UpdateHandler().setBuildNumber("42"));
			assertTrue(e.getMessage().contains("URL_P2_SITE_UPDATE"));
		} finally {
			settings.setProperty("URL_P2_SITE_UPDATE", site);
		}
	}
}
