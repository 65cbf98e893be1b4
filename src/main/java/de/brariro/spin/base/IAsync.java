package de.brariro.spin.base;

/**
 * Asynchronous execution of code using an extra thread.
 *
 */
public interface IAsync extends IRunnable {

    /**
     * Syncronize back after finishing normal run. The time and wakeup calls are
     * taken from the given rinfo object.
     *
     * @param rinfo the rinfo
     */
    public void sync(IRunInfo rinfo);

}
