/*
 * A pool of worker threads that run a Runnable or an IRunnable with its info, and then return
 * themselves for reuse. get() pops an idle thread from the free stack, or creates one and records
 * it in all. Each worker loops: wait until a task is set, run it, signal its RunStatus, clear its
 * fields and push itself back via put(). stop() raises the stopping flag and stops every thread
 * ever created.
 */
package de.brariro.spin.base;

import java.util.ArrayList;
import java.util.List;

public class ThreadFactory {

	/**
	 * Every thread created, kept so stop() can reach busy and idle ones alike; first heads the
	 * stack of idle ones.
	 */
	private List<ReusableThread> all = new ArrayList<ReusableThread>();
	private ReusableThread first = null;
	private boolean stopping;

	class ReusableThread {
		private ReusableThread next;
		private Object runnable;
		private IRunInfo info;
		private RunStatus result;

		class RunStatus {
			protected boolean finished;

			/**
			 * Loops because wait() can return on interrupt or spuriously before finished is set.
			 */
			synchronized void await() {
				while (!finished)
					try {
						wait();
					} catch (InterruptedException ex) {
					}
			}

			synchronized void signal() {
				result.finished = true;
				notify();
			}

		}

		public ReusableThread() {
			this(null);
		}

		/**
		 * The thread field initializer runs before this body, so the thread exists when it is
		 * started here.
		 */
		public ReusableThread(Runnable runnable) {
			this.runnable = runnable;
			thread.setPriority(Thread.NORM_PRIORITY + 1);
			thread.start();
		}

		private Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					while (!stopping) {
						synchronized (ReusableThread.this) {
							// Waits on the ReusableThread monitor, which the run methods hold
							// while setting runnable and calling notify.
							while (runnable == null)
								try {
									ReusableThread.this.wait();
								} catch (InterruptedException ex) {
								}
						}
						try {
							// A non-null info selects the IRunnable form; it is set only by the
							// two-argument run.
							if (ReusableThread.this.info != null)
								((IRunnable) ReusableThread.this.runnable).run(ReusableThread.this.info);
							else
								((Runnable) ReusableThread.this.runnable).run();
						} finally {
							// In finally, so a failing task still wakes anyone in await() and
							// returns the thread to the pool.
							result.signal();
							runnable = null;
							info = null;
							result = null;
							put(ReusableThread.this);
						}
					}
				} catch (ThreadDeath ex) {
				}

			}
		});

		synchronized RunStatus run(Runnable runnable0) {
			// Returns null if a task is already assigned.
			if (runnable != null)
				return null;
			info = null;
			runnable = runnable0;
			result = new RunStatus();
			notify();
			return result;
		}

		synchronized public RunStatus run(IRunnable runnable0, IRunInfo info0) {
			if (runnable != null)
				return null;
			runnable = runnable0;
			info = info0;
			result = new RunStatus();
			notify();
			return result;
		}

		@SuppressWarnings("deprecation")
		synchronized void stop() {
			thread.stop();
		}
	}

	synchronized private ReusableThread get() {
		ReusableThread thread;
		if (first != null) {
			thread = first;
			first = first.next;
		} else
			all.add(thread = new ReusableThread());
		return thread;
	}

	/**
	 * LIFO: the most recently freed thread is reused first.
	 */
	synchronized private void put(ReusableThread thread) {
		thread.next = first;
		first = thread;
	}

	public ReusableThread.RunStatus run(Runnable target) {
		return get().run(target);
	}

	public ReusableThread.RunStatus run(IRunnable target, IRunInfo info) {
		return get().run(target, info);
	}

	public void stop() {
		stopping = true;
		for (ReusableThread thread : all)
			thread.stop();
	}

}
