/*
 * Connector that may carry an init value applied to the connection at start; hasInit reports it
 * only while the connector is not driven.
 */
package de.brariro.spin.base;

public abstract class AbstractInitConnector<T, E> extends AbstractConnector<T, E> implements IInitConnector<T, E> {

    protected T initVal;
    protected boolean driven;

    public AbstractInitConnector(String name, IModule module) {
        super(name, module);
    }

    public void init(T val) {
        initVal = val;
    }

    public boolean hasInit() {
        return initVal != null && !driven;
    }

    public boolean isDriven() {
        return driven;
    }

    public void setDriven(boolean driven) {
        this.driven = driven;
    }

    public void start() {
        super.start();
        // Resolve connectors skip this because they resolve their init value themselves.
        if (initVal != null && !(this instanceof IResolveConnector))
            connection.set(initVal, this, null);
    }
}
