/*
 * A connector over ILogic values whose behaviour all comes from AbstractResolveConnector and its
 * constructor.
 */
package de.brariro.spin.base;

public class InOut<T extends ILogic> extends AbstractResolveConnector<T> implements IInOut<T> {

       
	public InOut(String name, IModule module){
		super(name,module);
	}


}
