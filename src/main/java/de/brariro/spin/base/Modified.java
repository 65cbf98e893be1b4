/*
 * A sensitivity that notifies its process on each modification while enabled and ignores value
 * changes.
 */
package de.brariro.spin.base;

public class Modified<T> extends Sensitivity<T> {

	public Modified(IConnector<T, ?> connector, IProcessBase proc) {
		super(connector, proc);
	}

	@Override
	public void onChanged(T current, T prev) {
	}

	@Override
	public void onModified() {
		if (enabled) {
			proc.notify(this);
		}
	}

}
