package de.brariro.spin.numbers;

public interface ILogicStates {

	//
	// logic states
	//
	public static final int STATE_LEVEL_NONE = 0;
	/**
	 * Levels 1 to 3 equal the format's DF bits shifted down by SHIFT_FORMAT_DF. For example,
	 * DF_LOGIC_4 (0x80) >> 6 = 2 = STATE_LEVEL_4.
	 */
	public static final int STATE_LEVEL_2 = 1;
	public static final int STATE_LEVEL_4 = 2;
	public static final int STATE_LEVEL_16 = 3;

	/**
	 * State codes run from 0 to 15 and fit in four bits. They index the digit arrays and every
	 * operator table, so their order must not change. The fill tables in ISample cover codes 0 to
	 * 1 for 2-level data and 0 to 3 for 4-level data.
	 */
	public static final int STATE_0_BITS = 0;
	public static final int STATE_1_BITS = 1;
	public static final int STATE_Z_BITS = 2;
	public static final int STATE_X_BITS = 3;
	public static final int STATE_L_BITS = 4;
	public static final int STATE_H_BITS = 5;
	public static final int STATE_U_BITS = 6;
	public static final int STATE_W_BITS = 7;
	public static final int STATE_D_BITS = 8;
	public static final int STATE_J_BITS = 9;
	public static final int STATE_K_BITS = 10;
	public static final int STATE_M_BITS = 11;
	public static final int STATE_N_BITS = 12;
	public static final int STATE_O_BITS = 13;
	public static final int STATE_P_BITS = 14;
	public static final int STATE_Q_BITS = 15;

	/**
	 * Indexed by state code. Code 8 (STATE_D_BITS) prints as '-', and the two arrays differ only
	 * in letter case.
	 */
	public static final char[] STATE_LC_DIGITS =
	{ '0', '1', 'z', 'x', 'l', 'h', 'u', 'w', '-', 'j', 'k', 'm', 'n', 'o', 'p', 'q' };
	public static final char[] STATE_UC_DIGITS =
	{ '0', '1', 'Z', 'X', 'L', 'H', 'U', 'W', '-', 'J', 'K', 'M', 'N', 'O', 'P', 'Q' };

	/**
	 * Builds the 16x16 table for resolving two values that meet: result[a][b] is the outcome of a
	 * and b, and the table is symmetric. Rows made with new int[16] leave unset entries at 0,
	 * which is STATE_0_BITS, so 0 with Z, L, H or W resolves to 0. Z yields to any code from 0 to
	 * 7, and Z with D gives X. U wins over every code up to 8. Codes 9 to 15 give X with anything.
	 * Examples: Z with H gives H, L with H gives W, and 1 with 0 gives X.
	 */
	static int[][] buildOperatorResolution() {
		int[][] result = new int[16][];

		result[0] = new int[16];
		result[0][STATE_1_BITS] = STATE_X_BITS;
		result[0][STATE_X_BITS] = STATE_X_BITS;
		result[0][STATE_U_BITS] = STATE_U_BITS;
		result[0][STATE_D_BITS] = STATE_X_BITS;
		result[0][STATE_J_BITS] = STATE_X_BITS;
		result[0][STATE_K_BITS] = STATE_X_BITS;
		result[0][STATE_M_BITS] = STATE_X_BITS;
		result[0][STATE_N_BITS] = STATE_X_BITS;
		result[0][STATE_O_BITS] = STATE_X_BITS;
		result[0][STATE_P_BITS] = STATE_X_BITS;
		result[0][STATE_Q_BITS] = STATE_X_BITS;

		// Rows written as literals must list all 16 entries in state-code order.
		result[1] = new int[]
		{ STATE_X_BITS, STATE_1_BITS, STATE_1_BITS, STATE_X_BITS, STATE_1_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[2] = new int[16];
		result[2][STATE_1_BITS] = STATE_1_BITS;
		result[2][STATE_Z_BITS] = STATE_Z_BITS;
		result[2][STATE_X_BITS] = STATE_X_BITS;
		result[2][STATE_L_BITS] = STATE_L_BITS;
		result[2][STATE_H_BITS] = STATE_H_BITS;
		result[2][STATE_U_BITS] = STATE_U_BITS;
		result[2][STATE_W_BITS] = STATE_W_BITS;
		result[2][STATE_D_BITS] = STATE_X_BITS;
		result[2][STATE_J_BITS] = STATE_X_BITS;
		result[2][STATE_K_BITS] = STATE_X_BITS;
		result[2][STATE_M_BITS] = STATE_X_BITS;
		result[2][STATE_N_BITS] = STATE_X_BITS;
		result[2][STATE_O_BITS] = STATE_X_BITS;
		result[2][STATE_P_BITS] = STATE_X_BITS;
		result[2][STATE_Q_BITS] = STATE_X_BITS;

		result[3] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[4] = new int[16];
		result[4][STATE_1_BITS] = STATE_1_BITS;
		result[4][STATE_Z_BITS] = STATE_L_BITS;
		result[4][STATE_X_BITS] = STATE_X_BITS;
		result[4][STATE_L_BITS] = STATE_L_BITS;
		result[4][STATE_H_BITS] = STATE_W_BITS;
		result[4][STATE_U_BITS] = STATE_U_BITS;
		result[4][STATE_W_BITS] = STATE_W_BITS;
		result[4][STATE_D_BITS] = STATE_X_BITS;
		result[4][STATE_J_BITS] = STATE_X_BITS;
		result[4][STATE_K_BITS] = STATE_X_BITS;
		result[4][STATE_M_BITS] = STATE_X_BITS;
		result[4][STATE_N_BITS] = STATE_X_BITS;
		result[4][STATE_O_BITS] = STATE_X_BITS;
		result[4][STATE_P_BITS] = STATE_X_BITS;
		result[4][STATE_Q_BITS] = STATE_X_BITS;

		result[5] = new int[16];
		result[5][STATE_1_BITS] = STATE_1_BITS;
		result[5][STATE_Z_BITS] = STATE_H_BITS;
		result[5][STATE_X_BITS] = STATE_X_BITS;
		result[5][STATE_L_BITS] = STATE_W_BITS;
		result[5][STATE_H_BITS] = STATE_H_BITS;
		result[5][STATE_U_BITS] = STATE_U_BITS;
		result[5][STATE_W_BITS] = STATE_W_BITS;
		result[5][STATE_D_BITS] = STATE_X_BITS;
		result[5][STATE_J_BITS] = STATE_X_BITS;
		result[5][STATE_K_BITS] = STATE_X_BITS;
		result[5][STATE_M_BITS] = STATE_X_BITS;
		result[5][STATE_N_BITS] = STATE_X_BITS;
		result[5][STATE_O_BITS] = STATE_X_BITS;
		result[5][STATE_P_BITS] = STATE_X_BITS;
		result[5][STATE_Q_BITS] = STATE_X_BITS;

		result[6] = new int[]
		{ STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS,
			STATE_U_BITS, STATE_U_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[7] = new int[16];
		result[7][STATE_1_BITS] = STATE_1_BITS;
		result[7][STATE_Z_BITS] = STATE_W_BITS;
		result[7][STATE_X_BITS] = STATE_X_BITS;
		result[7][STATE_L_BITS] = STATE_W_BITS;
		result[7][STATE_H_BITS] = STATE_W_BITS;
		result[7][STATE_U_BITS] = STATE_U_BITS;
		result[7][STATE_W_BITS] = STATE_W_BITS;
		result[7][STATE_D_BITS] = STATE_X_BITS;
		result[7][STATE_J_BITS] = STATE_X_BITS;
		result[7][STATE_K_BITS] = STATE_X_BITS;
		result[7][STATE_M_BITS] = STATE_X_BITS;
		result[7][STATE_N_BITS] = STATE_X_BITS;
		result[7][STATE_O_BITS] = STATE_X_BITS;
		result[7][STATE_P_BITS] = STATE_X_BITS;
		result[7][STATE_Q_BITS] = STATE_X_BITS;

		result[8] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[9] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[10] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[11] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[12] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[13] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[14] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[15] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		return result;

	}

	/**
	 * Index as OPERATOR_RESOLUITION[a][b] with both codes in 0..15; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[][] OPERATOR_RESOLUITION = buildOperatorResolution();

	/**
	 * AND table, symmetric, with the same layout. Rows 0 and L set only J to Q, so 0 or L with any
	 * code up to 8 gives 0, even with X or U. H acts as 1: H AND 1 = 1 and H AND H = 1. U AND 1
	 * gives U, while Z, X, W or D with 1 gives X. Codes 9 to 15 give X everywhere.
	 */
	static int[][] buildOperatorAnd() {
		int[][] result = new int[16][];

		result[0] = new int[16];
		result[0][STATE_J_BITS] = STATE_X_BITS;
		result[0][STATE_K_BITS] = STATE_X_BITS;
		result[0][STATE_M_BITS] = STATE_X_BITS;
		result[0][STATE_N_BITS] = STATE_X_BITS;
		result[0][STATE_O_BITS] = STATE_X_BITS;
		result[0][STATE_P_BITS] = STATE_X_BITS;
		result[0][STATE_Q_BITS] = STATE_X_BITS;

		result[1] = new int[16];
		result[1][STATE_0_BITS] = STATE_0_BITS;
		result[1][STATE_1_BITS] = STATE_1_BITS;
		result[1][STATE_Z_BITS] = STATE_X_BITS;
		result[1][STATE_X_BITS] = STATE_X_BITS;
		result[1][STATE_H_BITS] = STATE_1_BITS;
		result[1][STATE_U_BITS] = STATE_U_BITS;
		result[1][STATE_W_BITS] = STATE_X_BITS;
		result[1][STATE_D_BITS] = STATE_X_BITS;
		result[1][STATE_J_BITS] = STATE_X_BITS;
		result[1][STATE_K_BITS] = STATE_X_BITS;
		result[1][STATE_M_BITS] = STATE_X_BITS;
		result[1][STATE_N_BITS] = STATE_X_BITS;
		result[1][STATE_O_BITS] = STATE_X_BITS;
		result[1][STATE_P_BITS] = STATE_X_BITS;
		result[1][STATE_Q_BITS] = STATE_X_BITS;

		result[2] = new int[]
		{ STATE_0_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[3] = new int[]
		{ STATE_0_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[4] = new int[]
		{ STATE_0_BITS, STATE_0_BITS, STATE_0_BITS, STATE_0_BITS, STATE_0_BITS, STATE_0_BITS, STATE_0_BITS,
			STATE_0_BITS, STATE_0_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[5] = new int[]
		{ STATE_0_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[6] = new int[]
		{ STATE_0_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_0_BITS, STATE_U_BITS, STATE_U_BITS,
			STATE_U_BITS, STATE_U_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[7] = new int[]
		{ STATE_0_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[8] = new int[]
		{ STATE_0_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_X_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[9] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[10] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[11] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[12] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[13] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[14] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[15] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		return result;

	}

	public static final int[][] OPERATOR_AND = buildOperatorAnd();

	/**
	 * OR table, symmetric. 1 or H with any code up to 8 gives 1. 0 and L pass through 0, 1, L and
	 * H as 0 or 1, so L OR L = 0 and 0 OR H = 1; they give X for Z, X, W and D. U wins over every
	 * code up to 8 except 1 and H.
	 */
	static int[][] buildOperatorOr() {
		int[][] result = new int[16][];

		result[0] = new int[16];
		result[0][STATE_1_BITS] = STATE_1_BITS;
		result[0][STATE_Z_BITS] = STATE_X_BITS;
		result[0][STATE_X_BITS] = STATE_X_BITS;
		result[0][STATE_H_BITS] = STATE_1_BITS;
		result[0][STATE_U_BITS] = STATE_U_BITS;
		result[0][STATE_W_BITS] = STATE_X_BITS;
		result[0][STATE_D_BITS] = STATE_X_BITS;
		result[0][STATE_J_BITS] = STATE_X_BITS;
		result[0][STATE_K_BITS] = STATE_X_BITS;
		result[0][STATE_M_BITS] = STATE_X_BITS;
		result[0][STATE_N_BITS] = STATE_X_BITS;
		result[0][STATE_O_BITS] = STATE_X_BITS;
		result[0][STATE_P_BITS] = STATE_X_BITS;
		result[0][STATE_Q_BITS] = STATE_X_BITS;

		result[1] = new int[]
		{ STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS,
			STATE_1_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[2] = new int[]
		{ STATE_X_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[3] = new int[]
		{ STATE_X_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[4] = new int[]
		{ STATE_0_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_0_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[5] = new int[]
		{ STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS, STATE_1_BITS,
			STATE_1_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[6] = new int[]
		{ STATE_U_BITS, STATE_1_BITS, STATE_U_BITS, STATE_U_BITS, STATE_U_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_U_BITS, STATE_U_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[7] = new int[]
		{ STATE_X_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[8] = new int[]
		{ STATE_X_BITS, STATE_1_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_1_BITS, STATE_U_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[9] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[10] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[11] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[12] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[13] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[14] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		result[15] = new int[]
		{ STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS, STATE_X_BITS,
			STATE_X_BITS, STATE_X_BITS };

		return result;

	}

	public static final int[][] OPERATOR_OR = buildOperatorOr();

	/**
	 * Unset entries stay 0, so both 1 and H invert to 0. 0 and L give 1, U stays U, and every
	 * other code gives X.
	 */
	static int[] buildOperatorNot() {
		// 0, 1, Z, X, L, H, U, W, -, j, k, m, n, o, p, q
		int[] result = new int[16];

		result[0] = STATE_1_BITS;

		result[2] = STATE_X_BITS;

		result[3] = STATE_X_BITS;

		result[4] = STATE_1_BITS;

		result[6] = STATE_U_BITS;

		result[7] = STATE_X_BITS;

		result[8] = STATE_X_BITS;

		result[9] = STATE_X_BITS;

		result[10] = STATE_X_BITS;

		result[11] = STATE_X_BITS;

		result[12] = STATE_X_BITS;

		result[13] = STATE_X_BITS;

		result[14] = STATE_X_BITS;

		result[15] = STATE_X_BITS;

		return result;

	}

	public static final int[] OPERATOR_NOT = buildOperatorNot();

}
