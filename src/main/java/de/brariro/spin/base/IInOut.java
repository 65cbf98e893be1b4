/*
 * Marker type adding nothing beyond the resolve connector contract.
 */
package de.brariro.spin.base;

public interface IInOut<T extends ILogic> extends IResolveConnector<T> {

}
