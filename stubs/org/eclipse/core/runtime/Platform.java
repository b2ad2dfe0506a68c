// Stand-in for org.eclipse.core.runtime.Platform (the Eclipse runtime, which needs a running OSGi framework and is
// left out of the build): only getBundle(String), answering the program's own bundle "Dressing".
package org.eclipse.core.runtime;

import org.osgi.framework.Bundle;

import standin.ProgramBundle;

public final class Platform {
	private Platform() {
	}

	public static Bundle getBundle(String symbolicName) {
		return ProgramBundle.INSTANCE.getSymbolicName().equals(symbolicName) ? ProgramBundle.INSTANCE : null;
	}
}
