/*
 * Event that can be signaled now or after a delay.
 */
package de.brariro.spin.base;

public interface IEvent {

    void signal();

    void signal(long delay);

    ISensitivity<?> signaled();

}
