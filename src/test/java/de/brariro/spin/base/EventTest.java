/*
 * Checks when an Event wakes processes: a plain process sensitive to ev.signaled(), a threaded
 * process awaiting ev2, and a signaling process that runs once at 5.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventTest {

	static List<Long> signaledAt = new ArrayList<Long>();
	static long awaitedUntil = -1;

	@Test
	public void signalWakesSensitiveAndAwaitingProcessesNowOrAfterTheDelay() {
		Module top = new Module("top");
		final Event ev = new Event();
		final Event ev2 = new Event();
		final Event ev3 = new Event();
		new Process("sensitive", top) {
			{
				sensitive(ev.signaled());
			}

			@Override
			public void run(IRunInfo info) {
				signaledAt.add(Time.current());
			}
		};
		new ThreadedProcess("awaiting", top) {
			@Override
			public void run(IRunInfo info) {
				await(ev2.signaled());
				awaitedUntil = Time.current();
			}
		};
		new Process("signaling", top) {
			@Override
			public void initialize() {
				schedule(5);
			}

			@Override
			public void run(IRunInfo info) {
				ev.signal();
				ev.signal(7);
				ev2.signal(3);
				ev3.signal();
			}
		};
		Spin.run(100);
		// ev fires at 5 and again at 5 + 7 = 12, and ev2.signal(3) ends the await at 8. ev3 has no
		// listener, and signaling it logs no error.
		assertEquals(Arrays.asList(5L, 12L), signaledAt);
		assertEquals(8, awaitedUntil);
		assertFalse(Log.hasErrors());
	}
}
