/*
 * Lifecycle callbacks and the Phase enum; Spin.phase must be CREATION while elements and
 * connections are built.
 */
package de.brariro.spin.base;

public interface IPhaseHandler {

    void postCreation();

    void initialize();

    void start();

    void stop();

    void clean();

    public enum Phase {
        CREATION, INITIALIZING, STARTING, SIMULATION, STOPPING, DONE, CLEANING
    }
}
