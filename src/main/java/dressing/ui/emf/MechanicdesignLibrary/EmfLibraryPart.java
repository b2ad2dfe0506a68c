/*
 * Builds the library composite inside the part's parent once injection is done, and when the part
 * opens in the design perspective it hides the 3D editor part after a delay. postConstruct runs
 * after the injected services are set, so it can use them directly. preDestroy disposes the
 * composite that postConstruct created.
 */
package dressing.ui.emf.MechanicdesignLibrary;

import dressing.config.persistence.ResourceManagers;

import java.util.Collection;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.di.Persist;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class EmfLibraryPart {

	EmfLibraryComposite library = null;
	@Inject
	IEventBroker eventBroker;
	@Inject
	ESelectionService selectionService;
	@Inject
	IEclipseContext eclipsecontext;
	@Inject
	EPartService partService;
	@Inject
	private EHandlerService handlerService;
	@Inject
	private EModelService modelService;
	@Inject
	private ECommandService commandService;
	@Inject
	MWindow window;
	private Resource resource;

	public EmfLibraryPart() {

	}

	@PostConstruct
	public void postConstruct(Composite parent) {

		// Called before the composite is built and its result discarded, so only the side effect
		// of the call is used.
		ResourceManagers.getIntance();

		library = new EmfLibraryComposite(parent, eventBroker, SWT.NONE);
		library.setSelectionService(selectionService);
		library.pack();
		MPerspective perspective = modelService.getActivePerspective(window);
		Collection<MPart> parts = partService.getParts();
		MPart oldPart = null;
		// Takes the first part with this id. If none matches, oldPart stays null and nothing is
		// hidden later.
		for (MPart part : parts) {
			if (part.getElementId().equals("dressing.part.editor3d")) {
				oldPart = part;
				break;
			}
		}
        modelService.find("dressing.partstack.preview", window);
		// The active perspective can be null, which is checked before its id is compared.
		if (perspective != null && perspective.getElementId().contentEquals("dressing.perspective.design")) {
			if (oldPart != null) {
				// oldPart is reassigned in the loop, so the anonymous Runnable needs this final
				// copy to capture it.
				final MPart foldPart = oldPart;
				// hide the 3D editor part once the design perspective is shown
				Runnable timer = new Runnable() {

					@Override
					public void run() {
						partService.hidePart(foldPart);
					}
				};
				// timerExec runs the hide on the UI thread 2000 ms later instead of during
				// construction.
				Display.getDefault().timerExec(2000, timer);
			}

		}

	}

	@PreDestroy
	public void preDestroy() {

		// library is set in postConstruct, which runs before this method.
		library.dispose();
	}

	@Focus
	public void onFocus() {

	}

	@Persist
	public void save() {

	}

}
