package de.brariro.spin.base;

/**
 * An event that processes can be made sensitive to, or await. Its sensitivity watches no
 * connector, so it must be made in the creation phase like every other part of a design.
 */
public class Event implements IEvent {

	protected Modified<Object> signaled = new Modified<Object>(null, null);

	/**
	 * Wakes the process that is sensitive to, or awaits, the event now.
	 */
	public void signal() {
		signaled.onModified();
	}

	public void signal(long delay) {
		Spin.schedule(new Schedule(Time.current + delay) {
			public void run() {
				signal();
			}
		});
	}

	public ISensitivity<?> signaled() {
		return signaled;
	}

}
