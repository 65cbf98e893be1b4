/*
 * Describes a bit width: val is the width, and intMask keeps that many low bits of an int, up to
 * 32. The constants cover widths 0 to 69, none is null, and to() builds new instances from a
 * number or from text. Equality compares only the width, so a new Scale equals the constant of the
 * same width.
 */
package de.brariro.spin.base;

public class Scale {

	public static Scale none = null;
	public static Scale b0 = new Scale(0);
	public static Scale b1 = new Scale(1);
	public static Scale b2 = new Scale(2);
	public static Scale b3 = new Scale(3);
	public static Scale b4 = new Scale(4);
	public static Scale b5 = new Scale(5);
	public static Scale b6 = new Scale(6);
	public static Scale b7 = new Scale(7);
	public static Scale b8 = new Scale(8);
	public static Scale b9 = new Scale(9);
	public static Scale b10 = new Scale(10);
	public static Scale b11 = new Scale(11);
	public static Scale b12 = new Scale(12);
	public static Scale b13 = new Scale(13);
	public static Scale b14 = new Scale(14);
	public static Scale b15 = new Scale(15);
	public static Scale b16 = new Scale(16);
	public static Scale b17 = new Scale(17);
	public static Scale b18 = new Scale(18);
	public static Scale b19 = new Scale(19);
	public static Scale b20 = new Scale(20);
	public static Scale b21 = new Scale(21);
	public static Scale b22 = new Scale(22);
	public static Scale b23 = new Scale(23);
	public static Scale b24 = new Scale(24);
	public static Scale b25 = new Scale(25);
	public static Scale b26 = new Scale(26);
	public static Scale b27 = new Scale(27);
	public static Scale b28 = new Scale(28);
	public static Scale b29 = new Scale(29);
	public static Scale b30 = new Scale(30);
	public static Scale b31 = new Scale(31);
	public static Scale b32 = new Scale(32);
	public static Scale b33 = new Scale(33);
	public static Scale b34 = new Scale(34);
	public static Scale b35 = new Scale(35);
	public static Scale b36 = new Scale(36);
	public static Scale b37 = new Scale(37);
	public static Scale b38 = new Scale(38);
	public static Scale b39 = new Scale(39);
	public static Scale b40 = new Scale(40);
	public static Scale b41 = new Scale(41);
	public static Scale b42 = new Scale(42);
	public static Scale b43 = new Scale(43);
	public static Scale b44 = new Scale(44);
	public static Scale b45 = new Scale(45);
	public static Scale b46 = new Scale(46);
	public static Scale b47 = new Scale(47);
	public static Scale b48 = new Scale(48);
	public static Scale b49 = new Scale(49);
	public static Scale b50 = new Scale(50);
	public static Scale b51 = new Scale(51);
	public static Scale b52 = new Scale(52);
	public static Scale b53 = new Scale(53);
	public static Scale b54 = new Scale(54);
	public static Scale b55 = new Scale(55);
	public static Scale b56 = new Scale(56);
	public static Scale b57 = new Scale(57);
	public static Scale b58 = new Scale(58);
	public static Scale b59 = new Scale(59);
	public static Scale b60 = new Scale(60);
	public static Scale b61 = new Scale(61);
	public static Scale b62 = new Scale(62);
	public static Scale b63 = new Scale(63);
	public static Scale b64 = new Scale(64);
	public static Scale b65 = new Scale(65);
	public static Scale b66 = new Scale(66);
	public static Scale b67 = new Scale(67);
	public static Scale b68 = new Scale(68);
	public static Scale b69 = new Scale(69);

	/**
	 * Width in bits; widths of 32 and above still give a 32-bit mask.
	 */
	public final int val;
	public final int intMask;

	Scale(String val) {
		int nval=0;
		int nintMask=0;
		try {
			nval = Integer.parseInt(val);
			// Same mask rule as the int constructor: "12" gives 0xFFF. Text that is not a number
			// leaves both the width and the mask at 0.
			nintMask = nval == 0 ? 0 : nval >= 32 ? 0xFFFFFFFF : 0xFFFFFFFF >>> (32 - nval);
		} catch (NumberFormatException e) {
		}
		this.val = nval;
		this.intMask = nintMask;
	}

	Scale(int val) {
		// Negative widths are accepted: -3 gives a shift of 35, taken as 3, so the mask is
		// 0x1FFFFFFF.
		this.val = val;
		// Example: width 8 gives 0xFF. Java takes shift counts modulo 32, so the shift is used only
		// for widths 1 to 31: width 0 gives 0, and widths of 32 and more keep all 32 bits.
		this.intMask = val == 0 ? 0 : val >= 32 ? 0xFFFFFFFF : 0xFFFFFFFF >>> (32 - val);
	}

	/**
	 * Sets this same instance on each connector, so they all share one Scale object.
	 */
	public void applyTo(IConnector<?, ?>... connectors) {
		for (IConnector<?, ?> c : connectors) {
			c.setScale(this);
		}
	}
	
	/**
	 * Keeps the low val bits: with width 4, 0x1234 becomes 0x4.
	 */
	public int mask(int value){
		return value & intMask;
	}

	public static Scale to(int val) {
		return new Scale(val);
	}

	public static Scale to(String val) {
		return new Scale(val);
	}

	public boolean equals(Object obj) {
		// null and objects of other types are never equal, since instanceof is false for them.
		if ((obj instanceof Scale) && val == ((Scale) obj).val)
			return true;
		return false;
	}

	public String toString() {
		// Width 8 prints as "Scale:8".
		return "Scale:" + String.valueOf(val);
	}

	
}
