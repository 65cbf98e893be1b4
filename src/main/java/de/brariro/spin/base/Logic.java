/*
 * Represents one four-valued logic bit (0, 1, Z, X) and offers the same ILogic operations as the
 * multi-bit types. Operands are converted through toLogic, which for LInteger and LLong reads only
 * bit 0. Z and X act as unknown inputs, so a result other than X needs a deciding 0 or 1, such as
 * a 0 for AND or a 1 for OR.
 */
package de.brariro.spin.base;

import de.brariro.spin.base.modules.Trace;

public enum Logic implements ILogic {

    L0("0"),    //!< Logic 0
    L1("1"),    //!< Logic 1
    Z("Z"),     //!< High Impedance
    X("X");     //!< Unknown
	
	String value;
	Logic(String repr){
		this.value=repr;
	}
	public boolean toBoolean(){
		if( this == L1 )
			return true;
		return false;
	}

	@Override
	public Logic resolve(ILogic il) {
		Logic that = il.toLogic();
		// Z gives way to the other driver; two different driven values, or any X, give X. Example:
		// L1 resolved with L0 gives X, and with Z gives L1.
		if( this == Z && that == Z )
			return Z;
		if( this == Z )
			return that;
		if( that == Z )
			return this;
		if( this == that )
			return this;
		return X;
	}

	@Override
	public Logic and(ILogic il) {
		Logic that = il.toLogic();
		// A 0 on either side decides the result even when the other side is X or Z.
		if( this == L0 || that == L0 )
			return L0;
		if( this == L1 && that == L1 )
			return L1;
		return X;
	}

	@Override
	public Logic or(ILogic il) {
		Logic that = il.toLogic();
		if( this == L1 || that == L1 )
			return L1;
		if( this == L0 && that == L0 )
			return L0;
		return X;
	}

	@Override
	public Logic xor(ILogic il) {
		Logic that = il.toLogic();
		if( this == L1 && that == L0 )
			return L1;
		if( this == L0 && that == L1 )
			return L1;
		if( this == L1 && that == L1 )
			return L0;
		if( this == L0 && that == L0 )
			return L0;
		return X;
	}

	@Override
	public Logic not() {
		if( this == L1 )
			return L0;
		if( this == L0 )
			return L1;
		return X;
	}
	
	public boolean isUnknown() {
		if( this == X )
			return true;
		return false;
	}

	public boolean isTriState() {
		if( this == Z )
			return true;
		return false;
	}
	
	public static Logic valueOf(boolean t) {
		return t ? L1 : L0;
	}
	
	
	@Override
	public Logic toLogic() {
		return this;
	}

	@Override
	public LInteger toLInteger() {
		// At most one of the three masks gets bit 0 set; for L0 all stay 0.
		return new LInteger( (this == L1) ? 1 : 0, (this == Z) ? 1 : 0,(this == X) ? 1 : 0);
	}

	@Override
	public LLong toLLong() {
		return new LLong( (this == L1) ? 1 : 0, (this == Z) ? 1 : 0,(this == X) ? 1 : 0);
	}

	@Override
	public Logic getLogic(int bitPos) {
		// Only position 0 exists; any other position gives null, not a Logic value.
		return bitPos == 0 ? this : null;
	}
	
	@Override
	public boolean getValue(int bitPos) {
		return bitPos == 0 ? this == L1 : false;
	}
	
	@Override
	public boolean isInvalid(int bitPos) {
		return bitPos == 0 ? this == X : false;
	}
	
	@Override
	public boolean isTriState(int bitPos) {
		return bitPos == 0 ? this == Z : false;
	}
	
	
	@Override
	 public String toString(){
		return value;
	}


	@Override
	public void traceValue(StringBuilder inout, Trace.Format format, String id) {
	
		if (format == Trace.Format.VCD ) {
			 // Written as a one-bit binary vector using the enum's text, so Z and X appear in
			 // upper case.
			 inout.append('b');  inout.append(value);  inout.append(' '); inout.append(id); inout.append( '\n');
		} 
	}
}
