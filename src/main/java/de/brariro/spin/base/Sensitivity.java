package de.brariro.spin.base;

/**
 * A sensitivity is used to sense changes on a {@link IConnector}.
 * 
 * @param <T> The value type of the observed connector.
 */
public abstract class Sensitivity<T> extends AbstractPhaseHandler implements ISensitivity<T> {

	protected IProcessBase proc;
	protected IConnector<T, ?> connector;
	protected boolean enabled;

	/**
	 * Constructs a new sensitivity for the provided connector.
	 * 
	 * @param connector The connector to observe.
	 * @param proc The process which shall be woken up on changes.
	 */
	public Sensitivity(IConnector<T, ?> connector, IProcessBase proc) {
		this.connector = connector;
		this.proc = proc;
		// Registered before the phase check, so it is listed even when the assertion reports an
		// error.
		Spin.add(this);
		Log.assertion(connector, Spin.getPhase() == IPhaseHandler.Phase.CREATION || Spin.getPhase() == IPhaseHandler.Phase.INITIALIZING,
				"Sensitivity creation not allowed outside creation or init phase");
	}

	public final IProcessBase getProc() {
		return proc;
	}

	@Override
	public final IConnector<T, ?> getConnector() {
		return connector;
	}

	@Override
	public final void enable(IProcessBase proc) {
		this.proc = proc;
		enabled = true;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void disable(IProcessBase proc) {
		// Only clears the flag; proc is kept, so fire() still reaches that process, and its
		// notify() must ignore calls it does not expect.
		enabled = false;
	}

	/**
	 * Notifies the attached process, if there is one.
	 */
	public final void fire() {
		if (proc != null)
			proc.notify(this);
	}

	@Override
	public void postCreation() {
		// A sensitivity whose connector is not registered is dropped here, so it is never
		// initialized.
		if (!Spin.has(connector))
			Spin.remove(this);
	}

	@Override
	public void initialize() {
		// Runs in the initializing phase, after all elements have been initialized.
		connector.getConnection().install(this);
	}

	@Override
	public String toString() {
		return new StringBuilder().append(getClass().getSimpleName().isEmpty() ? "Sensitivity" : getClass().getSimpleName()).append(" ").append(connector).toString();
	}

}
