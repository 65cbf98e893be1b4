/*
 * Builds a record of three integer samples at times 10, 20 and 30, chained through next. It
 * converts the record to bytes and back and checks that the name, description, type and every
 * sample survive. A three-byte array that is not such a binary reads back as null.
 */
package de.brariro.spin.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RecordTest {

	@Test
	public void recordReadFromItsBinaryHasTheSameFieldsAndSamples() {
		Record<Integer> record = new Record<Integer>();
		record.name = "count";
		record.description = "counter value";
		record.type = Integer.class;
		Sample<Integer> last = null;
		for (int i = 1; i <= 3; i++) {
			Sample<Integer> sample = new Sample<Integer>();
			sample.time = i * 10;
			sample.val = i;
			if (last == null)
				record.first = sample;
			else
				last.next = sample;
			last = sample;
		}

		Record<?> read = record.fromBinary(record.toBinary());
		assertEquals("count", read.name);
		assertEquals("counter value", read.description);
		assertEquals(Integer.class, read.type);
		String samples = "";
		for (Sample<?> s = read.first; s != null; s = s.next)
			samples += s.time + ":" + s.val + " ";
		assertEquals("10:1 20:2 30:3 ", samples);
		assertNull(record.fromBinary(new byte[] { 1, 2, 3 }));
	}
}
