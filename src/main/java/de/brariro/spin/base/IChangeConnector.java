/*
 * Init connector that can be written now or after a delay.
 */
package de.brariro.spin.base;

public interface IChangeConnector<T> extends IInitConnector<T, T> {

    boolean write(T val);

    void write(T val, long delay);


}
