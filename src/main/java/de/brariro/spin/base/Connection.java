/*
 * Shared value holder joining connectors: it keeps the current and previous value, the member
 * connectors and the sensitivities to notify. Connectors are added during creation, and connecting
 * two connections merges them into one. set or resolve then update the value and call onChanged on
 * the sensitivities. start checks the init-value rules before simulation, and clean drops the
 * sensitivities.
 */
package de.brariro.spin.base;

public final class Connection<T> extends AbstractPhaseHandler {

    /**
     * previous holds the value before the last set or resolve.
     */
    protected T current;
    protected T previous;

    protected Scale scale;

    @SuppressWarnings("unchecked")
    protected IConnector<T, ?>[] connectors = (IConnector<T, ?>[]) IConnector.EMPTY;
    @SuppressWarnings("unchecked")
    protected ISensitivity<T>[] sensitivities = (ISensitivity<T>[]) ISensitivity.EMPTY;

    /**
     * Instantiates a new connection without connectors.
     */
    public Connection() {
        Spin.add(this);
        Log.assertion(this, Spin.phase == Phase.CREATION, "Connecting not allowed outside creation phase");
    }

    /**
     * Instantiates a new connection holding the given connector.
     *
     * @param connector the connector connecting to
     */
    public Connection(IConnector<T, ?> connector) {
        Spin.add(this);
        Log.assertion(this, Spin.phase == Phase.CREATION, "Connecting not allowed outside creation phase");
        connectors = new IConnector[]{connector};
    }

    public T val() {
        return current;
    }

    public T previous() {
        return previous;
    }

    /**
     * Shifts current into previous; with no target sensitivity, each sensitivity except those on
     * the sender is told, so a writer does not wake its own listeners.
     */
    public void set(T val, IConnector<T, ?> sender, ISensitivity<T> sensitivity) {
        previous = current;
        current = val;
        if (sensitivity == null) {
            for (ISensitivity<T> s : sensitivities)
                if (s.getConnector() != sender)
                    s.onChanged(current, previous);
        } else
            sensitivity.onChanged(current, previous);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void resolve(ILogic val, IConnector<T, ?> sender, ISensitivity<T> sensitivity) {
        previous = current;
        for (IConnector<T, ?> connector : connectors)
            if (connector != sender && connector instanceof AbstractResolveConnector)
                val = val.resolve(((AbstractResolveConnector) connector).own);
        current = (T) val;

        if (sensitivity == null) {
            for (ISensitivity<T> s : sensitivities)
                if (s.getConnector() != sender)
                    s.onChanged(current, previous);
        } else
            sensitivity.onChanged(current, previous);
    }

    public IConnector<T, ?>[] getConnectors() {
        return connectors;
    }

    public ISensitivity<T>[] getSensitivities() {
        return sensitivities;
    }

    @SuppressWarnings("unchecked")
    public void connect(IConnector<T, ?> connector) {
        // A connector already on another connection pulls that whole connection in; one already on
        // this connection is ignored, so duplicates are skipped.
        if (connector.hasConnection() && connector.getConnection() != this)
            connect(connector.getConnection());
        else if (!connector.hasConnection()) {
            // The first scaled connector sets the connection scale and pushes it to existing
            // members; unscaled newcomers inherit it, and a differing scale fails the assertion.
            if (scale == null && connector.getScale() != null) {
                scale = connector.getScale();
                for (IConnector<T, ?> c : connectors)
                    c.setScale(scale);
            } else if (scale != null && connector.getScale() == null)
                connector.setScale(scale);

            Log.assertion(connector,
                    scale == null || scale.equals(connector.getScale()), "Incompatible scaled connectors");
            IConnector<T, ?>[] array = new IConnector[connectors.length + 1];
            System.arraycopy(connectors, 0, array, 0, connectors.length);
            array[connectors.length] = connector;
            connectors = array;
            connector.setConnection(this);
        }
    }

    @SuppressWarnings("unchecked")
    public void connect(Connection<T> otherConnection) {
        // Each connector is detached first so the recursive connect adds it here instead of
        // merging again.
        for (IConnector<T, ?> s : otherConnection.getConnectors()) {
            s.setConnection(null);
            connect(s);
        }
        // The sensitivities move along with the connectors, so their processes keep being woken.
        for (ISensitivity<T> s : otherConnection.getSensitivities())
            install(s);
        Spin.remove(otherConnection);
    }

    @SuppressWarnings("unchecked")
    public void install(ISensitivity<T> sensitivity) {
        ISensitivity<T>[] array = new ISensitivity[sensitivities.length + 1];
        System.arraycopy(sensitivities, 0, array, 0, sensitivities.length);
        array[sensitivities.length] = sensitivity;
        sensitivities = array;
    }

    public void notifyModified(IConnector<T, ?> sender) {
        for (ISensitivity<T> s : sensitivities)
            if (s.getConnector() != sender)
                s.onModified();
    }

    /**
     * Each resolve connector must have an init value and counts as both init and resolve; other
     * init connectors count only when hasInit holds. E.g. two resolve connectors give init 2 and
     * resolve 2 and pass, while one resolve connector plus one initialized plain connector gives 2
     * and 1 and fails.
     */
    public void start() {
        int init = 0;
        int resolve = 0;
        // A connection with no connectors skips all checks.
        if (connectors.length > 0) {
            for (IConnector<T, ?> connector : connectors) {
                if (connector instanceof IResolveConnector) {
                    Log.assertion(this, ((IInitConnector<?, ?>) connector).hasInit(),
                            "Resolve connectors must have init values");
                    resolve++;
                    init++;
                } else if (connector instanceof IInitConnector)
                    init += ((IInitConnector<?, ?>) connector).hasInit() ? 1 : 0;
            }

            Log.assertion(this, init != 0, "Connection has no init value");

            if (resolve == 0)
                Log.assertion(this, init <= 1, "Connection has more than 1 init value");
            else
                Log.assertion(this, init == resolve,
                        "Connection has resolve and non-resolve init values");
        }
    }

    public void clean() {
        sensitivities = null;
    }

    @Override
    public String toString() {
        return current != null ? current.toString() : "empty";
    }

}
