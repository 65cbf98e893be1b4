/*
 * Base process holding a state, with helpers that enable or disable sensitivities for it, schedule
 * callbacks after a delay and run async work on a pooled thread. The two shared run-info objects
 * tell callbacks whether they run in sync or async mode.
 */
package de.brariro.spin.base;

public abstract class AbstractProcess extends AbstractElement implements IProcessBase {

    protected State state;
    protected static AbstractRunInfo procSyncInfo = new AbstractRunInfo();
    protected static AbstractRunInfo procAsyncInfo = new AbstractRunInfo() {
        public boolean isSync() {
            return false;
        }
    };

    public AbstractProcess(String name, IElement parent, Scale scale) {
        super(name, parent, scale);
        state = State.NONE;
    }

    public State getState() {
        return state;
    }

    public void sensitive(ISensitivity<?> sensitivity) {
        sensitivity.enable(this);
    }

    public void sensitive(ISensitivity<?>... sensitivities) {
        for (ISensitivity<?> sensitivity : sensitivities)
            sensitivity.enable(this);
    }

    public void insensitive(ISensitivity<?> sensitivity) {
        sensitivity.disable(this);
    }

    public void insensitive(ISensitivity<?>... sensitivities) {
        for (ISensitivity<?> sensitivity : sensitivities)
            sensitivity.disable(this);
    }

    public void schedule(long delta, final IRunnable runnable) {
        Spin.schedule(new Schedule(Time.current + delta) {
            @Override
            public void run() {
                // The Schedule itself is passed as the run info.
                runnable.run(this);
            }
        });
    }


    public void runAsync(long delta, final IAsync async) {
        // The async part starts right away on a thread; the schedule at Time.current plus delta
        // awaits it, so sync runs only after both the delay and the thread have finished.
        final ThreadFactory.ReusableThread.RunStatus result = Spin.threads().run(async, procAsyncInfo);
        Spin.schedule(new Schedule(Time.current + delta) {
            @Override
            public void run() {
                result.await();
                async.sync(AbstractProcess.procSyncInfo);
            }
        });
    }

}
