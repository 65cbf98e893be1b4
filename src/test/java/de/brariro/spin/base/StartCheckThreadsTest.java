/*
 * Leaves the connection between out and in without an init value so that the start checks fail.
 * The test then checks that the run logs one error, that no non-daemon thread other than the
 * test's own outlives it, and that the threaded worker never ran.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartCheckThreadsTest {

	static boolean ran;

	static class Design extends Module {
		Out<Integer> out;
		In<Integer> in;

		Design() {
			super("design");
			out.connectTo(in);
			new ThreadedProcess("worker", this) {
				@Override
				public void run(IRunInfo info) {
					ran = true;
				}
			};
		}
	}

	@Test
	public void failedStartChecksStopTheWorkerThreads() throws InterruptedException {
		new Design();
		Spin.run(60);
		assertEquals(1, Log.errors);
		// Each such thread gets up to 5 seconds to end before it is asserted dead.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread != Thread.currentThread() && !thread.isDaemon()) {
				thread.join(5000);
				assertFalse(thread + " still runs", thread.isAlive());
			}
		assertFalse(ran);
	}
}
