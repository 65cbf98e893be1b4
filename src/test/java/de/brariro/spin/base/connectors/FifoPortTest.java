/*
 * Connects a threaded writer and a plain reader through a fifo port that holds a Fifo of size 2.
 * The writer tries three values in one go. The reader, woken when the connection is modified,
 * drains the queue until read returns null. Only the writer calls init, and the reader's port
 * reads the same Fifo through the shared connection.
 */
package de.brariro.spin.base.connectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import de.brariro.spin.base.IModule;
import de.brariro.spin.base.IRunInfo;
import de.brariro.spin.base.Log;
import de.brariro.spin.base.Module;
import de.brariro.spin.base.Process;
import de.brariro.spin.base.Spin;
import de.brariro.spin.base.ThreadedProcess;

public class FifoPortTest {

	static List<Boolean> writes = new ArrayList<Boolean>();
	static boolean fullAfterWrites;
	static List<Integer> reads = new ArrayList<Integer>();
	static boolean emptyAfterReads;

	static class Writer extends Module {
		IFifoPort<Integer> out;

		Writer(String name, IModule parent) {
			super(name, parent);
			// With room for two, the writes of 1 and 2 return true, and the write of 3 returns
			// false and is lost, leaving the fifo full.
			out.init(new Fifo<Integer>(2));
			new ThreadedProcess("write", this) {
				@Override
				public void run(IRunInfo info) {
					for (int i = 1; i <= 3; i++)
						writes.add(out.write(i));
					fullAfterWrites = out.isFull();
				}
			};
		}
	}

	static class Reader extends Module {
		IFifoPort<Integer> in;

		Reader(String name, IModule parent) {
			super(name, parent);
			new Process("read", this) {
				{
					sensitive(in.modified());
				}

				@Override
				public void run(IRunInfo info) {
					Integer value;
					// read returns null once the queue is empty, which ends the loop after 1 and
					// 2.
					while ((value = in.read()) != null)
						reads.add(value);
					emptyAfterReads = in.isEmpty();
				}
			};
		}
	}

	@Test
	public void threadedWriterFillsTheFifoAndTheReaderTakesItsValuesInOrder() {
		Module top = new Module("top");
		Writer writer = new Writer("writer", top);
		Reader reader = new Reader("reader", top);
		writer.out.connectTo(reader.in);
		Spin.run(10);
		assertEquals(Arrays.asList(true, true, false), writes);
		assertTrue(fullAfterWrites);
		assertEquals(Arrays.asList(1, 2), reads);
		assertTrue(emptyAfterReads);
		assertFalse(Log.hasErrors());
	}
}
