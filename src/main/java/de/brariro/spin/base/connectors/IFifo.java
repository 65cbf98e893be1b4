/*
 * Minimal bounded queue: query fill state, write, and read elements.
 */
package de.brariro.spin.base.connectors;

public interface IFifo<E> {
    public boolean isEmpty();

    public boolean isFull();

    public boolean write(E e);

    public E read();
}
