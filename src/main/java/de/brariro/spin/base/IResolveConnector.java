/*
 * Writable logic connector that also exposes its own written value.
 */
package de.brariro.spin.base;

public interface IResolveConnector<T extends ILogic> extends IChangeConnector<T>{

    T own();

}
