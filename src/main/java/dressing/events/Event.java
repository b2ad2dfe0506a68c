package dressing.events;

/** An event of the program: a topic and the object it is about. */
public class Event {

	/**
	 * Both fields are final and unchecked, so data may be null.
	 */
	private final String topic;
	private final Object data;

	public Event(String topic, Object data) {
		this.topic = topic;
		this.data = data;
	}

	public String getTopic() {
		return topic;
	}

	public Object getData() {
		return data;
	}
}
