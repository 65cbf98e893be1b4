/*
 * Abstract Number base for logic samples that keeps a scale, a conflict flag and a data array for
 * its subclasses. The create factories read the DF bits of the format to build a Logic2, Logic4 or
 * Logic16, and every numeric conversion goes through the subclass's unsigned toInteger.
 */
package de.brariro.spin.numbers;

public abstract class Logic extends Number implements ISample {

	private static final long serialVersionUID = 1L;

	int scale;

	boolean conflict;

	/**
	 * No constructor in this class assigns data, not even the copy constructor.
	 */
	byte[] data;

	public Logic() {
		super();
	}

	public Logic(int format, int scale) {
		super();
		// Bit 0 of format sets the conflict flag; e.g. 0x81 selects DF_LOGIC_4 with conflict true.
		this.conflict = (format & MASK_FORMAT_C) != 0;
		this.scale = scale;
	}

	public Logic(Logic source) {
		super();
		this.conflict = source.conflict;
		this.scale = source.scale;
	}

	/**
	 * Uses the whole array; a format whose DF bits match no case, such as DF_NONE, returns null
	 * without reading data, so data is only dereferenced for a logic format.
	 */
	public static Logic create(int format, byte[] data, int scale) {
		switch (format & ISample.MASK_FORMAT_DF) {
		case ISample.DF_LOGIC_2:
			return new Logic2(format, data, 0, data.length, scale);
		case ISample.DF_LOGIC_4:
			return new Logic4(format, data, 0, data.length, scale);
		case ISample.DF_LOGIC_16:
			return new Logic16(format, data, 0, data.length, scale);
		}
		return null;
	}

	public static Logic create(int format, byte[] data, int pos, int length, int scale) {
		switch (format & ISample.MASK_FORMAT_DF) {
		case ISample.DF_LOGIC_2:
			return new Logic2(format, data, pos, length, scale);
		case ISample.DF_LOGIC_4:
			return new Logic4(format, data, pos, length, scale);
		case ISample.DF_LOGIC_16:
			return new Logic16(format, data, pos, length, scale);
		}
		return null;
	}

	public static Logic create(int format, byte[] data, int pos, int length, int scale, int cropBit, int cropScale) {
		switch (format & ISample.MASK_FORMAT_DF) {
		case ISample.DF_LOGIC_2:
			return new Logic2(format, data, pos, length, scale, cropBit, cropScale);
		case ISample.DF_LOGIC_4:
			return new Logic4(format, data, pos, length, scale, cropBit, cropScale);
		case ISample.DF_LOGIC_16:
			return new Logic16(format, data, pos, length, scale, cropBit, cropScale);
		}
		return null;
	}

	public int getScale() {
		return scale;
	}

	@Override
	public boolean hasConflict() {
		return conflict;
	}

	public abstract int getLevel();

	public abstract int getReduceLevel();

	public abstract boolean isState(int index);

	public abstract int getState();

	@Override
	public int intValue() {
		// Converts unsigned; when toInteger yields null, this and the other conversions return
		// zero instead of throwing.
		Number n = toInteger(false);
		if (n != null)
			return n.intValue();
		return 0;
	}

	@Override
	public long longValue() {
		Number n = toInteger(false);
		if (n != null)
			return n.longValue();
		return 0l;
	}

	@Override
	public float floatValue() {
		Number n = toInteger(false);
		if (n != null)
			return n.floatValue();
		return 0f;
	}

	@Override
	public double doubleValue() {
		Number n = toInteger(false);
		if (n != null)
			return n.doubleValue();
		return 0d;
	}

	/**
	 * Only exactly FORMAT_UNSIGNED or FORMAT_SIGNED is accepted; a value with radix bits such as
	 * 0x13 returns an empty string, and a null integer prints as ?.
	 */
	public String toString(int format) {
		if(format != FORMAT_UNSIGNED && format != FORMAT_SIGNED)
			return "";
		Number n = toInteger(format == FORMAT_SIGNED);
		if (n == null)
			return "?";
		return n.toString();
	}

	public abstract Number toInteger(boolean signed);

	public abstract Number toBigInteger(boolean signed);

	public abstract Logic invert();

	public abstract Logic swap();

	@Override
	public String toString() {
		return toString(FORMAT_BINARY);
	}

}
