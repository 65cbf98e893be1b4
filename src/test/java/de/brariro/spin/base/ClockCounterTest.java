/*
 * Runs the clock-and-counter design of the example, without tracing or logging, and checks the
 * count, the end time and the error log once the run is over.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import de.brariro.spin.base.connectors.Clock;

public class ClockCounterTest {

	static class Counter extends Module {
		In<Boolean> clk;
		@Element(scale = "8")
		Out<Integer> count;

		Counter(String name, IModule parent) {
			super(name, parent);
			count.init(0);
			new Process("increment", this) {
				{
					sensitive(clk.changedTo(true));
				}

				@Override
				public void run(IRunInfo info) {
					count.write(count.val() + 1);
				}
			};
		}
	}

	static class Top extends Module {
		Clock clk;
		Counter counter = new Counter("counter", this);

		Top() {
			super("top");
			clk.init(10);
			clk.connectTo(counter.clk);
		}
	}

	@Test
	public void countsEveryRisingEdgeUpToTheSimulationTime() {
		Top top = new Top();
		Spin.run(100);
		// The clock rises at 0, 10, ..., 100, eleven edges in all, so the count ends at 11 and
		// time stops at 100.
		assertEquals(Integer.valueOf(11), top.counter.count.val());
		assertEquals(100, Time.current());
		assertEquals(false, Log.hasErrors());
	}
}
