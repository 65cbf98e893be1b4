/*
 * An output connector that can be created with an initial value, which is passed to init.
 */
package de.brariro.spin.base;

public class Out<T> extends AbstractChangeConnector<T> implements IOut<T> {


	
	public Out(String name, IModule module){
		super(name,module);
	}
	
	public Out( String name, IModule module, T initVal)
	{
	   super(name, module);
	   init(initVal);
	}


	
	
	

}
