/*
 * Read-only connector whose read returns the connection's current value.
 */
package de.brariro.spin.base;

public class AbstractReadConnector<T> extends AbstractConnector<T, T> {

    public AbstractReadConnector(String name, IModule module) {
        super(name, module);
    }

    public T read() {
        return connection.val();
    }

}
