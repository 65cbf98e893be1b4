package de.brariro.spin.base;

/**
 * A connector joins an process, module or the system to a connection of an
 * other process, module or the system. It is the communication end point which
 * can read and write values into the connection.
 *
 * @param <T> the generic logic data type on the connection.
 * @param <E> the generic data type of the connector returning on read.
 */
public interface IConnector<T, E> extends IElement {

    /**
     * Shared empty array that connections start with before any connector joins.
     */
    final IConnector<?, ?>[] EMPTY = new IConnector[0];

    IModule getModule();

    T val();

    T previous();

    E read();

    boolean hasConnection();

    Connection<T> getConnection();

    void setConnection(Connection<T> connection);

    /**
     * Joins both connectors into one connection, merging connections they already hold.
     */
    void connectTo(IConnector<T, E> connector);

    void connectTo(IConnector<T, E>... connectors);

    void notifyModified();


}
