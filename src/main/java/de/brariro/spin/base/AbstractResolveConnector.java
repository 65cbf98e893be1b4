/*
 * Multi-writer logic connector: each keeps its own value, and the connection resolves all own
 * values into the shared value.
 */
package de.brariro.spin.base;

public class AbstractResolveConnector<T extends ILogic> extends AbstractChangeConnector<T> implements
        IResolveConnector<T> {

    T own;

    public AbstractResolveConnector(String name, IModule module) {
        super(name, module);
    }

    public void init(T val) {
        super.init(val);
        own = val;
    }

    @SuppressWarnings("unchecked")
    public boolean write(final T val) {
        own = val;
        connection.resolve(val, this, sensitivity);
        return true;
    }

    public T own() {
        return own;
    }

    public void start() {
        super.start();
        // A null sender makes the connection combine every resolve connector's own value.
        if (initVal != null)
            connection.resolve(initVal, null, null);
    }

}
