/*
 * Holds a sequence of sixteen-valued states as 4-bit nibbles, two per byte, with the lower-indexed
 * state in the low nibble. The constructors fill data through one of two unpackPreceding methods.
 * One copies raw bytes and pads the rest with a fill byte chosen by the format. The other extracts
 * a slice of states from a start index. Every reader takes state i from data[i / 2] shifted by (i
 * % 2) * 4. toInteger hands widths beyond a long to toBigInteger, and both return null as soon as
 * a state is not 0, 1, L or H.
 */
package de.brariro.spin.numbers;

import java.math.BigInteger;

/**
 * The Class Logic16.
 * 
 * 4-Bits representation.
 */
public class Logic16 extends Logic {

    private static final long serialVersionUID = 1l;

    public Logic16() {
    }

    /**
     * Allocates a new array and copies ll's bytes into it, so the two values never share storage.
     */
    public Logic16(final Logic16 ll) {
        super(ll);
        this.data = new byte[ll.data.length];
        System.arraycopy(ll.data, 0, data, 0, ll.data.length);
    }

    public Logic16(int format, final byte[] d, final int length) {
        super(format, length);
        unpackPreceding(format, d, 0, d.length);
    }

    public Logic16(int format, final byte[] d, final int offset, final int length, final int s) {
        super(format, s);
        unpackPreceding(format, d, offset, length);
    }

    public Logic16(int format, final byte[] d, final int offset, final int length, final int s, final int start, final int scale) {
        super(format, 0);
        // Clamps the slice to the states that exist. For example, s = 10, start = 6 and scale = 8
        // give scale 4. An out-of-range start or a negative scale gives 0, and then no data array
        // is built here.
        if (start < 0 || start >= s || scale < 0) this.scale = 0;
        else {
            this.scale = scale;
            if (this.scale + start > s) this.scale = s - start;
        }

        if (this.scale > 0) unpackPreceding(format, d, offset, length, start, this.scale);
    }

    public void unpackPreceding(int format, final byte[] d, final int offset, final int length) {
        // Two states fit in a byte, so scale 5 needs 3 bytes. Bytes past the copied length get the
        // fill byte selected by the format's XDF field.
        this.data = new byte[(scale + 1) / 2];
        if (length > 0) System.arraycopy(d, offset, this.data, 0, Math.min(length, data.length));
        if (this.data.length > length) {
            byte a = DATA_L16_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
            for (int n = length; n < data.length; n++)
                data[n] = a;
        }
    }

    /**
     * Reads states start through start + scale - 1, where state i sits in byte offset + i / 2, and
     * repacks them from state 0 of data. A state whose byte is at or past length takes the fill
     * value a instead.
     */
    public void unpackPreceding(int format, final byte[] d, final int offset, final int length, final int start, final int scale) {
        this.data = new byte[(scale + 1) / 2];

        byte a = DATA_L16_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
        int m = 0;
        int n = 0;
        for (int i = start; i < start + scale; i++) {
            // Clears each target byte when its first nibble arrives, so the OR below starts from
            // zero.
            if (n == 0) {
                data[m] = 0;
            }
            int b;
            if (i / 2 < length) {
                // The byte widens to int with its sign, so only the mask below limits b to one
                // nibble.
                b = d[offset + (i / 2)] >>> ((i % 2) * 4);
                b &= 0x0F;
            } else b = a;
            data[m] |= b << (n * 4);
            n++;
            // After the high nibble is written, packing moves to the next byte.
            if (n == 2) {
                m++;
                n = 0;
            }
        }
    }

    @Override
    public boolean isState(int state) {
        // Only a one-state value can match; a longer value is never reported as being in a single
        // state.
        if (scale == 1 && (data[0] & 0x0F) == state) return true;
        return false;
    }

    @Override
    public int getState() {
        if (scale == 1) return data[0] & 0x0F;
        // U is returned whenever scale is not 1.
        return STATE_U_BITS;
    }

    @Override
    public int getLevel() {
        return STATE_LEVEL_16;
    }

    @Override
    public int getReduceLevel() {
        return STATE_LEVEL_2;
    }

    @Override
    public String toString(int format) {
        if (format == FORMAT_BINARY) {
            StringBuilder builder = new StringBuilder();
            // Writes the highest state first, one lowercase digit per state.
            for (int i = scale - 1; i >= 0; i--) {
                int b = data[i / 2] >> ((i % 2) * 4) & 0x0F;
                builder.append(STATE_LC_DIGITS[b]);
            }
            return builder.toString();
        }
        if (format == FORMAT_HEXADECIMAL || format == FORMAT_OCTAL) {
            StringBuilder builder = new StringBuilder();
            // Reads groups of 4 or 3 states from the top group down. The top group may be shorter:
            // scale 6 in hex gives groups 5..4 and 3..0.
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
                    int b = data[i2 / 2] >> ((i2 % 2) * 4) & 0x0F;
                    // 0, 1, L and H add their low bit to the digit value c. Any other state
                    // replaces the digit with its own uppercase letter, or with '#' when two
                    // different such states share one group.
                    if (b == STATE_0_BITS || b == STATE_1_BITS || b == STATE_L_BITS || b == STATE_H_BITS) {
                        c <<= 1;
                        c |= b & 0x01;
                    } else {
                        if (c2 == 0) c2 = STATE_UC_DIGITS[b];
                        else if (c2 != STATE_UC_DIGITS[b]) c2 = '#';
                    }
                }

                // States 1, 0, 1, 1 give c = 11, which prints as 'B'.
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
        // A long holds 64 bits of signed value but only 63 bits of unsigned value, so anything
        // wider goes to toBigInteger.
        if (signed && scale > 64 || !signed && scale > 63) return toBigInteger(signed);
        long value = 0;
        // Shifts in one bit per state from the top, so the lowest state ends up as bit 0.
        for (int i = scale - 1; i >= 0; i--) {
            int b = data[i / 2] >> ((i % 2) * 4) & 0x0F;
            if (b == STATE_0_BITS || b == STATE_L_BITS) {
                value <<= 1;
                continue;
            }
            if (b == STATE_1_BITS || b == STATE_H_BITS) {
                value <<= 1;
                value |= b & 0x01;
                continue;
            }
            return null;
        }
        // Copies the top state's bit into all higher bits, so scale 4 with bits 1010 yields -6. At
        // 64 states the top bit is the sign already.
        if (signed && scale < 64 && (value & (1L << scale - 1)) != 0) value |= 0xFFFFFFFFFFFFFFFFl << scale;
        return value;
    }

    @Override
    public Number toBigInteger(final boolean signed) {
        byte[] bytes = new byte[(scale + 7) / 8];
        for (int i = scale - 1; i >= 0; i--) {
            int b = data[i / 2] >> ((i % 2) * 4) & 0x0F;
            // Places state i in byte i / 8 counted from the end, giving a big-endian array. With
            // scale 12, states 11..8 go to bytes[0] and states 7..0 go to bytes[1].
            int n = bytes.length - (i / 8) - 1;
            if (b == STATE_0_BITS || b == STATE_L_BITS) bytes[n] <<= 1;
            else if (b == STATE_1_BITS || b == STATE_H_BITS) {
                bytes[n] <<= 1;
                bytes[n] |= b & 0x01;
            } else return null;
        }
        // Sets the bits above the top state, e.g. scale 12 with bit 11 set turns on bits 4..7 of
        // bytes[0].
        // A full top byte holds the sign bit already.
        if (signed && scale % 8 != 0 && (bytes[0] & (1 << (scale % 8 - 1))) != 0) bytes[0] |= 0xFFFFFFFFFFFFFFFFl << scale % 8;
        // Unsigned values are read as a magnitude, so the top bit is no sign.
        return signed ? new BigInteger(bytes) : new BigInteger(1, bytes);
    }

    @Override
    public Logic16 invert() {
        // A value with no data array is returned as is.
        if (data == null) return this;
        Logic16 r = new Logic16(this);
        // Maps each nibble, padding included, through OPERATOR_NOT on its own and puts it back in
        // the same position.
        for (int i = 0; i < data.length; i++) {
            r.data[i] = 0;
            for (int j = 0; j < 2; j++) {
                int b = (data[i] >>> (j * 4)) & 0x0F;
                b = OPERATOR_NOT[b];
                r.data[i] |= b << (j * 4);
            }
        }

        return r;
    }

    @Override
    public Logic16 swap() {
        // Returns this same object.
        return this;
    }

}
