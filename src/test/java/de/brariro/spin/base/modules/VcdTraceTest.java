/*
 * Traces two nested Part modules and two top-level outputs to target/trace.vcd for 10 ticks, then
 * compares the file's header and its block at time 5. One process changes four of the five traced
 * values at 5; b.li stays unchanged and so has no line there.
 */
package de.brariro.spin.base.modules;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import de.brariro.spin.base.Element;
import de.brariro.spin.base.IModule;
import de.brariro.spin.base.IRunInfo;
import de.brariro.spin.base.LInteger;
import de.brariro.spin.base.LLong;
import de.brariro.spin.base.Module;
import de.brariro.spin.base.Out;
import de.brariro.spin.base.Process;
import de.brariro.spin.base.Spin;

public class VcdTraceTest {

	static class Part extends Module {
		@Element(scale = "8")
		Out<LInteger> li;
		Out<LLong> ll;

		Part(String name, IModule parent) {
			super(name, parent);
			li.init(LInteger.valueOf(1));
			ll.init(new LLong(0, 0, 0));
		}
	}

	static class Top extends Module {
		Part a = new Part("a", this);
		Part b = new Part("b", this);
		Out<Boolean> flag;
		Out<Integer> n;
		VcdTrace trace = new VcdTrace("target/trace.vcd", this);

		Top() {
			super("top");
			flag.init(false);
			n.init(3);
			// Identifiers are handed out in this order, aaa for a.li through aae for n, and the
			// header opens each module's scope once, with both of a's variables under it.
			trace.trace(a.li, a.ll, b.li, flag, n);
			new Process("change", this) {
				@Override
				public void initialize() {
					schedule(5);
				}

				@Override
				public void run(IRunInfo info) {
					flag.write(true);
					n.write(5);
					a.li.write(new LInteger(0b1000, 0b0001, 0b0100));
					a.ll.write(new LLong(6, 0, 0));
				}
			};
		}
	}

	@Test
	public void headerOpensEachScopeOnceAndValueLinesCarryTheirBits() throws Exception {
		new Top();
		Spin.run(10);
		// The header comparison starts at the second line of the file and ends after #0.
		String vcd = new String(Files.readAllBytes(Paths.get("target/trace.vcd")));
		assertEquals("$version spin 0.6.5 $end\n"
				+ "$comment \n$end\n"
				+ "$timescale 1 ns $end\n"
				+ "$scope  module top $end\n"
				+ "$scope  module a $end\n"
				+ "$var wire 8 aaa li $end\n"
				+ "$var wire 1 aab ll $end\n"
				+ "$upscope a $end\n"
				+ "$scope  module b $end\n"
				+ "$var wire 8 aac li $end\n"
				+ "$upscope b $end\n"
				+ "$var wire 1 aad flag $end\n"
				+ "$var wire 1 aae n $end\n"
				+ "$enddefinitions \n$end\n"
				+ "#0\n", vcd.substring(vcd.indexOf('\n') + 1, vcd.indexOf("#0\n") + 3));
		// Value lines follow the order of the writes, not the trace order. The declared width is 8
		// for the scaled li and 1 for the others, yet n's line carries all of 101, and a.li prints
		// its x and z bits as 1x0z.
		assertEquals("#5\nb1 aad\nb101 aae\nb1x0z aaa\nb110 aab\n", vcd.substring(vcd.indexOf("#5\n")));
	}
}
