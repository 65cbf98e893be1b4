package de.brariro.spin.base.connectors;

import de.brariro.spin.base.IModule;
import de.brariro.spin.base.IRunInfo;
import de.brariro.spin.base.Out;

/**
 * The Class Clock.
 */
public class Clock extends Out<Boolean> {

    private long period;
    private double dutyCycle;
    private long startTime;
    private boolean posEdge;
    private long truePeriod;
    private long falsePeriod;

    /**
     * Instantiates a new clock with a given name and parent.
     *
     * @param name   the name
     * @param parent the parent
     */
    public Clock(String name, IModule parent) {
        super(name, parent);
    }

    /**
     * Instantiates a new clock with a given name and parent and a given period in ticks.
     *
     * @param name   the name
     * @param parent the parent
     * @param period the period
     */
    public Clock(String name, IModule parent, long period) {
        super(name, parent);
        init(period);
    }

    /**
     * Initialize the clock with default values.
     *
     * @param period the period
     */
    public void init(long period) {
        init(period, 0.5, 0, true);
    }

    /**
     * Initialize the clock.
     *
     * @param period    the period
     * @param dutyCycle the duty cycle
     * @param startTime the start time
     * @param posEdge   first edge is a positive edge if true, a negative edge if false
     */
    public void init(long period, double dutyCycle, long startTime, boolean posEdge) {
        this.period = period;
        this.dutyCycle = dutyCycle;
        this.startTime = startTime;
        this.posEdge = posEdge;
        // Example: period 5 and duty cycle 0.5 give truePeriod 2 (truncated) and falsePeriod 3.
        // The two always sum to period.
        truePeriod = (long) (period * dutyCycle);
        falsePeriod = period - truePeriod;
        // Starts at the opposite of the first edge, so the first toggle at startTime produces the
        // requested edge.
        init(Boolean.valueOf(!posEdge));
        new de.brariro.spin.base.Process(null, this) {

            @Override
            public void initialize() {
                schedule(startTime);
            }

            @Override
            public void run(IRunInfo info) {
                // Each toggle waits the half-period of the level just written, so one full cycle
                // lasts period ticks.
                if (val()) {
                    write(false);
                    schedule(falsePeriod);
                } else {
                    write(true);
                    schedule(truePeriod);
                }
            }

        };

    }
}
