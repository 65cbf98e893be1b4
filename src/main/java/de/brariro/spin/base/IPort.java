package de.brariro.spin.base;

/**
 * Port writing values of type E, with a sensitivity for modifications.
 *
 */

public interface IPort <T,E> extends IInitConnector<T,E> {

    /**
     * Writes a value of type E, which may differ from the connection's type T.
     */
    boolean write(E val);

    ISensitivity<T> modified();

}
