/*
 * Checks that the event driver returned by getDriver gives an event only to the listeners of that
 * event's topic, in the order they were added, and that it stops calling a listener once it is
 * removed. Each listener the test adds is removed again before the assertion.
 */
package dressing.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class EventDriverGdxTest {

	/** An event reaches, in order, only the listeners of its topic that are still registered. */
	@Test
	void deliversToTheTopicsListeners() {
		EventDriver driver = EventDriver.getDriver();
		List<String> seen = new ArrayList<>();
		Consumer<Event> first = e -> seen.add("first " + e.getData());
		Consumer<Event> second = e -> seen.add("second " + e.getData());
		Consumer<Event> other = e -> seen.add("other " + e.getData());
		driver.addListener("GDX_TEST", first);
		driver.addListener("GDX_TEST", second);
		driver.addListener("GDX_OTHER", other);
		// Event 1 reaches first and then second; the GDX_OTHER listener is not called.
		driver.deliverEvent(new Event("GDX_TEST", 1));
		driver.removeListener("GDX_TEST", first);
		driver.deliverEvent(new Event("GDX_TEST", 2));
		// Nothing listens on this topic, so nothing is recorded, and the delivery must not throw.
		driver.deliverEvent(new Event("GDX_NOBODY", 3));
		driver.removeListener("GDX_TEST", second);
		driver.removeListener("GDX_OTHER", other);
		assertEquals(List.of("first 1", "second 1", "second 2"), seen);
	}
}
