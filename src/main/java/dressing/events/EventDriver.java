/*
 * Keeps listeners per topic string in one shared instance and calls them synchronously, on the
 * caller's thread, when an event with that topic is delivered.
 */
package dressing.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The program's event bus: delivers each event, at once and in order, to the listeners of its topic. */
public class EventDriver {

	private static final EventDriver driver = new EventDriver();

	/**
	 * Copy-on-write lists let listeners be added or removed, even from inside a listener, while a
	 * delivery iterates over its snapshot.
	 */
	private final Map<String, List<Consumer<Event>>> listeners = new ConcurrentHashMap<>();

	public static EventDriver getDriver() {
		return driver;
	}

	public void addListener(String topic, Consumer<Event> listener) {
		listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(listener);
	}

	public void removeListener(String topic, Consumer<Event> listener) {
		List<Consumer<Event>> topicListeners = listeners.get(topic);
		if (topicListeners != null)
			topicListeners.remove(listener);
	}

	/**
	 * A topic with no listeners is ignored; an exception from a listener propagates and skips the
	 * remaining ones.
	 */
	public void deliverEvent(Event event) {
		List<Consumer<Event>> topicListeners = listeners.get(event.getTopic());
		if (topicListeners != null)
			for (Consumer<Event> listener : topicListeners)
				listener.accept(event);
	}
}
