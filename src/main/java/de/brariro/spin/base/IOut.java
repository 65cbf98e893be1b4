package de.brariro.spin.base;

/**
 * Out port of type T.
 *
 */
public interface IOut<T> extends IChangeConnector<T> {

}
