/*
 * Builds a design in which a clock of period 10 drives a counter, traces the clock and the count
 * to a VCD file and runs the simulation to time 100. Connector fields without initializers are
 * filled in by the Module constructor, so they can be used right after super.
 */
import de.brariro.spin.base.Element;
import de.brariro.spin.base.IModule;
import de.brariro.spin.base.IRunInfo;
import de.brariro.spin.base.In;
import de.brariro.spin.base.Module;
import de.brariro.spin.base.Out;
import de.brariro.spin.base.Process;
import de.brariro.spin.base.Spin;
import de.brariro.spin.base.connectors.Clock;
import de.brariro.spin.base.modules.VcdTrace;

/**
 * A clock with period 10 drives a counter; the clock and the count are traced to counter.vcd.
 * Run it with: java -cp target/classes examples/ClockCounter.java
 */
public class ClockCounter {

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
					log("count", count.val());
				}
			};
		}
	}

	static class Top extends Module {
		Clock clk;
		Counter counter = new Counter("counter", this);
		VcdTrace trace = new VcdTrace("counter.vcd", this);

		Top() {
			super("top");
			clk.init(10);
			clk.connectTo(counter.clk);
			trace.trace(clk, counter.count);
		}
	}

	public static void main(String[] args) {
		new Top();
		// Rising edges at 0, 10, ..., 100 leave the count at 11, the value that ClockCounterTest
		// asserts.
		Spin.run(100);
	}
}
