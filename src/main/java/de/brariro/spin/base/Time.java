package de.brariro.spin.base;

/**
 * The Enum Time.
 */
public enum Time {

	/** Femtoseconds. */
	FS, 
 /** Picoseconds. */
 PS, 
 /** Nanoseconds. */
 NS, 
 /** Microseconds. */
 US, 
 /** Millisecondes. */
 MS, 
	/** Seconds. */
	S;

	protected static Time unit;
	/**
	 * Conversion factors from each unit to ticks of the current unit. A positive factor divides,
	 * because that unit is finer than a tick. A negative factor multiplies by its magnitude,
	 * because that unit is coarser. 1 means the value is already in ticks.
	 */
	protected static long fromFs = 0;
	protected static long fromPs = 0;
	protected static long fromNs = 0;
	protected static long fromUs = 0;
	protected static long fromMs = 0;
	protected static long fromS = 0;
	protected static long current;
	public static long max = Long.MAX_VALUE;
	
	static {
		// Nanoseconds are the default tick unit. Setting it here means no factor is still 0 when a
		// conversion first divides by it.
		setUnit(NS);
	}

	/**
	 * Converts a time value to femptosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long femptosecond value of the given value
	 */
	public static long fs(long val) {
		// With unit NS, fromFs is 1000000, so fs(2500000) gives 2 ticks, truncated. s(3)
		// multiplies by 1000000000 to give 3000000000 ticks. Large values overflow long silently.
		return fromFs < 0 ? val * -fromFs : val / fromFs;
	}

	/**
	 * Converts time value to picosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long picosecond value of the given value
	 */
	public static long ps(long val) {
		return fromPs < 0 ? val * -fromPs : val / fromPs;
	}

	/**
	 * Converts time value to nanosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long nanosecond value of the given value
	 */
	public static long ns(long val) {
		return fromNs < 0 ? val * -fromNs : val / fromNs;
	}

	/**
	 * Converts time value to microsecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long microsecond value of the given value
	 */
	public static long us(long val) {
		return fromUs < 0 ? val * -fromUs : val / fromUs;
	}

	/**
	 * Converts time value to millisecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long millisecond value of the given value
	 */
	public static long ms(long val) {
		return fromMs < 0 ? val * -fromMs : val / fromMs;
	}

	
	/**
	 * Converts time value to second ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long second value of the given value
	 */
	public static long s(long val) {
		return fromS < 0 ? val * -fromS : val / fromS;
	}
	
	/**
	 * Converts a time value to femptosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long femptosecond value of the given value
	 */
	public static long fs(double val) {
		// Double variants scale first and then truncate toward zero. With unit NS, us(1.5) gives
		// 1500 ticks.
		return (long) (fromFs < 0 ? val * -fromFs : val / fromFs);
	}

	/**
	 * Converts time value to picosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long picosecond value of the given value
	 */
	public static long ps(double val) {
		return (long) (fromPs < 0 ? val * -fromPs : val / fromPs);
	}

	/**
	 * Converts time value to nanosecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long nanosecond value of the given value
	 */
	public static long ns(double val) {
		return (long) (fromNs < 0 ? val * -fromNs : val / fromNs);
	}

	/**
	 * Converts time value to microsecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long microsecond value of the given value
	 */
	public static long us(double val) {
		return (long) (fromUs < 0 ? val * -fromUs : val / fromUs);
	}

	/**
	 * Converts time value to millisecond ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long millisecond value of the given value
	 */
	public static long ms(double val) {
		return (long) (fromMs < 0 ? val * -fromMs : val / fromMs);
	}

	
	/**
	 * Converts time value to second ticks.
	 *
	 * @param val
	 *            the value
	 * @return the long second value of the given value
	 */
	public static long s(double val) {
		return (long) (fromS < 0 ? val * -fromS : val / fromS);
	}
	
	/**
	 * Time ticks of the current time.
	 *
	 * @return the long ticks of the current time
	 */
	public static long current() {
		return current;
	}

	/**
	 * Gets the unit.
	 *
	 * @return the unit
	 */
	public static Time getUnit() {
		return unit;
	}

	/**
	 * Sets the unit.
	 *
	 * @param newUnit
	 *            the new unit
	 */
	public static void setUnit(Time newUnit) {
		unit = newUnit;
		// A null unit throws NullPointerException here, after unit has already been assigned.
		// Every case sets all six factors, so none keeps a value from the previous unit. Tick
		// values computed earlier are not rescaled.
		switch (unit) {
		case FS:
			fromFs = 1;
			fromPs = -1000;
			fromNs = -1000000;
			fromUs = -1000000000;
			fromMs = -1000000000000L;
			fromS = -1000000000000000L;
			break;
		case PS:
			fromFs = 1000;
			fromPs = 1;
			fromNs = -1000;
			fromUs = -1000000;
			fromMs = -1000000000;
			fromS = -1000000000000L;
			break;
		case NS:
			fromFs = 1000000;
			fromPs = 1000;
			fromNs = 1;
			fromUs = -1000;
			fromMs = -1000000;
			fromS = -1000000000;
			break;
		case US:
			fromFs = 1000000000;
			fromPs = 1000000;
			fromNs = 1000;
			fromUs = 1;
			fromMs = -1000;
			fromS = -1000000;
			break;
		case MS:
			fromFs = 1000000000000L;
			fromPs = 1000000000;
			fromNs = 1000000;
			fromUs = 1000;
			fromMs = 1;
			fromS = -1000;
			break;
		case S:
			fromFs = 1000000000000000L;
			fromPs = 1000000000000L;
			fromNs = 1000000000;
			fromUs = 1000000;
			fromMs = 1000;
			fromS = 1;
			break;

		}
	}
	
	public String toString() {
		// The lower-case name, for example "ns", becomes the VCD $timescale unit.
		return super.toString().toLowerCase();
	}

}
