/*
 * Checks how UpdateHandler builds its p2 repository location from the URL_P2_SITE_UPDATE setting
 * and a build number. An empty or absent setting must raise an IllegalStateException naming the
 * key. The last test runs an update against an agent whose every method returns null. A timer
 * keeps answering JFace message dialogs, pressing Yes and recording each title once, while the SWT
 * event loop runs until the handler's callback sets done.
 */
package zaldalix.p2.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dressing.ui.dressing.Wiz1Widgets;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.frs.zaldalix.config.ConfigurationManager;
import org.junit.jupiter.api.Test;

class UpdateHandlerSiteTest {

	@Test
	void repositoryIsSiteSettingPlusBuildNumber() throws Exception {
		String site = ConfigurationManager.getProperty("URL_P2_SITE_UPDATE");
		// The configuration must give a local site ending in a slash, so adding the build number
		// and a slash yields a folder under it.
		assertTrue(site.startsWith("http://localhost") && site.endsWith("/"), site);
		UpdateHandler handler = new UpdateHandler();
		handler.setBuildNumber("42");
		Field repo = UpdateHandler.class.getDeclaredField("repo_loc");
		repo.setAccessible(true);
		// For example, the site followed by "42/".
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
			// The original value is put back even when an assertion fails, so later tests read the
			// real setting.
			settings.setProperty("URL_P2_SITE_UPDATE", site);
		}
	}

	/** the update confirmed with no repository set: the failure of the job is shown, then the caller is told */
	@Test
	void failureOfTheUpdateJobIsShown() {
		Display display = Display.getDefault();
		// Every call on this agent returns null.
		IProvisioningAgent agent = (IProvisioningAgent) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IProvisioningAgent.class }, (proxy, method, args) -> null);
		List<String> shown = new ArrayList<>();
		boolean[] done = { false };
		Runnable answer = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					// JFace windows store themselves as their shell's data, which tells message
					// dialogs from other shells; a title already recorded is skipped.
					if (!(shell.getData() instanceof MessageDialog) || shown.contains(shell.getText()))
						continue;
					shown.add(shell.getText());
					for (Button b : Wiz1Widgets.all(shell, Button.class))
						if (!b.isDisposed() && b.getText().equals(IDialogConstants.YES_LABEL))
							b.notifyListeners(SWT.Selection, null);
					if (!shell.isDisposed())
						shell.close();
				}
				// The timer re-arms every 50 ms until the callback has run.
				if (!done[0])
					display.timerExec(50, this);
			}
		};
		display.timerExec(50, answer);
		// Runs with a null second argument; the callback only sets done.
		new UpdateHandler().execute(agent, null, () -> done[0] = true);
		// Runs the event loop for at most 10 s, so a missing callback fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 10000;
		while (!done[0] && System.currentTimeMillis() < end)
			if (!display.readAndDispatch())
				display.sleep();
		// Drains the remaining events before the titles are compared.
		while (display.readAndDispatch()) {
		}
		// The update question comes first, then the error, each recorded once.
		assertEquals(List.of("Mise à jour disponible", "Erreur"), shown);
	}
}
