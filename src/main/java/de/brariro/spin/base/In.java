/*
 * An input connector holding one Changed sensitivity; changed() returns it, and changedTo() passes
 * it a value through set.
 */
package de.brariro.spin.base;

public class In<T> extends AbstractReadConnector<T> implements IIn<T> {

	Changed<T> changed = new Changed<T>(this,null);
	
	public In(String name, IModule module) {
		super(name, module);
	}

	public ISensitivity<T> changed() {
		return changed;
	}

	@Override
	public ISensitivity<T> changedTo(T val) {
		return changed.set(val);
	}
	
	
}
