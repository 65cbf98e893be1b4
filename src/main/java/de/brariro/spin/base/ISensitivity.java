package de.brariro.spin.base;

public interface ISensitivity<T> extends IPhaseHandler {

    final ISensitivity<?>[] EMPTY = new ISensitivity[0];

    /**
     * Connections skip a sensitivity whose connector is the sender of a change.
     */
    IConnector<T, ?> getConnector();

    void enable(IProcessBase proc);

    boolean isEnabled();

    void disable(IProcessBase proc);

    /**
     * On changed.
     *
     * @param current  the current
     * @param previous the previous
     */
    void onChanged(T current, T previous);

    /**
     * On modified.
     */
    void onModified();

}
