// Stand-in for the OSGi bundle "Dressing" that the Eclipse host would install: outside OSGi it serves the program's
// own files. Entries are the program's resources (src/main/resources on the classpath); the location is the
// program's folder (the project folder of the build, else the working directory), as a bundle's "reference:file:" location.
package standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.Version;

public class ProgramBundle implements Bundle {
	public static final ProgramBundle INSTANCE = new ProgramBundle();

	@Override
	public URL getEntry(String path) {
		return ProgramBundle.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
	}

	@Override
	public URL getResource(String name) {
		return getEntry(name);
	}

	@Override
	public Enumeration<URL> getResources(String name) {
		URL url = getEntry(name);
		return url == null ? null : Collections.enumeration(List.of(url));
	}

	@Override
	public String getLocation() {
		return "reference:file:" + programFolder().getAbsolutePath() + "/";
	}

	/** the project folder of the build (the one holding target/classes), else the working directory */
	private static File programFolder() {
		try {
			File classes = new File(ProgramBundle.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if ("target".equals(classes.getParentFile().getName()))
				return classes.getParentFile().getParentFile();
		} catch (Exception e) {
			// not run from a build folder
		}
		return new File(System.getProperty("user.dir"));
	}

	@Override
	public String getSymbolicName() {
		return "Dressing";
	}

	@Override
	public int getState() {
		return ACTIVE;
	}

	@Override
	public Version getVersion() {
		return Version.emptyVersion;
	}

	@Override
	public long getBundleId() {
		return 1;
	}

	@Override
	public Dictionary<String, String> getHeaders() {
		return new Hashtable<>(Map.of("Bundle-SymbolicName", getSymbolicName()));
	}

	@Override
	public Dictionary<String, String> getHeaders(String locale) {
		return getHeaders();
	}

	@Override
	public Class<?> loadClass(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}

	@Override
	public Enumeration<String> getEntryPaths(String path) {
		return null;
	}

	@Override
	public Enumeration<URL> findEntries(String path, String filePattern, boolean recurse) {
		return null;
	}

	@Override
	public long getLastModified() {
		return 0;
	}

	@Override
	public BundleContext getBundleContext() {
		return null;
	}

	@Override
	public ServiceReference<?>[] getRegisteredServices() {
		return null;
	}

	@Override
	public ServiceReference<?>[] getServicesInUse() {
		return null;
	}

	@Override
	public boolean hasPermission(Object permission) {
		return true;
	}

	@Override
	public Map<X509Certificate, List<X509Certificate>> getSignerCertificates(int signersType) {
		return Collections.emptyMap();
	}

	@Override
	public <A> A adapt(Class<A> type) {
		return null;
	}

	@Override
	public File getDataFile(String filename) {
		return null;
	}

	@Override
	public int compareTo(Bundle other) {
		return Long.compare(getBundleId(), other.getBundleId());
	}

	@Override
	public void start(int options) {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop(int options) {
	}

	@Override
	public void stop() {
	}

	@Override
	public void update(InputStream input) {
	}

	@Override
	public void update() {
	}

	@Override
	public void uninstall() {
	}
}
