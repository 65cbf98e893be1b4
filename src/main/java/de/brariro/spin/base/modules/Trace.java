/*
 * Base for modules that record connector values into a file named after the module. trace()
 * creates one input port per given connector and connects it to that connector. Each port keeps
 * the connector as its reference, so subclasses can reach the traced element. stop() closes the
 * writer.
 */
package de.brariro.spin.base.modules;

import de.brariro.spin.base.IConnector;
import de.brariro.spin.base.IModule;
import de.brariro.spin.base.In;
import de.brariro.spin.base.Log;
import de.brariro.spin.base.Module;

import java.io.FileWriter;
import java.io.IOException;

public abstract class Trace extends Module {
	public static enum Format {VCD}
	
	public static final Format VCD=Format.VCD;
	protected FileWriter writer;
	/**
	 * Last time stamp written; starting at -1 lets a change at time 0 still emit a stamp.
	 */
	protected long time=-1;
	
	class TraceInPort extends In<Object>{
		IConnector<?, ?> reference;

		public TraceInPort(String name, IModule module, IConnector<?, ?> reference) {
			super(name, module);
			this.reference=reference;
		}
	}

	public Trace(String name, IModule parent) {
		super(name, parent);
		try {
			writer = new FileWriter(getName());
		} catch (IOException e) {
			Log.log(e);
		}
	}

	@Override
	public void start() {}

	@Override
	public void stop() {
		try {
			writer.close();
		} catch (IOException e) {
			Log.log(e);
		}
	}

	public void trace(IConnector<?, ?>... connectors) {
		for (IConnector<?, ?> c : connectors) {
			TraceInPort port = new TraceInPort(c.getQualifiedName(), Trace.this, c);
			port.connectTo((IConnector<Object, Object>) c);
		}
	}
}
