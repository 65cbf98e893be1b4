/*
 * Writes a Value Change Dump trace. initialize() emits the header, the nested scopes and one $var
 * per traced connector in a single append. Afterwards each change on a port appends a time stamp
 * if simulation time has advanced, plus the new value under that port's short id. The
 * single-argument trace() declares wires, while the overload lets the caller choose the VCD
 * variable type.
 */
package de.brariro.spin.base.modules;

import de.brariro.spin.base.IConnector;
import de.brariro.spin.base.IElement;
import de.brariro.spin.base.IModule;
import de.brariro.spin.base.ISensitivity;
import de.brariro.spin.base.ITraceable;
import de.brariro.spin.base.Log;
import de.brariro.spin.base.Sensitivity;
import de.brariro.spin.base.Spin;
import de.brariro.spin.base.Time;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VcdTrace extends Trace {
	public enum VarType {
		event, integer, parameter, real, reg, supply0, supply1, time, tri, triand, trior, trireg, tri0, tri1, wand, wire, wor
	}

	class VcdTraceInPort extends TraceInPort {
		VarType type;

		public VcdTraceInPort(String name, IModule module, IConnector<?, ?> reference, VarType type) {
			super(name, module, reference);
			this.type = type;
		}
	}

	public VcdTrace(String name, IModule parent) {
		super(name, parent);
	}

	/**
	 * Turns an index into three base-26 letters, most significant first; e.g. 703 gives hi 1, mid
	 * 1, lo 1, so "bbb". Ids stay distinct letters only below 26*26*26 = 17576.
	 */
	public String id(int index) {
		int hi = index / (26 * 26);
		int mid = (index % (26 * 26)) / 26;
		int lo = (index % (26 * 26)) % 26;
		return "" + (char) ('a' + hi) + (char) ('a' + mid) + (char) ('a' + lo);
	}

	@Override
	public void initialize() {
		StringBuilder builder = new StringBuilder();
		builder.append("$date ");
		builder.append(Calendar.getInstance().getTime());
		builder.append(" $end\n");
		builder.append("$version ");
		builder.append(Spin.VERSION);
		builder.append(" $end\n");
		builder.append("$comment \n");
		builder.append("$end\n");
		builder.append("$timescale ");
		builder.append("1 "+Time.getUnit().toString());
		builder.append(" $end\n");
		IElement scope = null;
		List<IConnector<?, ?>> connectors = getConnectors();
		// Sorting by name fixes the order in which ids are assigned and $var lines are written.
		Collections.sort(connectors, new Comparator<IConnector<?, ?>>() {
			@Override
			public int compare(IConnector<?, ?> o1, IConnector<?, ?> o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		int index=0;
		for(IConnector<?, ?> c:connectors) {
			// Both trace() overloads create VcdTraceInPort, which is what this cast relies on.
			VcdTraceInPort connector = (VcdTraceInPort) c;
			IConnector<?, ?> reference = connector.reference;
			final String id = id(index++);
			// Each port's sensitivity appends that port's value line on change; onModified is
			// empty, so a modification without a value change writes nothing.
			ISensitivity<Object> sensitivity = new Sensitivity<Object>((IConnector<Object, ?>) c, null) {
				
				@Override
				public void onModified() {}
				
				@Override
				public void onChanged(Object current, Object previous) {
					StringBuilder builder = new StringBuilder();
					// The shared time field means only the first change at a new tick writes
					// #time, and later changes at the same tick add just value lines.
					if(Time.current()>time) {
						time=Time.current();
						builder.append("#");
						builder.append(time);
						builder.append("\n");
					}
					// ITraceable values format themselves. Integer, Long and Byte are written as
					// binary, e.g. 5 as b101, and Float and Double as r-prefixed reals, each
					// followed by a space and the id.
					if (current instanceof ITraceable) {
						((ITraceable) current).traceValue(builder, VCD, id);
					} else if(current instanceof Number) {
						if (current instanceof Integer) {
							builder.append("b");
							builder.append(Integer.toBinaryString(((Integer) current)));
						} else if (current instanceof Long) {
							builder.append("b");
							builder.append(Long.toBinaryString(((Long) current)));
						} else if (current instanceof Byte) {
							builder.append("b");
							builder.append(Integer.toBinaryString(((Byte) current)));
						} else if (current instanceof Float) {
							builder.append("r");
							builder.append(Float.toString(((Float) current)));
						} else if (current instanceof Double) {
							builder.append("r");
							builder.append(Double.toString(((Double) current)));
						}
						builder.append(" ");
						builder.append(id);
						builder.append("\n");
					}else if(current instanceof Boolean) {
						builder.append(current==Boolean.TRUE?"b1":"b0");
						builder.append(" ");
						builder.append(id);
						builder.append("\n");
					}
					try {
						writer.append(builder.toString());
					} catch (IOException e) {
						Log.log(e);
					}
				}
			};
			sensitivity.enable(null);
			IElement newScope = reference.getParent();
			IElement subScope = newScope;
			// Closes open scopes with $upscope until the open scope is an ancestor of the
			// connector's parent.
			while (scope != null && scope != subScope) {
				// Climbs from the new parent to test whether the open scope is one of its
				// ancestors; if it is, it stays open.
				while (subScope != null && scope != subScope)
					subScope = subScope.getParent();
				if (subScope == scope)
					break;
				builder.append("$upscope ");
				builder.append(scope.getName());
				builder.append(" $end\n");
				scope = scope.getParent();
				subScope = newScope;
			}
			// Opens one level per pass by climbing from the parent to the direct child of the open
			// scope; e.g. with top open and parent top.a.b, it opens a, then b.
			while (scope != newScope) {
				subScope = newScope;
				while (subScope.getParent() != scope)
					subScope = subScope.getParent();
				scope = subScope;
				builder.append("$scope ");
				builder.append(" module ");
				builder.append(scope.getName());
				builder.append(" $end\n");
			}
			builder.append("$var ");
			builder.append(connector.type);
			builder.append(' ');
			// Width is the referenced connector's scale value, or 1 when it has no scale.
			builder.append(reference.getScale() != null ? String.valueOf(reference.getScale().val) : "1");
			builder.append(' ');
			builder.append(id);
			builder.append(' ');
			builder.append(reference.getName());
			builder.append(" $end\n");
		}
		builder.append("$enddefinitions \n");
		builder.append("$end\n");
		try {
			writer.append(builder.toString());
		} catch (IOException e) {
			Log.log(e);
		}
	}

	@Override
	public void trace(IConnector<?, ?>... connectors) {
		for (IConnector<?, ?> c : connectors) {
			TraceInPort port = new VcdTraceInPort(c.getQualifiedName(), VcdTrace.this, c, VarType.wire);
			port.connectTo((IConnector<Object, Object>) c);
		}
	}

	public void trace(VarType type,IConnector<?, ?>... connectors) {
		for (IConnector<?, ?> c : connectors) {
			TraceInPort port = new VcdTraceInPort(c.getQualifiedName(), VcdTrace.this, c, type);
			port.connectTo((IConnector<Object, Object>) c);
		}
	}

	@Override
	public void stop() {
	    super.stop();
	}
}
