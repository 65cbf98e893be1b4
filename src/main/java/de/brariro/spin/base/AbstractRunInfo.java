/*
 * Default run info: global simulation time, synchronous mode, no waking sensitivity and no
 * timeout.
 */
package de.brariro.spin.base;

public class AbstractRunInfo implements IRunInfo {

    public long getCurrentTime() {
        return Time.current;
    }

    public boolean isSync() {
        return true;
    }

    public ISensitivity<?> getSensitivity() {
        return null;
    }

    public boolean isTimedOut() {
        return false;
    }

}
