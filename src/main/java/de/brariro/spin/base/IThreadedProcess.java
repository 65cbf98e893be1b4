/*
 * Process that can sleep, or await a delta, one or more sensitivities, or both together.
 */
package de.brariro.spin.base;

public interface IThreadedProcess extends IProcessBase {

    void sleep(long delta);

    void sleep(long delta, IAsync async);

    void await();

    void await(long delta);

    void await(ISensitivity<?> sensitivity);

    void await(long delta, ISensitivity<?> sensitivity);

    void await(ISensitivity<?>... sensitivities);

    void await(long delta, ISensitivity<?>... sensitivities);

}
