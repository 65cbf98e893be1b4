/*
 * Runs one design with plain processes, a state machine and delayed writes from 0 to 30 before any
 * test, and each test then compares one list of time-stamped entries. The driver process runs once
 * at 10 and makes every change: writes now and after delays, an edge, a notification, two signals
 * of go, a scheduled runnable and writes to two resolved buses. Each watching process appends the
 * time and value it sees, so the lists record which sensitivities fired and when.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import de.brariro.spin.base.connectors.Clock;
import de.brariro.spin.base.processes.Statemachine;

/**
 * One design with method processes, run once; each test checks the part of it that one job
 * drives.
 */
public class MethodProcessTest {

	/**
	 * Static so that processes can append while the design runs and the tests can read the lists
	 * afterwards; only run fills them, once.
	 */
	static List<String> changes = new ArrayList<String>(), rising = new ArrayList<String>(),
			fromUnset = new ArrayList<String>(), modified = new ArrayList<String>(),
			runnable = new ArrayList<String>(), bus = new ArrayList<String>(),
			clock = new ArrayList<String>(), states = new ArrayList<String>();

	static class Design extends Module {
		Out<Integer> data;
		In<Integer> dataIn;
		Out<Boolean> edge;
		In<Boolean> edgeIn;
		Out<Object> object;
		In<Object> objectIn;
		Port<Integer, Integer> port;
		Port<Integer, Integer> portIn;
		InOut<Logic> busA, busB;
		In<Logic> busIn;
		InOut<LInteger> wordA, wordB;
		Clock clk;
		In<Boolean> clkIn;
		Event go = new Event();

		Design() {
			super("design");
			data.init(0);
			data.connectTo(dataIn);
			edge.init(false);
			edge.connectTo(edgeIn);
			object.init(0);
			object.connectTo(objectIn);
			port.init(0);
			port.connectTo(portIn);
			busA.init(Logic.Z);
			busB.init(Logic.L1);
			// busA, busB and busIn share one connection, whose value is busA and busB resolved: Z
			// with 1 reads as 1.
			busA.connectTo(busB, busIn);
			wordA.init(LInteger.Z);
			wordB.init(LInteger.valueOf(5));
			wordA.connectTo(wordB);
			// The clock entries show it high for 3 of every 10 ticks, from 12 to 15 and from 22 to
			// 25.
			clk.init(10, 0.3, 5, false);
			clk.connectTo(clkIn);

			new Process("changes", this) {
				{
					sensitive(dataIn.changed());
				}

				@Override
				public void run(IRunInfo info) {
					changes.add(Time.current() + ":" + dataIn.read());
					// while scheduled, the change at 12 is dropped
					if (Time.current() == 10)
						schedule(5);
				}
			};
			// edge goes from false to true at 10. The runnable's write of true at 20 changes
			// nothing, so no second entry appears.
			new Process("rising", this) {
				{
					sensitive(edgeIn.changedTo(true));
				}

				@Override
				public void run(IRunInfo info) {
					rising.add("" + Time.current());
				}
			};
			new Process("fromUnset", this) {
				{
					objectIn.changedTo(true);
					sensitive(objectIn.changedTo(7));
				}

				@Override
				public void run(IRunInfo info) {
					fromUnset.add("" + Time.current());
				}
			};
			// notifyModified wakes this process at 10 even though port's value stays 0.
			new Process("modified", this) {
				{
					sensitive(portIn.modified());
				}

				@Override
				public void run(IRunInfo info) {
					modified.add("" + Time.current());
				}
			};
			new Process("clock", this) {
				{
					sensitive(clkIn.changed());
				}

				@Override
				public void run(IRunInfo info) {
					clock.add(Time.current() + ":" + clkIn.read());
				}
			};
			// idle has no enter of its own, so being scheduled in at 2 adds no entry. go.signal at
			// 10 runs idle.handle, which moves to busy; busy.enter chains on to done, whose enter
			// returns null and stays. The delayed signal at 15 runs done.handle, and the expected
			// list shows done.enter running again after its null result.
			new Statemachine("fsm", this) {
				State idle = new State() {
					@Override
					public State handle(IRunInfo info) {
						states.add(Time.current() + " idle.handle");
						return busy;
					}
				};
				State busy = new State() {
					@Override
					public State enter(IRunInfo info) {
						states.add(Time.current() + " busy.enter");
						return done;
					}
				};
				State done = new State() {
					@Override
					public State enter(IRunInfo info) {
						states.add(Time.current() + " done.enter");
						return null;
					}

					@Override
					public State handle(IRunInfo info) {
						states.add(Time.current() + " done.handle");
						return null;
					}
				};

				{
					sensitive(go.signaled());
				}

				@Override
				public void initialize() {
					schedule(2, idle);
				}
			};
			new Process("driver", this) {
				@Override
				public void initialize() {
					schedule(10);
				}

				@Override
				public void run(IRunInfo info) {
					data.write(1);
					// Delays count from now, which is 10, so the 2 arrives at 12 and the 3 at 20.
					data.write(2, 2);
					data.write(3, 10);
					edge.write(true);
					object.write(7);
					port.notifyModified();
					go.signal();
					go.signal(5);
					// Runs at 10 + 10 = 20, when Time.current() and info.getCurrentTime() both
					// read 20.
					schedule(10, new IRunnable() {
						@Override
						public void run(IRunInfo info) {
							runnable.add(Time.current() + ":" + info.getCurrentTime());
							edge.write(true);
						}
					});
					// Before the writes, busIn is Z resolved with 1, giving 1, and wordB is Z
					// resolved with 5, giving 101. The second read comes right after the writes
					// and already shows them: 1 against 0 gives X, and 011 against 101 gives xx1,
					// the two differing bits becoming x.
					bus.add(busIn.read() + " " + wordB.read());
					busA.write(Logic.L1);
					busB.write(Logic.L0);
					wordA.write(LInteger.valueOf(3));
					bus.add(busIn.read() + " " + wordB.read());
				}
			};
		}
	}

	/**
	 * All tests share this one run, so the lists hold its results whatever order the tests run in.
	 */
	@BeforeClass
	public static void run() {
		new Design();
		Spin.run(30);
		assertFalse(Log.hasErrors());
	}

	@Test
	public void changedWakesOnEveryWriteButNotWhileScheduled() {
		// 1 is written at 10, 2 at 12 by a delayed write, 3 at 20
		assertEquals(Arrays.asList("0:0", "10:1", "15:2", "20:3"), changes);
	}

	@Test
	public void changedToWakesOnlyOnAChangeFromTheOppositeValue() {
		assertEquals(Arrays.asList("10"), rising);
		assertEquals(Arrays.asList("10"), fromUnset);
	}

	@Test
	public void modifiedWakesOnNotifyModified() {
		assertEquals(Arrays.asList("10"), modified);
	}

	@Test
	public void scheduledRunnableRunsAfterItsDelta() {
		assertEquals(Arrays.asList("20:20"), runnable);
	}

	@Test
	public void resolvedBusCombinesItsDrivers() {
		assertEquals(Arrays.asList("1 101", "X xx1"), bus);
	}

	@Test
	public void clockTogglesFromItsStartTimeWithItsDutyCycle() {
		assertEquals(Arrays.asList("0:true", "5:false", "12:true", "15:false", "22:true", "25:false"), clock);
	}

	@Test
	public void statemachineEntersScheduledStatesAndChainsFromHandle() {
		assertEquals(Arrays.asList("10 idle.handle", "10 busy.enter", "10 done.enter", "15 done.handle", "15 done.enter"), states);
	}

	@Test
	public void scaleMasksItsWidth() {
		// Width 0 masks everything away, 8 keeps 0xFF of 0x1FF, 32 keeps all of -1, and 40 leaves
		// 0x1FF whole. The text "40" gives the same scale as the number 40.
		assertEquals(0, Scale.to(0).mask(-1));
		assertEquals(0xFF, Scale.to(8).mask(0x1FF));
		assertEquals(-1, Scale.to(32).mask(-1));
		assertEquals(0x1FF, Scale.to(40).mask(0x1FF));
		assertEquals(0x1FF, Scale.to("40").mask(0x1FF));
		assertEquals(0, Scale.to("").mask(-1));
	}
}
