/*
 * Checks the bitwise operations of Logic, LInteger and LLong, including how X and Z bits combine.
 * table computes each one-bit result once per type, asserts that the three agree and builds a 4 x
 * 4 string. That string is compared with the expected tables, whose rows and columns run in the
 * order 0, 1, Z, X.
 */
package de.brariro.spin.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogicVectorTest {

	@Test
	public void vectorsComputeBitwiseAndOrXorNot() {
		// 1100 and 1010 give 1000, 1110 and 0110. toString leaves out the leading zero, so the xor
		// prints as 110.
		LInteger a = LInteger.valueOf(0b1100), b = LInteger.valueOf(0b1010);
		assertEquals("1000", a.and(b).toString());
		assertEquals("1110", a.or(b).toString());
		assertEquals("110", a.xor(b).toString());
		assertEquals(~0b1100, a.not().intValue());
		LLong c = new LLong(0b1100, 0, 0), d = new LLong(0b1010, 0, 0);
		assertEquals(0b1000, c.and(d).longValue());
		assertEquals(0b1110, c.or(d).longValue());
		assertEquals(0b0110, c.xor(d).longValue());
		assertEquals(~0b1100L, c.not().longValue());
	}

	/**
	 * Fixes the row and column order of the expected tables and of the loops in table.
	 */
	static final Logic[] BITS = { Logic.L0, Logic.L1, Logic.Z, Logic.X };
	// Rows and columns in the order of BITS: 0, 1, Z, X.
	static final String AND = "0000 01XX 0XXX 0XXX", OR = "01XX 1111 X1XX X1XX",
			XOR = "01XX 10XX XXXX XXXX", RESOLVE = "0X0X X11X 01ZX XXXX", NOT = "10XX";

	/** The one-bit table of op (0 and, 1 or, 2 xor), checked to be the same in LInteger and LLong. */
	static String table(int op) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				ILogic[] a = { BITS[i], BITS[i].toLInteger(), BITS[i].toLLong() };
				ILogic[] b = { BITS[j], BITS[j].toLInteger(), BITS[j].toLLong() };
				Logic[] r = new Logic[3];
				for (int k = 0; k < 3; k++)
					r[k] = (op == 0 ? a[k].and(b[k]) : op == 1 ? a[k].or(b[k]) : a[k].xor(b[k])).getLogic(0);
				assertEquals(BITS[i] + " op " + op + " " + BITS[j], r[0], r[1]);
				assertEquals(BITS[i] + " op " + op + " " + BITS[j], r[0], r[2]);
				result.append(r[0]);
			}
			// Rows are joined with single spaces to match the layout of the expected strings.
			result.append(i < 3 ? " " : "");
		}
		return result.toString();
	}

	@Test
	public void xAndZBitsFollowTheOneBitTables() {
		assertEquals(AND, table(0));
		assertEquals(OR, table(1));
		assertEquals(XOR, table(2));
		for (Logic bit : BITS) {
			assertEquals(bit.not(), bit.toLInteger().not().getLogic(0));
			assertEquals(bit.not(), bit.toLLong().not().getLogic(0));
		}
		assertEquals(NOT, "" + Logic.L0.not() + Logic.L1.not() + Logic.Z.not() + Logic.X.not());
		// Resolve is checked the same way, with the vector forms resolving against a one-bit Logic
		// argument.
		StringBuilder resolve = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				resolve.append(BITS[i].resolve(BITS[j]));
				assertEquals(BITS[i].resolve(BITS[j]), BITS[i].toLInteger().resolve(BITS[j]).getLogic(0));
				assertEquals(BITS[i].resolve(BITS[j]), BITS[i].toLLong().resolve(BITS[j]).getLogic(0));
			}
			resolve.append(i < 3 ? " " : "");
		}
		assertEquals(RESOLVE, resolve.toString());
	}

	@Test
	public void longOperationsKeepTheBitsAbove31() {
		// Bit 40 lies beyond an int, so these results show that LLong keeps it. Resolving 1 with 0
		// there gives X, as in the one-bit resolve table.
		LLong high = new LLong(1L << 40, 0, 0), zero = new LLong(0, 0, 0);
		assertEquals(1L << 40, high.and(high).longValue());
		assertEquals(1L << 40, zero.or(high).longValue());
		assertEquals(1L << 40, zero.xor(high).longValue());
		assertEquals(Logic.X, high.resolve(zero).getLogic(40));
	}

	@Test
	public void valueOfReadsTheTextThatToStringWrites() {
		// valueOf accepts x and z in either case, and toString writes them in lower case. "101"
		// reads as 5.
		assertEquals("1x0z", LInteger.valueOf("1x0z").toString());
		assertEquals("1x0z", LInteger.valueOf("1X0Z").toString());
		assertEquals(5, LInteger.valueOf("101").intValue());
	}
}
