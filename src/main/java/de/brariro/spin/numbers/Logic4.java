/*
 * Holds a sequence of four-valued states, two bits each and four per byte, with the lower-indexed
 * state in the low bits. A value is built either by copying whole bytes and padding the rest with
 * a fill byte chosen by the format, or by extracting a slice of states from a start index. States
 * are read back as data[i / 4] shifted by (i % 4) * 2. Only the 0 and 1 states count as numbers,
 * so toInteger and toBigInteger return null when the value holds either of the other two states.
 * toString prints those two states as their own letters.
 */
package de.brariro.spin.numbers;

import java.math.BigInteger;

/**
 * A 2-Bit datatype.
 * 
 * ['0',0] , ['1',1] and two further states (2, 3).
 */
public class Logic4 extends Logic {

    private static final long serialVersionUID = 1l;

    public Logic4() {
    }

    /**
     * Allocates a new array, so the copy and ll never share storage.
     */
    public Logic4(final Logic4 ll) {
        super(ll);
        this.data = new byte[ll.data.length];
        System.arraycopy(ll.data, 0, data, 0, ll.data.length);
    }

    public Logic4(int format, final byte[] d, final int length) {
        super(format, length);
        unpackPreceding(format, d, 0, d.length);
    }

    /**
     * Works like the sibling constructor taking s; the state count goes to the superclass before
     * unpackPreceding sizes data from scale.
     */
    public Logic4(int format, final byte[] d, final int offset, final int length, final int scale) {
        super(format, scale);
        unpackPreceding(format, d, offset, length);
    }

    public Logic4(int format, final byte[] d, final int offset, final int length, final int s, final int start, final int scale) {
        super(format, 0);
        // Clamps the slice to the source's s states: start 3, scale 9 and s 8 leave scale 5. A bad
        // start or a negative scale gives 0, and then no array is built.
        if (start < 0 || start >= s || scale < 0) this.scale = 0;
        else {
            this.scale = scale;
            if (this.scale + start > s) this.scale = s - start;
        }

        if (this.scale > 0) unpackPreceding(format, d, offset, length, start, this.scale);
    }

    public void unpackPreceding(int format, final byte[] d, final int offset, final int length) {
        // Four states fit in a byte, so scale 9 needs 3 bytes. Bytes past the copied length take
        // the fill byte for the format's XDF field.
        this.data = new byte[(scale + 3) / 4];
        if (length > 0) System.arraycopy(d, offset, this.data, 0, Math.min(length, data.length));
        if (this.data.length > length) {
            byte a = DATA_L4_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
            for (int n = length; n < data.length; n++)
                data[n] = a;
        }
    }

    /**
     * Reads states start through start + scale - 1, where state i sits in byte offset + i / 4 at
     * bit (i % 4) * 2, and repacks them from state 0 of data.
     */
    public void unpackPreceding(int format, final byte[] d, final int offset, final int length, final int start, final int scale) {
        this.data = new byte[(scale + 3) / 4];

        byte a = DATA_L4_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
        int m = 0;
        int n = 0;
        for (int i = start; i < start + scale; i++) {
            // Clears a byte before its first state is OR'd in.
            if (n == 0) {
                data[m] = 0;
            }
            int b;
            // States past the source's byte count take the fill value. The mask drops the bits
            // that the byte sign-extends into as it widens to int.
            if (i / 4 < length) b = d[offset + (i / 4)] >>> ((i % 4) * 2) & 0x03;
            else b = a;
            data[m] |= b << (n * 2);
            n++;
            // Once four 2-bit states fill a byte, packing moves to the next one.
            if (n == 4) {
                m++;
                n = 0;
            }
        }
    }

    @Override
    public boolean isState(int state) {
        // Only a one-state value can match any state.
        if (scale == 1 && (data[0] & 0x03) == state) return true;
        return false;
    }

    @Override
    public int getState() {
        // U is returned whenever scale is not 1.
        if (scale == 1) return data[0] & 0x03;
        return STATE_U_BITS;
    }

    @Override
    public int getLevel() {
        return STATE_LEVEL_4;
    }

    @Override
    public int getReduceLevel() {
        return STATE_LEVEL_2;
    }

    @Override
    public String toString(int format) {
        if (format == FORMAT_BINARY) {
            StringBuilder builder = new StringBuilder();
            for (int i = scale - 1; i >= 0; i--) {
                // Prints the highest state first, one lowercase digit each.
                int b = data[i / 4] >> ((i % 4) * 2) & 0x03;
                builder.append(STATE_LC_DIGITS[b]);
            }
            return builder.toString();
        }
        if (format == FORMAT_HEXADECIMAL || format == FORMAT_OCTAL) {
            StringBuilder builder = new StringBuilder();
            // Takes groups of 4 or 3 states from the top down; the top group may be shorter. With
            // scale 5 in octal, the groups are 4..3 and 2..0.
            int nB = (format == FORMAT_HEXADECIMAL) ? 4 : 3;
            int len = (scale + nB - 1) / nB;
            for (int i = 0; i < len; i++) {
                int s = (len - i - 1) * nB;
                int e = s + nB - 1;
                if (e > scale - 1) e = scale - 1;
                char s2;
                int c = 0;
                char c2 = 0;
                for (int i2 = e; i2 >= s; i2--) {
                    int b = data[i2 / 4] >> ((i2 % 4) * 2) & 0x03;
                    // Only 0 and 1 add a bit to the digit value. A group holding a single kind of
                    // other state prints that state's uppercase letter, and a group mixing two
                    // kinds prints '#'.
                    if (b == STATE_0_BITS || b == STATE_1_BITS) {
                        c <<= 1;
                        c |= b & 0x01;
                    } else {
                        if (c2 == 0) c2 = STATE_UC_DIGITS[b];
                        else if (c2 != STATE_UC_DIGITS[b]) c2 = '#';
                    }
                }

                if (c2 != 0) s2 = c2;
                else if (c <= 9) s2 = (char) (0x30 + c);
                else s2 = (char) (0x41 + c - 10);
                builder.append(s2);
            }
            return builder.toString();
        }
        return super.toString(format);
    }

    @Override
    public Number toInteger(final boolean signed) {
        // Values too wide for a long go to toBigInteger: above 64 states when signed, above 63
        // when unsigned.
        if (signed && scale > 64 || !signed && scale > 63) return toBigInteger(signed);
        long value = 0;
        // Builds the value from the top state down; a state 2 or 3 anywhere makes the result null.
        for (int i = scale - 1; i >= 0; i--) {
            int b = data[i / 4] >> ((i % 4) * 2) & 0x03;
            if (b == STATE_0_BITS) {
                value <<= 1;
                continue;
            }
            if (b == STATE_1_BITS) {
                value <<= 1;
                value |= b & 0x01;
                continue;
            }
            return null;
        }
        // Copies the top bit upward, so scale 2 with bits 10 yields -2; at 64 states the top bit
        // is the sign already.
        if (signed && scale < 64 && (value & (1L << scale - 1)) != 0) value |= 0xFFFFFFFFFFFFFFFFl << scale;
        return value;
    }

    @Override
    public Number toBigInteger(final boolean signed) {
        byte[] bytes = new byte[(scale + 7) / 8];
        for (int i = scale - 1; i >= 0; i--) {
            int b = data[i / 4] >> ((i % 4) * 2) & 0x03;
            // Puts state i in byte i / 8 counted from the end, giving a big-endian array. With
            // scale 10, states 9..8 go to bytes[0] and states 7..0 go to bytes[1].
            int n = bytes.length - (i / 8) - 1;
            if (b == STATE_0_BITS) bytes[n] <<= 1;
            else if (b == STATE_1_BITS) {
                bytes[n] <<= 1;
                bytes[n] |= b & 0x01;
            } else return null;
        }
        // Sets the bits above the top state, e.g. scale 10 with bit 9 set turns on bits 2..7 of
        // bytes[0].
        // A full top byte holds the sign bit already.
        if (signed && scale % 8 != 0 && (bytes[0] & (1 << (scale % 8 - 1))) != 0) bytes[0] |= 0xFFFFFFFFFFFFFFFFl << scale % 8;
        // Unsigned values are read as a magnitude, so the top bit is no sign.
        return signed ? new BigInteger(bytes) : new BigInteger(1, bytes);
    }

    @Override
    public Logic4 invert() {
        // A value with no data array is returned as is.
        if (data == null) return this;
        Logic4 r = new Logic4(this);
        for (int i = 0; i < data.length; i++) {
            r.data[i] = 0;
            // Maps each of the four 2-bit fields in a byte through OPERATOR_NOT separately and
            // puts it back at the same offset.
            for (int j = 0; j < 4; j++) {
                int b = (data[i] >>> (j * 2)) & 0x03;
                b = OPERATOR_NOT[b];
                r.data[i] |= b << (j * 2);
            }
        }

        return r;
    }

    @Override
    public Logic4 swap() {
        // Returns this same object.
        return this;
    }

}
