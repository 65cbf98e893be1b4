package de.brariro.spin.base;

/**
 * Interface for all runnable code.
 *
 */
public interface IRunnable {

    /**
     * Run method within a running simulation.
     *
     * @param runInfo The runInfo for the current run object.
     */
    void run(IRunInfo runInfo);

}
