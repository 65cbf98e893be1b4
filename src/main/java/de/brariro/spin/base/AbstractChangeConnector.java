/*
 * Writable connector: write puts a value on the shared connection, the delayed form defers that
 * write, and read returns the connection value.
 */
package de.brariro.spin.base;

public class AbstractChangeConnector<T> extends AbstractInitConnector<T, T> implements IChangeConnector<T> {

    public AbstractChangeConnector(String name, IModule module) {
        super(name, module);
    }

    @SuppressWarnings("unchecked")
    public boolean write(final T val) {
        connection.set(val, this, sensitivity);
        return true;
    }

    public void write(final T val, long delta) {
        // Queues a Schedule at Time.current plus delta, e.g. 10 + 5 = 15, whose run does the plain
        // write.
        Spin.schedule(new Schedule(Time.current + delta) {
            public void run() {
                AbstractChangeConnector.this.write(val);
            }
        });
    }

    public T read() {
        return connection.val();
    }

}
