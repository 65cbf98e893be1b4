package de.brariro.spin.base.connectors;

/**
 * Bounded first-in first-out queue, the value carried by a fifo port's connection. Its size is
 * fixed when it is made.
 */
public class Fifo<E> implements IFifo<E> {

    private final Object[] elements;
    private int first;
    private int count;

    public Fifo(int size) {
        elements = new Object[size];
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean isFull() {
        return count == elements.length;
    }

    @Override
    public boolean write(E e) {
        if (isFull())
            return false;
        elements[(first + count) % elements.length] = e;
        count++;
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E read() {
        if (isEmpty())
            return null;
        E e = (E) elements[first];
        elements[first] = null;
        first = (first + 1) % elements.length;
        count--;
        return e;
    }
}
