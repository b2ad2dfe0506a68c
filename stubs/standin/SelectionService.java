// Stand-in for the e4 workbench's selection service (ESelectionService), which the e4 renderer would create per
// part: one shared map "part id -> selected object"; each part's instance publishes under its own part id.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.e4.ui.workbench.modeling.ISelectionListener;

public class SelectionService implements ESelectionService {
	private final Map<String, Object> selections;
	private final List<ISelectionListener> listeners;
	private final String partId;

	/** The window's service: reads every part's selection. */
	public SelectionService() {
		this(new ConcurrentHashMap<>(), new ArrayList<>(), null);
	}

	private SelectionService(Map<String, Object> selections, List<ISelectionListener> listeners, String partId) {
		this.selections = selections;
		this.listeners = listeners;
		this.partId = partId;
	}

	/** The service of one part: what it sets is published under that part's id. */
	public SelectionService forPart(String id) {
		return new SelectionService(selections, listeners, id);
	}

	@Override
	public void setSelection(Object selection) {
		String key = partId == null ? "" : partId;
		if (selection == null) {
			selections.remove(key);
		} else {
			selections.put(key, selection);
		}
		for (ISelectionListener listener : new ArrayList<>(listeners)) {
			listener.selectionChanged(null, selection);
		}
	}

	@Override
	public void setPostSelection(Object selection) {
		setSelection(selection);
	}

	@Override
	public Object getSelection() {
		return selections.get(partId == null ? "" : partId);
	}

	@Override
	public Object getSelection(String id) {
		return selections.get(id);
	}

	@Override
	public void addSelectionListener(ISelectionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeSelectionListener(ISelectionListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addSelectionListener(String id, ISelectionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeSelectionListener(String id, ISelectionListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addPostSelectionListener(ISelectionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removePostSelectionListener(ISelectionListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addPostSelectionListener(String id, ISelectionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removePostSelectionListener(String id, ISelectionListener listener) {
		listeners.remove(listener);
	}
}
