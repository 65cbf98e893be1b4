/*
 * Process base adding a schedule call that takes only a delta.
 */
package de.brariro.spin.base;

public interface IProcess extends IProcessBase {

    void schedule(long delta);

}
