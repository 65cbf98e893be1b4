/*
 * Holds a sequence of two-valued states, one bit each and eight per byte, with state 0 in bit 0 of
 * data[0]. Construction follows the other widths: either a raw byte copy padded with a fill byte
 * chosen by the format, or a bit-by-bit slice taken from a start state. Every stored bit is a
 * plain 0 or 1, so the conversions have no failing case. toInteger assembles data little-endian
 * into a long, toBigInteger reverses the bytes into big-endian order, and invert flips whole
 * bytes.
 */
package de.brariro.spin.numbers;

import java.math.BigInteger;

/**
 * A 1-Bit datatype.
 * 
 * ['0',0] , ['1',1]
 */
public class Logic2 extends Logic {

    private static final long serialVersionUID = 1l;
    // -------------------------------------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------------------------------------

    public Logic2(final Logic2 ll) {
        // Allocates a new array, so the copy and ll never share storage.
        super(ll);
        this.data = new byte[ll.data.length];
        System.arraycopy(ll.data, 0, data, 0, ll.data.length);
    }

    public Logic2(int format, final byte[] d, final int length) {
        super(format, length);
        unpackPreceding(format, d, 0, d.length);
    }

    public Logic2(int format, final byte[] d, final int offset, final int length, final int s) {
        super(format, s);
        unpackPreceding(format, d, offset, length);
    }

    public Logic2(int format, final byte[] d, final int offset, final int length, final int s, final int start, final int scale) {
        super(format, 0);
        // Keeps the slice inside the s source states: start 5, scale 10 and s 8 leave scale 3.
        if (start < 0 || start >= s || scale < 0) this.scale = 0;
        else {
            this.scale = scale;
            if (this.scale + start > s) this.scale = s - start;
        }

        if (this.scale > 0) unpackPreceding(format, d, offset, length, start, this.scale);
    }

    // -------------------------------------------------------------------------------------------------------
    // Conversion
    // -------------------------------------------------------------------------------------------------------

    public void unpackPreceding(int format, final byte[] d, final int offset, final int length) {
        // Eight states fit in a byte, so scale 9 takes 2 bytes. Bytes beyond length take the fill
        // byte for the format's XDF field.
        this.data = new byte[(scale + 7) / 8];
        if (length > 0) System.arraycopy(d, offset, this.data, 0, Math.min(length, data.length));
        if (this.data.length > length) {
            byte a = DATA_L2_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
            for (int n = length; n < data.length; n++)
                data[n] = a;
        }
    }

    /**
     * Copies states from start onward one bit at a time, taking bit i % 8 of byte offset + i / 8.
     * This realigns the slice so its first state lands in bit 0 of data[0].
     */
    public void unpackPreceding(int format, final byte[] d, final int offset, final int length, final int start, final int scale) {
        this.data = new byte[(scale + 7) / 8];

        byte a = DATA_L2_BYTE_FILL[(format & MASK_FORMAT_XDF) >>> SHIFT_FORMAT_XDF];
        int m = 0;
        int n = 0;
        for (int i = start; i < start + scale; i++) {
            if (n == 0) {
                data[m] = 0;
            }
            int b;
            // A bit whose source byte is at or past length takes the fill value.
            if (i / 8 < length) b = d[offset + (i / 8)] >>> (i % 8) & 0x01;
            else b = a;
            data[m] |= b << n;
            n++;
            // After eight bits, packing continues in the next byte, which is cleared first.
            if (n == 8) {
                m++;
                n = 0;
            }
        }
    }

    @Override
    public boolean isState(int state) {
        if (scale == 1 && (data[0] & 0x01) == state) return true;
        return false;
    }

    @Override
    public int getState() {
        if (scale == 1) return data[0] & 0x01;
        // U is returned whenever scale is not 1.
        return STATE_U_BITS;
    }

    @Override
    public int getLevel() {
        return STATE_LEVEL_2;
    }

    @Override
    public int getReduceLevel() {
        return STATE_LEVEL_2;
    }

    @Override
    public String toString(int format) {
        if (format == FORMAT_HEXADECIMAL || format == FORMAT_BINARY || format == FORMAT_OCTAL) {
            StringBuilder builder = new StringBuilder();
            // Binary, hex and octal all group 1, 4 or 3 bits starting from the top. For example,
            // scale 5 with bits 10110 in hex gives the groups 4..4 and 3..0 and prints "16".
            int nB = (format == FORMAT_BINARY) ? 1 : (format == FORMAT_HEXADECIMAL) ? 4 : 3;
            int len = (scale + nB - 1) / nB;
            for (int i = 0; i < len; i++) {
                int s = (len - i - 1) * nB;
                int e = s + nB - 1;
                if (e > scale - 1) e = scale - 1;
                char s2;
                int c = 0;
                int b = 0;
                for (int i2 = e; i2 >= s; i2--) {
                    b = data[i2 / 8] >> (i2 % 8) & 0x01;
                    c <<= 1;
                    c |= b;
                }
                if (c <= 9) s2 = (char) (0x30 + c);
                else s2 = (char) (0x41 + c - 10);
                builder.append(s2);
            }
            return builder.toString();
        }
        return super.toString(format);
    }

    @Override
    public Number toInteger(final boolean signed) {
        if (signed && scale > 64 || !signed && scale > 63) return toBigInteger(signed);
        long value = 0;
        // Reads bytes from the last one down, so data[0] lands in the low 8 bits. For scale up to
        // 64 there are at most 8 bytes, which fit in the long.
        for (int i = data.length - 1; i >= 0; i--) {
            long b = data[i] & 0x00FFl;
            value <<= 8;
            value |= b;
        }
        // Drops padding bits above scale, e.g. scale 3 keeps only the low 3 bits. Shift counts wrap
        // at 64, so 64 states are left as they are.
        if (scale < 64) value &= ~(0xFFFFFFFFFFFFFFFFl << scale);
        // Copies the top bit upward, so scale 3 with bits 101 gives -3. At 64 states the top bit
        // is the sign already.
        if (signed && scale < 64 && (value & (1L << scale - 1)) != 0) value |= 0xFFFFFFFFFFFFFFFFl << scale;
        return value;
    }

    @Override
    public Number toBigInteger(final boolean signed) {
        byte[] bytes = new byte[(scale + 7) / 8];
        // Reverses the byte order, because BigInteger expects the most significant byte first
        // while data keeps it last.
        for (int i = 0; i < data.length; i++) {
            bytes[i] = data[bytes.length - i - 1];
        }
        // A partly used top byte is masked, and sign-extended when signed; a full one is kept.
        if (scale % 8 != 0) bytes[0] &= ~(0xFFFFFFFF << (scale % 8));
        if (signed && scale % 8 != 0 && (bytes[0] & (1 << (scale % 8 - 1))) != 0) bytes[0] |= 0xFFFFFFFFFFFFFFFFl << scale % 8;
        // Unsigned values are read as a magnitude, so the top bit is no sign.
        return signed ? new BigInteger(bytes) : new BigInteger(1, bytes);
    }

    @Override
    public Logic2 invert() {
        if (data == null) return this;
        Logic2 r = new Logic2(this);
        for (int i = 0; i < data.length; i++) {
            // Flipping whole bytes also flips the padding bits above scale. toInteger and
            // toBigInteger mask those bits away, and toString only reads indices below scale.
            r.data[i] = (byte) ~data[i];
        }
        return r;
    }

    @Override
    public Logic2 swap() {
        // Returns this same object.
        return this;
    }

}
