package de.brariro.spin.base;

/**
 * A threaded process is a process, which runs in a separate thread during the
 * run of the simulation. This kind of process might be useful to model complex
 * algorithms within a single context. Keep in mind, that those processes create
 * context switching. For all other activities the simple processes might be
 * much faster.
 */
public class ThreadedProcess extends AbstractProcess implements IThreadedProcess {

	/**
	 * Reused for every wakeup of this process; timeoutSchedule is created fresh for each timed
	 * wait.
	 */
	Schedule schedule = new ProcessSchedule();
	Schedule timeoutSchedule;

	public ThreadedProcess(String name, IElement parent) {
		this(name, parent, null);
	}

	/**
	 * Creates a new {@link IThreadedProcess}.
	 * 
	 * @param name The name of the threaded process.
	 * @param parent The parent module of the threaded process.
	 * @param scale The scale of the threaded process.
	 */
	public ThreadedProcess(String name, IElement parent, Scale scale) {
		super(name, parent, scale);
	}

	@Override
	public void start() {
		Spin.schedule(schedule.reset(0));
		// Under the lock, like the decrement of a finishing worker.
		synchronized (Spin.lock) {
			Spin.actives++;
		}
		Spin.threads().run(new Runnable() {
			@Override
			public void run() {
				try {
					// The worker marks itself started, then spins until the scheduler makes it
					// active.
					ThreadedProcess.this.state = IProcessBase.State.INITIALZED;
					while (Spin.active != ThreadedProcess.this)
						Thread.yield();
					ThreadedProcess.this.run(ThreadedProcess.this.schedule);
					ThreadedProcess.this.state = IProcessBase.State.DONE;
					// Hands control to the next entry before leaving; the decrement under the lock
					// lets the run loop detect the end.
					Spin.scheduler();
					synchronized (Spin.lock) {
						Spin.actives--;
						Spin.lock.notify();
					}
				} catch (ThreadDeath ex) {
				}
			}
		});
		// Waits until the worker has started, so its INITIALZED write cannot overwrite SCHEDULED.
		while (state != IProcessBase.State.INITIALZED)
			Thread.yield();
		state = IProcessBase.State.SCHEDULED;
	}

	@Override
	public void run(IRunInfo info) {
	}

	@Override
	public void sleep(long delta) {
		// When nothing is due earlier, the clock just moves forward without a thread switch.
		if (Spin.timeWarp(delta))
			return;
		Spin.schedule(schedule.reset(delta));
		state = IProcessBase.State.SCHEDULED;
		// Runs due non-threaded entries on this thread, then spins until the scheduler makes this
		// process active again.
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
	}

	@Override
	public void sleep(long delta, IAsync async) {
		// The async part runs on a pool thread while simulated time passes, and is synced back
		// only after it completes.
		ThreadFactory.ReusableThread.RunStatus result = Spin.threads().run(async, procAsyncInfo);
		sleep(delta);
		result.await();
		async.sync(procSyncInfo);
	}

	@Override
	public void await() {
		state = IProcessBase.State.WAITING;
		// A null timeoutSchedule makes isTimedOut report false on wakeup.
		timeoutSchedule = null;
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
	}

	@Override
	public void await(long timeout) {
		state = IProcessBase.State.WAITING;
		// Whichever comes first wins: the timeout entry resumes the process with timeoutSchedule
		// still set, while notify() cancels and clears it.
		Spin.schedule(timeoutSchedule = new ProcessSchedule(timeout));
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
	}

	@Override
	public void await(ISensitivity<?> sensitivity) {
		sensitivity.enable(this);
		state = IProcessBase.State.WAITING;
		timeoutSchedule = null;
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
		sensitivity.disable(this);
	}

	@Override
	public void await(long timeout, ISensitivity<?> sensitivity) {
		sensitivity.enable(this);
		state = IProcessBase.State.WAITING;
		Spin.schedule(timeoutSchedule = new ProcessSchedule(timeout));
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
		sensitivity.disable(this);
	}

	@Override
	public void await(ISensitivity<?>... sensitivitys) {
		for (ISensitivity<?> sensitivity : sensitivitys)
			sensitivity.enable(this);
		state = IProcessBase.State.WAITING;
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
		for (ISensitivity<?> sensitivity : sensitivitys)
			sensitivity.disable(this);
	}

	@Override
	public void await(long timeout, ISensitivity<?>... sensitivitys) {
		for (ISensitivity<?> sensitivity : sensitivitys)
			sensitivity.enable(this);
		state = IProcessBase.State.WAITING;
		Spin.schedule(timeoutSchedule = new ProcessSchedule(timeout));
		Spin.scheduler();
		while (Spin.active != this)
			Thread.yield();
		for (ISensitivity<?> sensitivity : sensitivitys)
			sensitivity.disable(this);
	}

	@Override
	public boolean isThreaded() {
		return true;
	}

	@Override
	public void notify(ISensitivity<?> t) {
		// Acts only while waiting, so several fires in one step queue a single wakeup.
		if (state == IProcessBase.State.WAITING) {
			state = IProcessBase.State.SCHEDULED;
			// Queued at the front at the current time, so this process resumes ahead of anything
			// already queued.
			Spin.schedule0(schedule.reset(t));
			if (timeoutSchedule != null) {
				timeoutSchedule.cancel();
				timeoutSchedule = null;
			}
		}
	}

	protected final class ProcessSchedule extends Schedule {

		public ProcessSchedule() {
			super(ThreadedProcess.this);
		}

		public ProcessSchedule(long delta) {
			super(delta, ThreadedProcess.this);
		}

		@Override
		public boolean isThreaded() {
			// A canceled timeout reports itself as not threaded, so the scheduler runs the empty
			// run() and skips it.
			return !canceled;
		}

		@Override
		public boolean isTimedOut() {
			if (timeoutSchedule != null)
				return true;
			return false;
		}

	}

}
