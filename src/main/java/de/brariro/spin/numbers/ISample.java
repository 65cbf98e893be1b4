/*
 * Lays out the bits of a sample format byte and the fill bytes for logic data, using the state
 * codes inherited from ILogicStates. Bits 6-7 pick the data family, bits 2-5 a sub-format such as
 * the float width, and bit 0 is the conflict flag that implementations report through hasConflict
 * alongside their scale.
 */
package de.brariro.spin.numbers;

public interface ISample extends ILogicStates {

	/**
	 * DF codes sit in bits 6-7, so the DF values below are 0x00, 0x40, 0x80 and 0xC0, and (format
	 * & MASK_FORMAT_DF) compares with them directly without shifting.
	 */
	public static final int MASK_FORMAT_DF = 0xC0;
	public static final int SHIFT_FORMAT_DF = 6;
	public static final int MASK_FORMAT_XDF = 0x3C;
	public static final int SHIFT_FORMAT_XDF = 2;
	public static final int MASK_FORMAT_C = 0x01;

	/**
	 * The TF masks split a byte another way: a 3-bit code in bits 5-7, bit 4 alone, and the low
	 * nibble. The TF_ codes 0 to 6 fit that 3-bit field after shifting, e.g. TF_FOREVER gives 6 <<
	 * 5 = 0xC0.
	 */
	public static final int MASK_FORMAT_TF = 0xE0;
	public static final int SHIFT_FORMAT_TF = 5;
	public static final int MASK_FORMAT_2 = 0x10;
	public static final int MASK_FORMAT_SL = 0x0F;
	public static final int MASK_FORMAT_SU = 0xFF;

	public static final int MAX_DATA = 4096;
	/**
	 * MAX_DATA plus 11 bytes, i.e. 4107.
	 */
	public static final int MAX_SAMPLE_SIZE = MAX_DATA + 11;

	public static final int TF_DURATION_1 = 0;
	public static final int TF_DURATION_2 = 1;
	public static final int TF_DURATION_4 = 2;
	public static final int TF_DURATION_8 = 3;
	public static final int TF_DURATION_PREVIOUS = 4;
	public static final int TF_UNTIL_8 = 5;
	public static final int TF_FOREVER = 6;

	public static final int DF_NONE = 0 << SHIFT_FORMAT_DF;
	public static final int DF_LOGIC_2 = 1 << SHIFT_FORMAT_DF;
	public static final int DF_LOGIC_4 = 2 << SHIFT_FORMAT_DF;
	public static final int DF_LOGIC_16 = 3 << SHIFT_FORMAT_DF;

	public static final byte DATA_L2_BYTE_0 = (byte) 0x00;
	public static final byte DATA_L2_BYTE_1 = (byte) 0xFF;
	/**
	 * A 16-entry table indexed by a state code; only the 0 and 1 entries are set, each repeating a
	 * 1-bit value eight times, and the other entries stay 0x00.
	 */
	public static final byte[] DATA_L2_BYTE_FILL = buildDataL2ByteFill();

	static byte[] buildDataL2ByteFill() {
		byte[] result = new byte[16];
		result[STATE_0_BITS] = DATA_L2_BYTE_0;
		result[STATE_1_BITS] = DATA_L2_BYTE_1;
		return result;
	}

	/**
	 * Each 4-state byte repeats one 2-bit pattern four times: 0x00 is 00, 0x55 is 01, 0xAA is 10
	 * and 0xFF is 11.
	 */
	public static final byte DATA_L4_BYTE_0 = (byte) 0x00;
	public static final byte DATA_L4_BYTE_1 = (byte) 0x55;
	public static final byte DATA_L4_BYTE_Z = (byte) 0xAA;
	public static final byte DATA_L4_BYTE_X = (byte) 0xFF;
	public static final byte[] DATA_L4_BYTE_FILL = buildDataL4ByteFill();

	static byte[] buildDataL4ByteFill() {
		byte[] result = new byte[16];
		result[STATE_0_BITS] = DATA_L4_BYTE_0;
		result[STATE_1_BITS] = DATA_L4_BYTE_1;
		result[STATE_Z_BITS] = DATA_L4_BYTE_Z;
		result[STATE_X_BITS] = DATA_L4_BYTE_X;
		return result;
	}

	/**
	 * Each 16-state byte holds the same state code in both nibbles, so the STATE_*_BITS values
	 * must fit in four bits.
	 */
	public static final byte DATA_L15_BYTE_0 = (byte) (((STATE_0_BITS) << 4) | STATE_0_BITS);
	public static final byte DATA_L15_BYTE_1 = (byte) (((STATE_1_BITS) << 4) | STATE_1_BITS);
	public static final byte DATA_L15_BYTE_Z = (byte) (((STATE_Z_BITS) << 4) | STATE_Z_BITS);
	public static final byte DATA_L15_BYTE_X = (byte) (((STATE_X_BITS) << 4) | STATE_X_BITS);

	public static final byte[] DATA_L16_BYTE_FILL = buildDataL16ByteFill();

	/**
	 * Entry s gets (s << 4) | s, so indexing by a state code yields that code in both nibbles; a
	 * code above 15 would fall outside the 16-entry array.
	 */
	static byte[] buildDataL16ByteFill() {
		byte[] result = new byte[16];
		result[STATE_0_BITS] = (byte) (((STATE_0_BITS) << 4) | STATE_0_BITS);
		result[STATE_1_BITS] = (byte) (((STATE_1_BITS) << 4) | STATE_1_BITS);
		result[STATE_Z_BITS] = (byte) (((STATE_Z_BITS) << 4) | STATE_Z_BITS);
		result[STATE_X_BITS] = (byte) (((STATE_X_BITS) << 4) | STATE_X_BITS);
		result[STATE_L_BITS] = (byte) (((STATE_L_BITS) << 4) | STATE_L_BITS);
		result[STATE_H_BITS] = (byte) (((STATE_H_BITS) << 4) | STATE_H_BITS);
		result[STATE_U_BITS] = (byte) (((STATE_U_BITS) << 4) | STATE_U_BITS);
		result[STATE_W_BITS] = (byte) (((STATE_W_BITS) << 4) | STATE_W_BITS);
		result[STATE_D_BITS] = (byte) (((STATE_D_BITS) << 4) | STATE_D_BITS);
		result[STATE_J_BITS] = (byte) (((STATE_J_BITS) << 4) | STATE_J_BITS);
		result[STATE_K_BITS] = (byte) (((STATE_K_BITS) << 4) | STATE_K_BITS);
		result[STATE_M_BITS] = (byte) (((STATE_M_BITS) << 4) | STATE_M_BITS);
		result[STATE_N_BITS] = (byte) (((STATE_N_BITS) << 4) | STATE_N_BITS);
		result[STATE_O_BITS] = (byte) (((STATE_O_BITS) << 4) | STATE_O_BITS);
		result[STATE_P_BITS] = (byte) (((STATE_P_BITS) << 4) | STATE_P_BITS);
		result[STATE_Q_BITS] = (byte) (((STATE_Q_BITS) << 4) | STATE_Q_BITS);
		return result;
	}

	public static final int FLOAT_BINARY_16 = 0;
	public static final int FLOAT_BINARY_32 = 1;
	public static final int FLOAT_BINARY_64 = 2;
	public static final int FLOAT_BINARY_128 = 3;

	public static final int DF_FLOAT = 1 << SHIFT_FORMAT_DF;

	/**
	 * XDF_FLOAT_n equals FLOAT_BINARY_n << SHIFT_FORMAT_XDF, giving 0x00, 0x04, 0x08 and 0x0C
	 * inside the 0x3C field.
	 */
	public static final int XDF_FLOAT_16 = 0;
	public static final int XDF_FLOAT_32 = 1 << SHIFT_FORMAT_XDF;
	public static final int XDF_FLOAT_64 = 2 << SHIFT_FORMAT_XDF;
	public static final int XDF_FLOAT_128 = 3 << SHIFT_FORMAT_XDF;

	/**
	 * The codes 1 to 5 use the low bits and FORMAT_SIGNED is a separate 0x10 bit that can be OR-ed
	 * onto them, e.g. 0x13; FORMAT_UNSIGNED is zero, so unsigned means that bit is clear.
	 */
	public static final int FORMAT_NONE = 0x0;
	public static final int FORMAT_BINARY = 0x01;
	public static final int FORMAT_OCTAL = 0x02;
	public static final int FORMAT_HEXADECIMAL = 0x03;
	public static final int FORMAT_ASCII = 0x04;
	public static final int FORMAT_DECIMAL = 0x05;
	public static final int FORMAT_SIGNED = 0x10;
	public static final int FORMAT_UNSIGNED = 0x0;
	
	int getScale();

	boolean hasConflict();
	
}
