/*
 * Works as the 64-bit counterpart of LInteger: value, tristate (Z) and invalid (X) masks as long
 * values, combined by the same bitwise formulas. Operands are converted through toLLong. For an
 * LInteger that conversion sign-extends each int mask, so a set bit 31 also fills bits 32 to 63.
 * toLInteger and intValue keep only the low 32 bits.
 */
package de.brariro.spin.base;

import de.brariro.spin.base.modules.Trace;

public class LLong extends Number implements ILogic {

	long value;
	long tristate;
	long invalid;

	/**
	 * These are 32-bit LInteger values with every bit X and every bit Z.
	 */
	public static final LInteger INVALID = new LInteger(0,0, -1);
	public static final LInteger TRISTATE = new LInteger(0,-1, 0);

	
	public LLong(long value, long tristate, long invalid){
		this.value=value;
		this.tristate=tristate;
		this.invalid=invalid;
	}
	
	@Override
	public double doubleValue() {
		return value;
	}

	@Override
	public float floatValue() {
		return value;
	}

	@Override
	public int intValue() {
		return (int) value;
	}

	@Override
	public long longValue() {
		return value;
	}
	
	@Override
	public LLong resolve(ILogic il) {
		LLong that = il.toLLong();
		long tristate = this.tristate & that.tristate;
		// A bit becomes X when either side is X or when both sides drive different levels; a Z
		// side gives way to the driven one.
		long invalid = this.invalid | that.invalid | ((this.value ^ that.value ) & ~this.tristate & ~that.tristate );
		long value = (this.value & ~this.tristate ) | (that.value  & ~that.tristate);
		return new LLong(value,tristate,invalid);
	}

	@Override
	public LLong and(ILogic il) {
		LLong that = il.toLLong();
		// n1 is "known 0 on either side", n2 is "known 1 on both sides"; any other bit becomes X.
		long n1 = ~invalid & ~tristate &  ~value       | ~that.invalid  & ~that.tristate &  ~that.value;
		long n2 = ~invalid & ~tristate &   value & ~that.invalid  & ~that.tristate &   that.value;
		return new LLong(n2,0, ~n1 & ~n2);
	}

	@Override
	public LLong or(ILogic il) {
		LLong that = il.toLLong();
		// n1 means "known 1 on either side" and n2 means "known 0 on both sides". Remaining bits
		// become X.
		long n1 = ~invalid & ~tristate &   value       | ~that.invalid  & ~that.tristate &   that.value;
		long n2 = ~invalid & ~tristate &  ~value & ( ~that.invalid  & ~that.tristate &  ~that.value);
		return new LLong(n1,0, ~n1 & ~n2);
	}

	@Override
	public LLong xor(ILogic il) {
		LLong that = il.toLLong();
		// Any X or Z bit on either side gives X in that position.
		return new LLong(value ^ that.value,0, invalid | tristate | that.invalid | that.tristate);
	}

	@Override
	public LLong not() {
		// X and Z bits both become X.
		return new LLong(~value,0, invalid | tristate);
	}

	@Override
	public Logic toLogic() {
		return getLogic(0);
	}

	@Override
	public LInteger toLInteger() {
		// The casts drop the upper 32 bits of every mask.
		return new LInteger((int)value, (int)tristate, (int)invalid);
	}

	@Override
	public LLong toLLong() {
		return this;
	}

	@Override
	public Logic getLogic(int bitPos) {
		// The 1L literal reaches positions 32 to 63; the shift count is taken modulo 64.
		long mask = 1L << bitPos;
		if( (invalid & mask) !=0 )
			return Logic.X;
		if( (tristate & mask) !=0 )
			return Logic.Z;
		return (value & mask) != 0 ? Logic.L1 : Logic.L0;
	}

	@Override
	public boolean getValue(int bitPos) {
		long mask = 1L << bitPos;
		return (value & mask) != 0;
	}

	@Override
	public boolean isInvalid(int bitPos) {
		long mask = 1L << bitPos;
		return (invalid & mask) != 0;
	}

	@Override
	public boolean isTriState(int bitPos) {
		long mask = 1L << bitPos;
		return (tristate & mask) != 0;
	}

	
	@Override
	public void traceValue(StringBuilder inout, Trace.Format format, String id) {
		 if (format == Trace.Format.VCD ) {
			 inout.append( 'b');  inout.append( toBinaryString());  inout.append( ' ');
			 inout.append(id);  inout.append( '\n');
		 } 
	}

    /**
     * Prints from the highest non-empty bit downward as LInteger does, over 64 bits.
     */
    String toBinaryString() {
        char[] buf = new char[64];
        int charPos = 64;
        long value=this.value;
        long tristate=this.tristate;
        long invalid=this.invalid;
        // At least one digit is written, so all-zero masks print "0"; the unsigned shifts end the
        // loop after 64 digits at most.
        do {
           charPos--;
           buf[charPos] = (invalid & 1) != 0 ? 'x' : ( (tristate & 1) != 0 ? 'z' : (((value & 1) != 0) ? '1' : '0'));
           value >>>= 1; tristate>>>=1; invalid>>>=1;
        } while (value != 0 || tristate != 0 || invalid != 0);
        return new String(buf, charPos, (64 - charPos));
    }
	
}
