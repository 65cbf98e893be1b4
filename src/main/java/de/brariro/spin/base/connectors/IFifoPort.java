/*
 * Port type that is both a connector port and a FIFO.
 */
package de.brariro.spin.base.connectors;

import de.brariro.spin.base.IPort;

public interface IFifoPort<T> extends IPort<IFifo<T>, T>, IFifo<T> {
}
