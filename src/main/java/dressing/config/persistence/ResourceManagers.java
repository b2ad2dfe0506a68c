package dressing.config.persistence;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import dressing.config.WorkspaceConfiguration;
import dressing.model.ModelProvider;
import param.ModelRoot;
import param.impl.ParamPackageImpl;

/**
 * Loads the definitions library (an EMF XMI file of the param model) once and gives its ModelRoot to ModelProvider:
 * the library file of the workspace folder when there is one, else the library shipped with the program.
 */
public class ResourceManagers {
	public static final String BIBLIOTHEQUE_FILE = "bibliotheque.xmi";
	private static ResourceManagers instance;
	private final Resource resource;

	private ResourceManagers() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(ParamPackageImpl.eNS_URI, ParamPackageImpl.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		File file = new File(WorkspaceConfiguration.WORKSPACE, BIBLIOTHEQUE_FILE);
		URI uri = file.isFile() ? URI.createFileURI(file.getAbsolutePath())
				: URI.createURI(ResourceManagers.class.getResource(BIBLIOTHEQUE_FILE).toString());
		resource = resourceSet.getResource(uri, true);
		ModelProvider.setModelroot((ModelRoot) resource.getContents().get(0));
	}

	public static synchronized ResourceManagers getIntance() {
		if (instance == null)
			instance = new ResourceManagers();
		return instance;
	}

	public Resource getResource() {
		return resource;
	}
}
