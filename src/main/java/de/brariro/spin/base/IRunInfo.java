package de.brariro.spin.base;

/**
 * Interface gives additional informations for the running process.
 *
 */
public interface IRunInfo {

    /**
     * Gets the current time of runInfo.
     *
     * @return The current time of runInfo.
     */
    long getCurrentTime();

    /**
     * Indicates if the process is run in sync or async (i.e. threaded) method
     * execution.
     *
     * @return true if running synchronuos/
     */
    boolean isSync();

    /**
     * Returns true if the process runs after returning from await() of a
     * timeout.
     *
     * @return true, if process is timed out
     */
    boolean isTimedOut();

    /**
     * The object which has signaled this wake up.
     *
     * @return the sensitivity which has signaled the wake up.
     */
    ISensitivity<?> getSensitivity();

}
