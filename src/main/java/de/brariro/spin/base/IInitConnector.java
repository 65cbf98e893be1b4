package de.brariro.spin.base;

/**
 * Interface for Connectors which can have initial values which assign a value
 * to the connection on system startup. Each connection must have at least one
 * connector with an init value. Multiple init values are only allowed when all
 * of them come from resolve connectors.
 */
public interface IInitConnector<T, E> extends IConnector<T, E> {

    void init(T val);

    /**
     * In AbstractInitConnector, false when no init value is set or the connector is driven.
     */
    boolean hasInit();

}
