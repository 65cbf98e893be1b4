/*
 * Runs one design to 100 in which a threaded process waits in several ways, two processes hand
 * work to other threads, and a stopper ends the run at 50. The design's initialize queues writes
 * of sig at 8 and 15 and of other at 25, the times the waiter's entries expect. Work records the
 * thread and the isSync flag of its run and sync calls, so the tests can see which parts ran off
 * the simulation thread.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One design with threaded processes, asynchronous work and a stop, run once; each test checks
 * the part of it that one job drives.
 */
public class ThreadedProcessTest {

	static List<String> waits = new ArrayList<String>(), async = new ArrayList<String>();
	static List<Thread> threads = new ArrayList<Thread>();
	static boolean late;

	static class Design extends Module {
		Out<Integer> sig, other;
		In<Integer> sigIn, otherIn;

		Design() {
			super("design");
			sig.init(0);
			other.init(0);
			sig.connectTo(sigIn);
			other.connectTo(otherIn);
			// From 5 the waiter sees sig change at 8 and times out at 8 + 4 = 12. It then catches
			// the change at 15 within its 10-tick limit, times out at 15 + 3 = 18, and wakes when
			// other changes at 25. isTimedOut tells the two kinds of wake-up apart.
			new ThreadedProcess("waiter", this) {
				@Override
				public void run(IRunInfo info) {
					sleep(5);
					waits.add("slept " + Time.current());
					await(sigIn.changed());
					waits.add("changed " + Time.current());
					await(4);
					waits.add("timeout " + Time.current() + " " + info.isTimedOut());
					await(10, sigIn.changed());
					waits.add("changed " + Time.current() + " " + info.isTimedOut());
					await(3, sigIn.changed());
					waits.add("timeout " + Time.current() + " " + info.isTimedOut());
					await(sigIn.changed(), otherIn.changed());
					waits.add("changed " + Time.current());
				}
			};
			new Process("runAsync", this) {
				@Override
				public void initialize() {
					schedule(30);
				}

				@Override
				public void run(IRunInfo info) {
					// Work.run runs on another thread, and its sync follows at 30 + 4 = 34.
					runAsync(4, new Work());
				}
			};
			new ThreadedProcess("sleepAsync", this) {
				@Override
				public void run(IRunInfo info) {
					sleep(40);
					// After the sleep to 40 the work starts, and its sync comes at 45.
					sleep(5, new Work());
				}
			};
			new Process("stopper", this) {
				@Override
				public void initialize() {
					schedule(50);
				}

				@Override
				public void run(IRunInfo info) {
					// Stopping at 50 leaves the process scheduled for 60 unrun and time at 50,
					// though run was given 100.
					Spin.stop();
				}
			};
			new Process("late", this) {
				@Override
				public void initialize() {
					schedule(60);
				}

				@Override
				public void run(IRunInfo info) {
					late = true;
				}
			};
		}

		@Override
		public void initialize() {
			sig.write(1, 8);
			sig.write(2, 15);
			other.write(1, 25);
		}
	}

	static class Work implements IAsync {
		@Override
		public void run(IRunInfo info) {
			threads.add(Thread.currentThread());
			async.add("run sync " + info.isSync());
		}

		@Override
		public void sync(IRunInfo info) {
			threads.add(Thread.currentThread());
			async.add("sync " + Time.current() + " sync " + info.isSync());
		}
	}

	@BeforeClass
	public static void run() {
		new Design();
		Spin.run(100);
		assertFalse(Log.hasErrors());
	}

	@Test
	public void threadedProcessSleepsAndAwaitsSensitivitiesAndTimeouts() {
		assertEquals(Arrays.asList("slept 5", "changed 8", "timeout 12 true", "changed 15 false",
				"timeout 18 true", "changed 25"), waits);
	}

	@Test
	public void asyncWorkRunsOffTheSimulationThreadAndSyncsBackInTime() {
		assertEquals(Arrays.asList("run sync false", "sync 34 sync true", "run sync false", "sync 45 sync true"), async);
		assertNotSame(threads.get(0), threads.get(1));
		assertNotSame(threads.get(2), threads.get(3));
	}

	@Test
	public void stopEndsTheRunEarly() {
		assertEquals(50, Time.current());
		assertFalse(late);
	}
}
