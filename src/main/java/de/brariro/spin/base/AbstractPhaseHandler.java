package de.brariro.spin.base;

/**
 * Base of all phase handlers; each phase does nothing unless a subclass overrides it.
 */
public abstract class AbstractPhaseHandler implements IPhaseHandler {

	public void postCreation() {
	}

	public void initialize() {
	}

	public void start() {
	}

	public void stop() {
	}

	public void clean() {
	}

}
