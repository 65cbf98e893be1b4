/*
 * Builds the base for simulation modules: on construction it fills fields whose type is a
 * connector, declared in this class or any superclass, with new connectors. The field's class, or
 * for an interface type the class from Spin.getFactoryDefault, needs a (String, IModule)
 * constructor. An Element annotation can replace the field name and add a description and scale.
 * postCreation passes to Spin.remove each created connector whose field no longer holds it, and
 * child lookups delegate to Spin.
 */
package de.brariro.spin.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

public class Module extends AbstractElement implements IModule {

	/**
	 * Maps each filled field to the connector created for it, so postCreation can find fields that
	 * were reassigned afterwards.
	 */
	protected HashMap<Field, IConnector<?, ?>> instantiated = new HashMap<Field, IConnector<?, ?>>();

	public Module() {
		this(null, null, null);
	}

	public Module(String name) {
		this(name, null, null);
	}

	public Module(IModule parent) {
		this(null, parent, null);
	}

	public Module(String name, IModule parent) {
		this(name, parent, null);
	}

	public Module(String name, IModule parent, Scale scale) {
		super(name, parent, scale);
		// Runs inside the superclass constructor, before any subclass field initializers. An
		// initializer on a connector field therefore replaces the created connector, which
		// postCreation then removes.
		instantiate();
	}

	public void instantiate() {
		try {
			Class<?> c = this.getClass();
			while (c != null) {
				Field fields[] = c.getDeclaredFields();
				for (Field field : fields) {
					if (IConnector.class.isAssignableFrom(field.getType())) {
						IConnector<?, ?> connector = null;
						String newName = field.getName();
						String newDescription = null;
						Scale newScale = null;
						// Needed to read and set private or protected fields.
						field.setAccessible(true);
						Element annotation = field.getAnnotation(Element.class);
						if (annotation != null) {
							if (!annotation.name().isEmpty()) {
								newName = annotation.name();
							}
							if (!annotation.description().isEmpty()) {
								newDescription = annotation.description();
							}
							if (!annotation.scale().isEmpty()) {
								newScale = Scale.to(annotation.scale());
							}
						}
						Class<?> fClass = field.getType();
						// An interface type cannot be constructed, so the factory supplies a
						// concrete class for it.
						if (fClass.isInterface()) {
							fClass = Spin.getFactoryDefault(fClass);
						}
						try {
							Constructor<?> constructor = fClass.getConstructor(String.class,
									IModule.class);
							connector = (IConnector<?, ?>) constructor.newInstance(newName, this);
							connector.setDescription(newDescription);
							connector.setScale(newScale);
						} catch (NoSuchMethodException e) {
							Log.log(e);
						} catch (InstantiationException e) {
							Log.log(e);
						} catch (InvocationTargetException e) {
							Log.log(e);
						}

						if (connector != null) {
							instantiated.put(field, connector);
							field.set(this, connector);
						}
					}
				}
				// Walking up to Object covers fields declared in every superclass.
				c = c.getSuperclass();
			}
		} catch (IllegalArgumentException e) {
			Log.log(e);
		} catch (IllegalAccessException e) {
			Log.log(e);
		} catch (SecurityException e) {
			Log.log(e);
		}
	}

	public long current() {
		return Time.current;
	}

	@Override
	public void postCreation() {
		super.postCreation();
		for (Field f : instantiated.keySet()) {
			try {
				// Reference comparison: a field still holding its own created connector is kept.
				if (f.get(this) != instantiated.get(f)) {
					Spin.remove(instantiated.get(f));
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}

	@Override
	public List<IConnector<?, ?>> getConnectors() {
		return Spin.getConnectors(this);
	}

	@Override
	public List<IProcess> getProcesses() {
		return Spin.getProcesses(this);
	}

	@Override
	public List<IModule> getModules() {
		return Spin.getModules(this);
	}

}
