/*
 * Registers each element with Spin at construction, links it to its parent and fills a missing
 * name, description and scale from @Element annotations, all during the creation phase.
 * getQualifiedName joins parent names with dots, and the log overloads forward text to Log.
 */
package de.brariro.spin.base;

import java.util.List;

public class AbstractElement extends AbstractPhaseHandler implements IElement {

	protected IElement parent;

	protected String name;
	protected String description;
	protected Scale scale;

	protected AbstractElement(final String name, final IElement parent) {
		this(name, parent, null);
	}

	protected AbstractElement(final String name, final IElement parent, final Scale scale) {
		Log.assertion(this, Spin.phase == Phase.CREATION,
				"Element instantiation not allowed outside creation phase");

		Spin.add(this);

		this.name = name;
		this.scale = scale;
		this.parent = parent;

		// The parent sees the child before annotation defaults and the fallback name are filled
		// in.
		if (parent != null)
			parent.added(this);

		boolean notSuper = true;
		Class<?> clazz = getClass();
		// Walks from the runtime class up through its superclasses; the most derived non-empty
		// annotation value wins, because later ones only fill fields still unset.
		while (clazz != null) {
			Element ea = clazz.getAnnotation(Element.class);
			if (ea != null) {
				if (description == null && !ea.description().isEmpty())
					description = ea.description();
				if (this.scale == null && !ea.scale().isEmpty())
					this.scale = Scale.to(ea.scale());
				if (this.name == null && !ea.name().isEmpty())
					this.name = ea.name();
				notSuper = false;
			}
			clazz = clazz.getSuperclass();
		}

		// Falls back to the simple class name; e.g. an anonymous subclass has an empty simple name
		// and reaches the next block.
		if (this.name == null || this.name.isEmpty())
			this.name = getClass().getSimpleName();

		// The first matching interface in this order decides the default name.
		if (this.name == null || this.name.isEmpty()) {
			if (this instanceof IModule)
				this.name = "Module";
			else if (this instanceof IProcessBase)
				this.name = "Process";
			else if (this instanceof IIn)
				this.name = "In";
			else if (this instanceof IOut)
				this.name = "Out";
			else if (this instanceof IPort)
				this.name = "Port";
			else if (this instanceof IInOut)
				this.name = "InOutPort";
			else if (this instanceof IConnector)
				this.name = "Connector";
		}

	}

	public IElement getParent() {
		return parent;
	}

	public List<IElement> getChildren() {
		return Spin.getChildren(this);
	}

	public final String getName() {
		return name != null ? name : "?";
	}

	/**
	 * E.g. element out in module cpu under top yields top.cpu.out.
	 */
	public final String getQualifiedName() {
		return (parent != null ? parent.getQualifiedName() + "." : "") + getName();
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final Scale getScale() {
		return scale;
	}

	public final void setScale(Scale scale) {
		this.scale = scale;
	}

	public void log(Object text) {
		Log.log(this, text != null ? text.toString() : "null", Log.Info);
	}

	public void log(Object... texts) {
		String text = "";
		for (Object t : texts)
			text += t + " ";
		Log.log(this, text, Log.Info);
	}

	public void log(Log log, Object text) {
		Log.log(this, text != null ? text.toString() : "null", log);
	}

	public void log(Log log, Object... texts) {
		String text = "";
		for (Object t : texts)
			text += t + " ";
		Log.log(this, text, log);
	}

	public void added(IElement element) {
	}

	public String toString() {
		return getQualifiedName();
	}

}
