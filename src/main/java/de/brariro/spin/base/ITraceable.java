/*
 * Values that append their trace text to a buffer in a given format.
 */
package de.brariro.spin.base;

import de.brariro.spin.base.modules.Trace;

public interface ITraceable {

	void traceValue(StringBuilder buf, Trace.Format format, String id);

}
