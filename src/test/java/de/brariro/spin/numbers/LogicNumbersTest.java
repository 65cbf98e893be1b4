/*
 * Decodes byte arrays into Logic values at the 2-, 4- and 16-state levels. The tests check their
 * binary, octal, hexadecimal, unsigned and signed text, their inversion, how the scale cuts off
 * source bytes, and how wide values come back from toInteger. Bytes are read from the low end, so
 * the last byte holds the top bits.
 */
package de.brariro.spin.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

import static de.brariro.spin.numbers.ISample.*;

public class LogicNumbersTest {

	/**
	 * Joins the five text forms of a value, binary first, so that one assertion covers all of
	 * them.
	 */
	static String formats(Logic l) {
		return l.toString() + " " + l.toString(FORMAT_OCTAL) + " " + l.toString(FORMAT_HEXADECIMAL) + " "
				+ l.toString(FORMAT_UNSIGNED) + " " + l.toString(FORMAT_SIGNED);
	}

	@Test
	public void createdValuesDecodeAndFormatAtEachLevel() {
		Logic l2 = Logic.create(DF_LOGIC_2, new byte[] { (byte) 0xA5 }, 8);
		// 0xA5 is 10100101: 245 in octal, A5 in hex, 165 unsigned and -91 as an 8-bit signed
		// value.
		assertEquals("10100101 245 A5 165 -91", formats(l2));
		assertEquals("01011010", l2.invert().toString());
		// states 1, 0, 1, 1 from the top, two bits each
		Logic l4 = Logic.create(DF_LOGIC_4, new byte[] { 0x45 }, 4);
		assertEquals("1011 13 B 11 -5", formats(l4));
		assertEquals("0100", l4.invert().toString());
		// 0x1B gives the states 0, 1, z, x. Any octal or hex digit that takes in a z or x prints
		// as #, and the decimal forms print ?.
		assertEquals("01zx 0# # ? ?", formats(Logic.create(DF_LOGIC_4, new byte[] { 0x1B }, 4)));
		// states H, L, 0, 1 from the top, four bits each
		Logic l16 = Logic.create(DF_LOGIC_16, new byte[] { 0x01, 0x54 }, 4);
		// hl01 inverts to 0110, so h counts as 1 and l as 0. Read as 1001, it is 11 in octal, 9 in
		// hex and unsigned, and -7 signed.
		assertEquals("hl01 11 9 9 -7", formats(l16));
		assertEquals("0110", l16.invert().toString());
		assertEquals("1001", Logic.create(DF_LOGIC_2, new byte[] { (byte) 0xA5 }, 0, 1, 8, 2, 4).toString());
		// the byte that the data does not cover takes the fill state 1
		assertEquals("111100000000", Logic.create(DF_LOGIC_2 | 1 << SHIFT_FORMAT_XDF, new byte[] { 0 }, 12).toString());
	}

	@Test
	public void sourceBytesBeyondTheScaleAreLeftOutAndTheConflictBitIsKept() {
		// With scale 4 only the low bits of the first byte count. 5 gives 0101 at two states, and
		// 0011 at four states, two bits per state; the extra zero bytes are dropped.
		assertEquals("0101", Logic.create(DF_LOGIC_2, new byte[] { 5, 0 }, 4).toString());
		assertEquals("0011", Logic.create(DF_LOGIC_4, new byte[] { 5, 0 }, 4).toString());
		assertEquals("0001", Logic.create(DF_LOGIC_16, new byte[] { 1, 0, 0 }, 4).toString());
		// MASK_FORMAT_C sets the conflict flag at every level, and without it there is no
		// conflict.
		assertTrue(Logic.create(DF_LOGIC_2 | MASK_FORMAT_C, new byte[] { 5 }, 4).hasConflict());
		assertTrue(Logic.create(DF_LOGIC_4 | MASK_FORMAT_C, new byte[] { 5 }, 4).hasConflict());
		assertTrue(Logic.create(DF_LOGIC_16 | MASK_FORMAT_C, new byte[] { 1, 0 }, 4).hasConflict());
		assertFalse(Logic.create(DF_LOGIC_16, new byte[] { 1, 0 }, 4).hasConflict());
	}

	static byte[] bytes(int length, int value) {
		byte[] data = new byte[length];
		Arrays.fill(data, (byte) value);
		return data;
	}

	@Test
	public void wideValuesKeepTheirTopBitsAndSign() {
		// Sixty-four 1 bits come back as the BigInteger 2^64 - 1 when unsigned and as the long -1
		// when signed.
		Logic l2 = Logic.create(DF_LOGIC_2, bytes(8, 0xFF), 64);
		assertEquals(new BigInteger("18446744073709551615"), l2.toInteger(false));
		assertEquals(-1L, l2.toInteger(true));
		byte[] top = new byte[9];
		top[8] = (byte) 0x80;
		// The last of nine bytes holds bit 71, so the value is 2^71 unsigned and -2^71 signed,
		// both beyond a long.
		Logic wide = Logic.create(DF_LOGIC_2, top, 72);
		assertEquals(BigInteger.ONE.shiftLeft(71), wide.toInteger(false));
		assertEquals(BigInteger.ONE.shiftLeft(71).negate(), wide.toInteger(true));
		// Each 0x11 byte holds two 16-level 1 states, so 32 bytes make the same 64 ones.
		assertEquals(new BigInteger("18446744073709551615"), Logic.create(DF_LOGIC_16, bytes(32, 0x11), 64).toInteger(false));
		byte[] top4 = new byte[16];
		top4[15] = 0x40;
		// 0x40 puts the 4-level state 1 at the top and every other byte is 0, so only bit 63 is
		// set: Long.MIN_VALUE signed and 2^63 unsigned.
		Logic l4 = Logic.create(DF_LOGIC_4, top4, 64);
		assertEquals(Long.MIN_VALUE, l4.toInteger(true));
		assertEquals(BigInteger.ONE.shiftLeft(63), l4.toInteger(false));
	}
}
