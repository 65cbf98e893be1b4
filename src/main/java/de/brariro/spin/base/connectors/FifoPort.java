/*
 * Gives a module a port onto a connected FIFO, with isEmpty, isFull, write and read all delegating
 * to the FIFO held by the connection. A successful write or a non-null read signals a
 * modification. The signal goes through the port's own sensitivity when one is set, and otherwise
 * through the connection with this port as the source.
 */
package de.brariro.spin.base.connectors;

import de.brariro.spin.base.AbstractInitConnector;
import de.brariro.spin.base.IModule;
import de.brariro.spin.base.ISensitivity;
import de.brariro.spin.base.Modified;

public class FifoPort<E> extends AbstractInitConnector<IFifo<E>, E> implements IFifoPort<E> {
    ISensitivity<IFifo<E>> modified;

    public FifoPort(String name, IModule module) {
        super(name, module);
    }

    @Override
    public final boolean isEmpty() {
        return connection.val().isEmpty();
    }

    @Override
    public final boolean isFull() {
        return connection.val().isFull();
    }

    @Override
    public final boolean write(E e) {
        // A write the FIFO refuses returns false and signals nothing.
        if (connection.val().write(e)) {
            if (sensitivity != null) {
                sensitivity.onModified();
            } else {
                connection.notifyModified(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public final E read() {
        E e = connection.val().read();
        // A null from the FIFO counts as nothing read, so no modification is signalled and null is
        // returned.
        if (e != null) {
            if (sensitivity != null) {
                sensitivity.onModified();
            } else {
                connection.notifyModified(this);
            }
            return e;
        }
        return null;
    }

    @Override
    public ISensitivity<IFifo<E>> modified() {
        // The Modified sensitivity is built on the first call and the same instance is returned
        // afterwards.
        if (modified != null) return modified;
        return modified = new Modified<>(this, null);
    }
}
