package de.brariro.spin.base;

/**
 * Sensitivity for Connector changes. The value to change from and to could be
 * optional.
 */
public class Changed<T> extends Sensitivity<T> {

    T from;
    T val;

    public Changed(IConnector<T, ?> connector, IProcessBase proc) {
        super(connector, proc);
    }

    @SuppressWarnings("unchecked")
    public Changed<T> set(T val) {
        this.val = val;
        if (val == Boolean.TRUE)
            from = (T) Boolean.FALSE;
        else if (val == Boolean.FALSE)
            from = (T) Boolean.TRUE;
        else if (val == Logic.L1)
            from = (T) Logic.L0;
        else if (val == Logic.L0)
            from = (T) Logic.L1;
        else
            from = null;
        return this;
    }


    public Changed<T> set(T val, T from) {
        this.val = val;
        this.from = from;
        return this;
    }

    /**
     * Notifies when enabled, val is unset or equals current, and from is unset or equals previous.
     */
    public void onChanged(T current, T previous) {
        if (enabled)
            if ((val == null || val.equals(current)) && (from == null || from.equals(previous)))
                proc.notify(this);
    }

    public void onModified() {
    }
}
