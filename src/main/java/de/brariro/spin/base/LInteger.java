/*
 * Holds up to 32 four-valued logic bits in three parallel masks: value holds each bit's 0 or 1
 * level, tristate marks Z bits and invalid marks X bits. When a bit is read, X takes precedence
 * over Z. The logic operations convert the other operand through toLInteger and combine the masks
 * bitwise, so all bits are computed at once. Text and VCD output print one of x, z, 1 or 0 per
 * bit, from the highest set bit of any mask down to bit 0.
 */
package de.brariro.spin.base;

import de.brariro.spin.base.modules.Trace;

public class LInteger extends Number implements ILogic {

	private static final long serialVersionUID = 1L;
	
	int value;
	int tristate;
	int invalid;

	/**
	 * Every bit is invalid, so every bit reads as X; Z below has every bit tristate instead.
	 */
	public static final LInteger X = new LInteger(0,0, -1);
	public static final LInteger Z = new LInteger(0,-1, 0);

	
	public LInteger(int value, int tristate, int invalid){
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
		return value;
	}

	@Override
	public long longValue() {
		return value;
	}
	
	@Override
	public LInteger resolve(ILogic il) {
		LInteger that = il.toLInteger();
		int tristate = this.tristate & that.tristate;
		// A bit becomes X if either side is X, or if both sides drive it (neither is Z) to
		// different levels. Example: 1 resolved with 0 gives X, and 1 resolved with Z gives 1.
		int invalid = this.invalid | that.invalid | ((this.value ^ that.value ) & ~this.tristate & ~that.tristate );
		// Value bits on a Z side are masked out, so only driven levels reach the result.
		int value = (this.value & ~this.tristate) | (that.value  & ~that.tristate);
		return new LInteger(value,tristate,invalid);
	}

	@Override
	public LInteger and(ILogic il) {
		LInteger that = il.toLInteger();
		// n1 means "known 0 on either side" and n2 means "known 1 on both sides"; bits in neither
		// set become X, so 0 AND X gives 0.
		int n1 = ~invalid & ~tristate &  ~value       | ~that.invalid  & ~that.tristate &  ~that.value;
		int n2 = ~invalid & ~tristate &   value & ~that.invalid  & ~that.tristate &   that.value;
		return new LInteger(n2,0, ~n1 & ~n2);
	}

	@Override
	public LInteger or(ILogic il) {
		LInteger that = il.toLInteger();
		// n1 means "known 1 on either side" and n2 means "known 0 on both sides". Bits in neither
		// set become X. So 1 OR X gives 1.
		int n1 = ~invalid & ~tristate &   value       | ~that.invalid  & ~that.tristate &   that.value;
		int n2 = ~invalid & ~tristate &  ~value & ( ~that.invalid  & ~that.tristate &  ~that.value);
		return new LInteger(n1,0, ~n1 & ~n2);
	}

	@Override
	public LInteger xor(ILogic il) {
		LInteger that = il.toLInteger();
		// Any X or Z bit on either side makes that result bit X; no result bit stays Z.
		return new LInteger(value ^ that.value,0, invalid | tristate | that.invalid | that.tristate);
	}


	@Override
	public LInteger not() {
		// X and Z bits both become X.
		return new LInteger(~value,0, invalid | tristate);
	}

	@Override
	public Logic toLogic() {
		// Only bit 0 is used.
		return getLogic(0);
	}

	@Override
	public LInteger toLInteger() {
		return this;
	}

	@Override
	public LLong toLLong() {
		return new LLong(value,tristate,invalid);
	}

	@Override
	public Logic getLogic(int bitPos) {
		// The shift takes bitPos modulo 32, so position 32 reads bit 0.
		int mask = 1 << bitPos;
		if( (invalid & mask) !=0 )
			return Logic.X;
		if( (tristate & mask) !=0 )
			return Logic.Z;
		return (value & mask) != 0 ? Logic.L1 : Logic.L0;
	}

	@Override
	public boolean getValue(int bitPos) {
		int mask = 1 << bitPos;
		return (value & mask) != 0;
	}

	@Override
	public boolean isInvalid(int bitPos) {
		int mask = 1 << bitPos;
		return (invalid & mask) != 0;
	}

	@Override
	public boolean isTriState(int bitPos) {
		int mask = 1 << bitPos;
		return (tristate & mask) != 0;
	}

	@Override
	public void traceValue(StringBuilder inout, Trace.Format format, String id) {
		 if (format == Trace.Format.VCD ) {
			 inout.append( 'b');  inout.append( toBinaryString());  inout.append( ' ');
			 inout.append(id);  inout.append( '\n');
		 } 
	}

	
    String toBinaryString() {
        char[] buf = new char[32];
        int charPos = 32;
        int value=this.value;
        int tristate=this.tristate;
        int invalid=this.invalid;
        // Digits are taken from bit 0 upward and stored right to left. The loop runs at least
        // once, so all-zero masks print "0". Example: value 5 with tristate 8 prints "z101".
        do {
           charPos--;
           buf[charPos] = (invalid & 1) != 0 ? 'x' : ( (tristate & 1) != 0 ? 'z' : (((value & 1) != 0) ? '1' : '0'));
           // Unsigned shifts let negative masks end after 32 digits.
           value >>>= 1; tristate>>>=1; invalid>>>=1;
        } while (value != 0 || tristate != 0 || invalid != 0);
        return new String(buf, charPos, (32 - charPos));
    }

    public static LInteger valueOf(int value){
    	return new LInteger(value,0,0);
    }
    
    /**
     * Reads the text that toString writes: the digits 0, 1, z and x, most significant first, in
     * either case.
     */
    public static LInteger valueOf(String value){
    	int bits=0, tristate=0, invalid=0;
    	for (char c : value.toLowerCase().toCharArray()) {
    		// Every character shifts all three masks, so characters other than 1, z and x count as
    		// 0, and past 32 characters the earliest bits drop out. Example: "1z0x" gives value 8,
    		// tristate 4 and invalid 1.
    		bits<<=1; tristate<<=1; invalid<<=1;
    		if (c == '1')
    			bits|=1;
    		else if (c == 'z')
    			tristate|=1;
    		else if (c == 'x')
    			invalid|=1;
    	}
    	return new LInteger(bits,tristate,invalid);
    }
 
    public String toString(){
		return toBinaryString();
	}

}
