/*
 * Each Schedule is one node in the time-ordered, singly linked event queue that Spin keeps. It
 * holds the simulated wake time and the process to resume. It also holds the sensitivity that
 * triggered the wakeup, if any, and a cancel flag. Spin's scheduler either calls run() on it
 * directly or, when isThreaded() is true, hands control to the process's thread.
 */
package de.brariro.spin.base;

public class Schedule implements IRunInfo {
	protected long time;
	protected IProcessBase process;
	protected ISensitivity<?> sensitivity;
	protected boolean canceled;
	/**
	 * Link to the following entry in Spin's queue; only Spin's schedule methods set it.
	 */
	protected Schedule next;
	protected Schedule group;

	public Schedule(long time) {
		this.time = time;
	}

	public Schedule(long delta, IProcessBase process) {
		this.time = Time.current() + delta;
		this.process = process;
	}

	public Schedule(IProcessBase process) {
		this.time = Time.current;
		this.process = process;
	}

	public Schedule(ISensitivity<?> sensitivity, IProcessBase process) {
		this.time = Time.current;
		this.process = process;
		this.sensitivity = sensitivity;
	}

	/**
	 * Reuses this object for a timed wakeup, so no new node is allocated. The trigger is cleared,
	 * so a timed wakeup reports no sensitivity, and an earlier cancel is undone.
	 */
	public final Schedule reset(long delta) {
		this.time = Time.current() + delta;
		sensitivity = null;
		canceled = false;
		return this;
	}

	/**
	 * Wakeup at the current time caused by a sensitivity, which getSensitivity() then reports.
	 */
	public final Schedule reset(ISensitivity<?> sensitivity) {
		this.time = Time.current();
		this.sensitivity = sensitivity;
		canceled = false;
		return this;
	}

	public void run() {
	}

	public final long getTime() {
		return time;
	}

	final Schedule getNext() {
		return next;
	}

	/**
	 * False means the scheduler runs this entry inline through run(). True makes the scheduler
	 * stop and pass control to a threaded process.
	 */
	boolean isThreaded() {
		return false;
	}

	public final IProcessBase getProcess() {
		return process;
	}

	public final void cancel() {
		canceled = true;
	}

	@Override
	public long getCurrentTime() {
		return Time.current();
	}

	@Override
	public boolean isSync() {
		return true;
	}

	@Override
	public ISensitivity<?> getSensitivity() {
		return sensitivity;
	}

	@Override
	public boolean isTimedOut() {
		return false;
	}

}
