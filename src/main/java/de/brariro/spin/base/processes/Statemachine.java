/*
 * Runs a process as a chain of State objects: schedule stores a pending state and defers to the
 * inherited schedule, and each run adopts that pending state, or else the current state's handle
 * result, then calls enter until it returns null.
 */
package de.brariro.spin.base.processes;

import de.brariro.spin.base.IElement;
import de.brariro.spin.base.IRunInfo;

public class Statemachine extends de.brariro.spin.base.Process {

	public class State {

		/**
		 * Returns the state to chain into, or null to stay; returning this would enter forever.
		 */
		public State enter(IRunInfo info) {
			return null;
		}

		public State handle(IRunInfo info) {
			return this;
		}
	}

	private State state;
	private State newState;

	public void schedule(long delta, State newState) {
		this.newState = newState;
		schedule(delta);
	}

	@Override
	public void run(IRunInfo info) {
		if (newState != null)
			state = newState;
		else if (state != null)
			newState = state.handle(info);

		if (newState != null)
			state = newState;

		// enter is called on every run, even when handle returned this, and the chain always ends
		// with newState back at null.
		newState = (state != null) ? state.enter(info) : null;
		while (newState != null) {
			state = newState;
			newState = state.enter(info);
		}
	}

	public Statemachine(String name, IElement parent) {
		super(name, parent);
	}

}
