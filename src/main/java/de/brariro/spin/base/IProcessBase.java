/*
 * Runnable element holding a State, told through notify when a sensitivity it enabled fires, and
 * able to schedule delayed callbacks and async work.
 */
package de.brariro.spin.base;

public interface IProcessBase extends IElement, IRunnable {

    State getState();

    boolean isThreaded();

    void notify(ISensitivity<?> sensitivity);

    void sensitive(ISensitivity<?> sensitivity);

    void sensitive(ISensitivity<?>... sensitivities);

    void insensitive(ISensitivity<?> sensitivity);

    void insensitive(ISensitivity<?>... sensitivities);

    void schedule(long delta, IRunnable runnable);

    void runAsync(long delta, IAsync async);

    enum State {
        NONE, INITIALZED, WAITING, SLEEPING, SCHEDULED, RUNNING, DONE

    }
}
