/*
 * Builds modules and connections and calls the start checks by hand, without a simulation run.
 * Unit declares one field of each connector kind, both as a class type and as an interface type,
 * and the tests read the names, types, scales and connections that construction and connectTo give
 * them. Start-check messages go to System.out, which output captures so that their text can be
 * compared. Factory defaults and the time unit are static, so the tests that change them set them
 * back.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

import de.brariro.spin.base.connectors.Clock;

/**
 * Building and connecting a design and the start checks, called directly without a run.
 */
public class DesignTest {

	/**
	 * Subclass of In that the factory default is switched to, so that an IIn field can be seen to
	 * be made as this type.
	 */
	public static class CustomIn<T> extends In<T> {
		public CustomIn(String name, IModule module) {
			super(name, module);
		}
	}

	/**
	 * The annotation's description and scale are what the test reads back: "a design unit" and 4,
	 * with the qualified name top.unit.
	 */
	@Element(name = "unit", description = "a design unit", scale = "4")
	static class Unit extends Module {
		In<Integer> in;
		Out<Integer> out;
		InOut<Logic> io;
		Port<Integer, Integer> port;
		Clock clk;
		IIn<Integer> iin;
		IOut<Integer> iout;
		IInOut<Logic> iio;
		IPort<Integer, Integer> iport;
		/**
		 * Renamed by its annotation, this field is listed as "data" and stays the tenth connector.
		 */
		@Element(name = "data", description = "the data", scale = "8")
		Out<Integer> renamed;

		Unit(IModule parent) {
			super(parent);
			new Process("work", this);
		}
	}

	/**
	 * Swaps System.out for a byte buffer while the runnable runs and restores it in finally, so a
	 * failing runnable does not leave output redirected.
	 */
	static String output(Runnable runnable) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			runnable.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void connectorFieldsAreCreatedAndNamedAfterTheirFields() {
		Module top = new Module("top");
		Unit unit = new Unit(top);
		assertEquals("top.unit", unit.getQualifiedName());
		assertEquals("a design unit", unit.getDescription());
		assertEquals(4, unit.getScale().val);
		assertEquals(Arrays.asList(unit), top.getModules());
		assertEquals("top.unit.work", unit.getProcesses().get(0).getQualifiedName());
		String connectors = "";
		for (IConnector<?, ?> c : unit.getConnectors())
			connectors += c.getName() + ":" + c.getClass().getSimpleName() + " ";
		// Connectors are listed in field order. Fields declared with interface types get the
		// matching default class, IIn as In and IPort as Port, and Clock keeps its own type.
		assertEquals("in:In out:Out io:InOut port:Port clk:Clock iin:In iout:Out iio:InOut iport:Port data:Out ",
				connectors);
		assertSame(unit.renamed, unit.getConnectors().get(9));
		assertEquals("the data", unit.renamed.getDescription());
		assertEquals(8, unit.renamed.getScale().val);

		// The factory default is static, so it is set back to In at once, and Units made later get
		// In again.
		Spin.setFactoryDefault(IIn.class, CustomIn.class);
		assertTrue(new Unit(top).iin instanceof CustomIn);
		Spin.setFactoryDefault(IIn.class, In.class);
	}

	@Test
	public void connectToJoinsAndMergesConnectionsAndPassesTheScaleOn() {
		Unit unit = new Unit(null);
		unit.out.connectTo(unit.in);
		unit.iout.connectTo(unit.iin);
		Connection<Integer> merged = unit.iout.getConnection();
		// Initializing the sensitivity installs it on iin's current connection, the one that the
		// next connectTo merges away.
		unit.iin.changed().initialize();
		unit.in.connectTo(unit.iin);
		assertSame(unit.out.getConnection(), unit.iin.getConnection());
		// After the merge one connection holds out, in, iout and iin, four connectors, and the
		// absorbed connection is no longer known to Spin.
		assertEquals(4, unit.out.getConnection().getConnectors().length);
		assertFalse(Spin.has(merged));
		// the sensitivity installed on the merged connection moves with its connector
		assertEquals(Arrays.asList(unit.iin.changed()), Arrays.asList(unit.out.getConnection().getSensitivities()));

		// The unscaled port takes scale 8 from renamed when the two connect.
		unit.renamed.connectTo(unit.port);
		assertEquals(8, unit.port.getScale().val);
		final Unit other = new Unit(null);
		// With scale 4 against renamed's 8, the connect only logs an incompatibility message.
		other.in.setScale(Scale.b4);
		String log = output(new Runnable() {
			public void run() {
				other.in.connectTo(unit.renamed);
			}
		});
		assertTrue(log, log.contains("Incompatible scaled connectors"));
	}

	@Test
	public void startChecksLogEachFaultyConnection() {
		final Unit unit = new Unit(null);
		unit.out.connectTo(unit.in);
		unit.iout.init(1);
		unit.renamed.init(2);
		unit.iout.connectTo(unit.renamed);
		unit.io.init(Logic.L1);
		unit.iio.connectTo(unit.io);
		final Unit other = new Unit(null);
		other.io.init(Logic.L1);
		other.out.init(1);
		other.io.connectTo((IConnector) other.out);
		String log = output(new Runnable() {
			public void run() {
				unit.out.getConnection().start();
				unit.iout.getConnection().start();
				unit.io.getConnection().start();
				other.io.getConnection().start();
				unit.iin.postCreation();
				unit.port.postCreation();
			}
		});
		// The messages follow the order of the calls, each naming its connectors, and the expected
		// log has five lines, none of them from port's postCreation.
		assertEquals("unit.out unit.in   Connection has no init value", line(log, 0));
		assertEquals("unit.iout unit.data   Connection has more than 1 init value", line(log, 1));
		assertEquals("unit.iio unit.io   Resolve connectors must have init values", line(log, 2));
		assertEquals("unit.io unit.out   Connection has resolve and non-resolve init values", line(log, 3));
		assertEquals("unit.iin   Open connection", line(log, 4));
		assertEquals(5, log.split("\n").length);
	}

	/**
	 * Drops everything up to and including " : " and trims the rest, so only the connector names
	 * and the message text are compared.
	 */
	static String line(String log, int index) {
		String line = log.split("\n")[index];
		return line.substring(line.indexOf(" : ") + 3).trim();
	}

	/**
	 * Time helpers return whole ticks of the current unit. With NS, s(3) is 3000000000 and us(1.5)
	 * is 1500, while fs(2500000), which is 2.5 ns, loses its fraction and gives 2.
	 */
	@Test
	public void timeUnitsConvertToTicksOfTheCurrentUnit() {
		assertEquals(Time.NS, Time.getUnit());
		assertEquals(3000000000L, Time.s(3));
		assertEquals(2, Time.fs(2500000));
		assertEquals(1500, Time.us(1.5));
		// With PS as the unit the same helpers scale by 1000 more, so ns(3) is 3000. The unit is
		// set back to NS at the end because it is static.
		Time.setUnit(Time.PS);
		assertEquals(3000, Time.ns(3));
		assertEquals(2000000, Time.us(2));
		assertEquals(2, Time.fs(2500));
		assertEquals("ps", Time.getUnit().toString());
		Time.setUnit(Time.NS);
	}
}
