/*
 * Base connector that delegates val, previous and reads to a shared Connection. connectTo merges
 * connectors into one connection, and postCreation opens a private connection for any connector
 * left unconnected. start then caches a single target sensitivity, which notifyModified and
 * subclass writes use.
 */
package de.brariro.spin.base;

/**
 * Basic implementation of the connector.
 *
 * @param <T> the generic type
 * @param <E> the generic type
 */
public abstract class AbstractConnector<T, E> extends AbstractElement implements IConnector<T, E> {

    protected Connection<T> connection;
    protected ISensitivity<T> sensitivity;

    public AbstractConnector(String name, IModule module) {
        super(name, module);
    }

    /**
     * Child sensitivities are installed on this connector's connection.
     */
    public void added(IElement element) {
        if (element instanceof ISensitivity) {
            connection.install((ISensitivity<T>) element);
        }
    }


    public IModule getModule() {
        return (IModule) parent;
    }

    public Connection<T> getConnection() {
        return connection;
    }

    public void setConnection(Connection<T> connection) {
        this.connection = connection;
    }

    public boolean hasConnection() {
        return connection != null;
    }

    public T val() {
        return connection.val();
    }

    public T previous() {
        return connection.previous();
    }

    public abstract E read();

    /**
     * Joins this connection, else the other connector's, else creates a new one holding both.
     */
    public void connectTo(IConnector<T, E> connector) {
        if (hasConnection()) {
            connection.connect(connector);
        } else if (connector.hasConnection()) {
            connector.connectTo(this);
        } else {
            Connection<T> connection = new Connection<T>();
            connection.connect(this);
            connection.connect(connector);
        }
    }

    public void connectTo(IConnector<T, E>... connectors) {
        for (IConnector<T, E> connector : connectors) {
            connectTo(connector);
        }
    }


    /**
     * Uses the cached sensitivity when start found exactly one; otherwise the connection notifies
     * every sensitivity not on this connector.
     */
    public void notifyModified() {
        if (sensitivity != null) {
            sensitivity.onModified();
        } else {
            connection.notifyModified(this);
        }

    }

    /**
     * Gives an unconnected connector a connection of its own; only init connectors may stay open,
     * else the assertion fails.
     */
    public void postCreation() {
        if (connection == null) {
            connection = new Connection<T>(this);
            Log.assertion(this, (this instanceof IInitConnector), "Open connection");
        }
    }

    /**
     * Caches a sensitivity only if exactly one belongs to another connector; a second one resets
     * it to null and stops the scan.
     */
    public void start() {
        sensitivity = null;
        for (final ISensitivity<T> sensitivity : connection.getSensitivities()) {
            if (sensitivity.getConnector() != this) {
                if (this.sensitivity != null) {
                    this.sensitivity = null;
                    break;
                }
                this.sensitivity = sensitivity;
            }
        }
    }

    public String toString() {
        return getQualifiedName() + (connection != null ? " = " + val() : "");
    }

}
