// Stand-in for the OSGi framework's answer to FrameworkUtil.getBundle(Class) outside OSGi: the standard
// FrameworkUtilHelper service (registered in META-INF/services) that gives the program's classes their bundle.
package standin;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class ProgramBundleHelper implements FrameworkUtilHelper {
	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		return Optional.of(ProgramBundle.INSTANCE);
	}
}
