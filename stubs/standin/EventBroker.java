// Stand-in for the e4 event broker (IEventBroker), which OSGi's EventAdmin serves in the workbench: delivers each
// event to the handlers subscribed to its topic ("a/b/*" matches the topics under "a/b"), at once (send) or on the
// display thread (post).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public class EventBroker implements IEventBroker {
	private final Map<EventHandler, String> handlers = new HashMap<>();

	@Override
	public boolean send(String topic, Object data) {
		Map<String, Object> properties = new HashMap<>();
		properties.put(DATA, data);
		Event event = new Event(topic, properties);
		List<EventHandler> receivers = new ArrayList<>();
		synchronized (handlers) {
			handlers.forEach((handler, filter) -> {
				if (filter.equals(topic) || filter.endsWith("*") && topic.startsWith(filter.substring(0, filter.length() - 1)))
					receivers.add(handler);
			});
		}
		receivers.forEach(handler -> handler.handleEvent(event));
		return true;
	}

	@Override
	public boolean post(String topic, Object data) {
		Display.getDefault().asyncExec(() -> send(topic, data));
		return true;
	}

	@Override
	public boolean subscribe(String topic, EventHandler eventHandler) {
		synchronized (handlers) {
			handlers.put(eventHandler, topic);
		}
		return true;
	}

	@Override
	public boolean subscribe(String topic, String filter, EventHandler eventHandler, boolean headless) {
		return subscribe(topic, eventHandler);
	}

	@Override
	public boolean unsubscribe(EventHandler eventHandler) {
		synchronized (handlers) {
			return handlers.remove(eventHandler) != null;
		}
	}
}
