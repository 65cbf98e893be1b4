/*
 * Runs a non-threaded process whose state moves from WAITING to SCHEDULED to RUNNING and back. A
 * notification schedules it only while WAITING, so repeated notifications before it runs cause one
 * run. ProcessSchedule.run calls run and then returns to WAITING, unless run changed the state.
 */
package de.brariro.spin.base;

public class Process extends AbstractProcess implements IProcess {

	public Process(String name, IElement parent) {
		this(name, parent, null);
	}

	public Process(String name, IElement parent, Scale scale) {
		super(name, parent, scale);
		state = State.WAITING;
	}

	@Override
	public boolean isThreaded() {
		return false;
	}

	public void notify(ISensitivity<?> sensitivity) {
		if (state == State.WAITING) {
			state = State.SCHEDULED;
			Spin.schedule0(new ProcessSchedule(sensitivity));
		}
	}

	public void run(IRunInfo info) {

	}

	@Override
	public void schedule(long delta) {
		// Unlike notify, this schedules even when a run is already pending.
		state = State.SCHEDULED;
		Spin.schedule(new ProcessSchedule(delta));
	}

	protected class ProcessSchedule extends Schedule {

		public ProcessSchedule(long delta) {
			super(delta, Process.this);
		}

		public ProcessSchedule(ISensitivity<?> sensitivity) {
			super(sensitivity, Process.this);
		}

		public void run() {
			state = State.RUNNING;
			process.run(this);
			if (state == State.RUNNING)
				state = State.WAITING;
		}
	}

}
