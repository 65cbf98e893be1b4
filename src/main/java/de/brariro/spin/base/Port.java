/*
 * A connector with one shared Modified sensitivity; read returns null and write returns false, and
 * neither touches any state.
 */
package de.brariro.spin.base;

public class Port<T, E> extends AbstractInitConnector<T, E> implements IPort<T, E>  {

	ISensitivity<T> modified = new Modified<T>(this,null);
	
	public Port(String name, IModule module){
		super(name,module);
	}

	@Override
	public boolean write(E v) {
		return false;
	}

	@Override
	public E read() {
		return null;
	}

	@Override
	public ISensitivity<T> modified() {
		return modified;
	}

}
