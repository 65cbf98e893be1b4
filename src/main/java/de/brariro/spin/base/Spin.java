/*
 * Spin keeps a global, static registry of elements, connections and sensitivities, and drives them
 * through the phases CREATION, INITIALIZING, STARTING, SIMULATION, STOPPING and DONE in run().
 * Simulated time advances through an event queue of Schedule nodes between first and last.
 * scheduler() pops entries in time order and runs plain ones on the calling thread. At the first
 * threaded entry it sets active and returns. Threaded processes spin until active names them. The
 * main thread waits on lock until no threaded process is still active or stop() is called.
 */
package de.brariro.spin.base;

import de.brariro.spin.base.connectors.FifoPort;
import de.brariro.spin.base.connectors.IFifoPort;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Spin {

	/**
	 * The base version number of the spin library.
	 */
	public static final String VERSION = "spin 0.6.5";
	static {
		System.out.println(VERSION);
		System.out.println("Copyright (c) 2011-2013 by Sample Works");
		System.out.println("ALL RIGHTS RESERVED");
		System.out.println("-----------------------------------------------");
	}

	/** True if debug mode is set */
	public static boolean debug = ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-agentlib:jdwp") > 0;

	static IPhaseHandler.Phase phase = IPhaseHandler.Phase.CREATION;

	private static List<IElement> elements = new ArrayList<IElement>();

	private static List<Connection<?>> connections = new ArrayList<Connection<?>>();

	private static List<ISensitivity<?>> sensitivities = new ArrayList<ISensitivity<?>>();

	/**
	 * Maps a connector interface to the class created for it by default. The static block below
	 * registers five defaults.
	 */
	private static Map<Class<?>, Class<?>> factoryDefaults = new HashMap<Class<?>, Class<?>>();

	private static ThreadFactory threads = new ThreadFactory();

	private static IElement[] debugElements;
	private static String[] debugTypes;
	private static String[] debugNames;
	private static String[] debugDescriptions;
	private static int[] debugParentIdxs;

	static {
		factoryDefaults.put(IIn.class, In.class);
		factoryDefaults.put(IOut.class, Out.class);
		factoryDefaults.put(IInOut.class, InOut.class);
		factoryDefaults.put(IPort.class, Port.class);
		factoryDefaults.put(IFifoPort.class, FifoPort.class);
	}

	static IPhaseHandler.Phase getPhase() {
		return phase;
	}

	static ThreadFactory threads() {
		return threads;
	}

	static void add(IElement r) {
		elements.add(r);
	}

	static void remove(IElement r) {
		elements.remove(r);
	}

	static boolean has(IElement r) {
		return elements.contains(r);
	}

	static void add(Connection<?> c) {
		connections.add(c);
	}

	static void remove(Connection<?> c) {
		connections.remove(c);
	}

	static boolean has(Connection<?> c) {
		return connections.contains(c);
	}

	static void add(ISensitivity<?> t) {
		sensitivities.add(t);
	}

	static void remove(ISensitivity<?> t) {
		sensitivities.remove(t);
	}

	static boolean has(ISensitivity<?> t) {
		return sensitivities.contains(t);
	}

	/**
	 * Linear scan of every registered element, comparing parents by identity. The three methods
	 * below work the same way, filtered by type.
	 */
	static List<IElement> getChildren(IElement r) {
		List<IElement> result = new ArrayList<IElement>();
		for (IElement e : elements)
			if (e.getParent() == r)
				result.add(e);

		return result;
	}

	static List<IConnector<?, ?>> getConnectors(IModule r) {
		List<IConnector<?, ?>> result = new ArrayList<IConnector<?, ?>>();
		for (IElement e : elements)
			if (e.getParent() == r && e instanceof IConnector<?, ?>)
				result.add((IConnector<?, ?>) e);

		return result;
	}

	static List<IProcess> getProcesses(IModule r) {
		List<IProcess> result = new ArrayList<IProcess>();
		for (IElement e : elements)
			if (e.getParent() == r && e instanceof IProcess)
				result.add((IProcess) e);

		return result;
	}

	static List<IModule> getModules(IModule r) {
		List<IModule> result = new ArrayList<IModule>();
		for (IElement e : elements)
			if (e.getParent() == r && e instanceof IModule)
				result.add((IModule) e);

		return result;
	}

	/**
	 * Queue head and tail, sorted by ascending time. Entries with equal times keep their insertion
	 * order.
	 */
	static Schedule first;
	static Schedule last;
	/**
	 * The threaded process currently allowed to run; each threaded process busy-waits until this
	 * field equals itself.
	 */
	static IThreadedProcess active;
	/**
	 * Number of threaded processes whose worker has not finished. It is changed under lock, and
	 * run() waits while it is above zero.
	 */
	static int actives;
	static int contextSwitches;
	static Object lock = new Object();

	/**
	 * Inserts in time order; anything later than Time.max is silently dropped. Example: for queue
	 * times 5,10,10,20, inserting 10 walks past both 10s, because of >=, and lands before 20.
	 */
	public final static void schedule(Schedule s) {
		long time = s.time;
		if (time > Time.max)
			return;
		if (first == null) {
			last = s;
			first = s;
		} else if (first.time > time) {
			s.next = first;
			first = s;
		} else if (last.time <= time) {
			last.next = s;
			last = s;
		} else {
			Schedule l = first;
			// The loop ends because the tail is known to be later than time, so some next entry
			// must exceed it.
			while (true)
				if (time >= l.next.time)
					l = l.next;
				else {
					s.next = l.next;
					l.next = s;
					break;
				}
		}
	}

	/**
	 * Pushes at the head regardless of time, for wakeups that must run before anything else
	 * queued. last is only set when the queue was empty.
	 */
	public final static void schedule0(Schedule s) {
		if (s.time > Time.max)
			return;
		s.next = first;
		first = s;
		if (last == null)
			last = first;
	}

	/**
	 * Advances time without queuing when nothing is due before the target. Example: current 100,
	 * delta 20, head at 150 gives time 120 and returns true. With the head at 110 it returns false
	 * and the caller must queue instead.
	 */
	public final static boolean timeWarp(long delta) {
		long time = Time.current + delta;
		if (first != null && first.time < time || time >= Time.max)
			return false;
		Time.current += delta;
		return true;
	}

	/**
	 * Runs on whichever thread calls it: the main thread at the start, then each threaded process
	 * when it yields.
	 */
	public final static void scheduler() {
		// nothing scheduled at all: the simulation is over
		if (first == null) {
			stop();
			return;
		}
		// first is re-read each pass because run() may add entries, even at the head.
		for (Schedule job = first; job != null; job = first)
			if (job.isThreaded()) {
				// Popping the tail clears both ends, so an empty queue always has first and last
				// null.
				if (job == last)
					first = last = null;
				else
					first = job.getNext();
				// Time is set before the handover, so the resumed process sees its own wake time.
				Time.current = job.time;
				active = (IThreadedProcess) job.process;
				return;
			} else {
				if (job == last)
					first = last = null;
				else
					first = job.getNext();
				Time.current = job.time;
				job.run();
			}
	}

	public static void run() {
		run(Long.MAX_VALUE);
	}

	public static void run(long simulationTime) {
		// Time restarts at zero on every call.
		Time.current = 0;
		Time.max = simulationTime;

		try {
			if (Log.hasErrors() || (Spin.getPhase() != IPhaseHandler.Phase.CREATION && Spin.getPhase() != IPhaseHandler.Phase.INITIALIZING))
				return;

			if (Spin.getPhase() == IPhaseHandler.Phase.CREATION) {
				// Iterates over a copy because postCreation may unregister entries. The contains
				// check skips those removed earlier in the same loop.
				for (IElement e : elements.toArray(new IElement[elements.size()]))
					if (elements.contains(e))
						e.postCreation();
				for (ISensitivity<?> t : sensitivities.toArray(new ISensitivity<?>[elements.size()]))
					if (sensitivities.contains(t))
						t.postCreation();
				for (Connection<?> c : connections.toArray(new Connection<?>[elements.size()]))
					if (connections.contains(c))
						c.postCreation();
			}

			// Builds arrays parallel to elements for inspection. The type is the first matching
			// interface in list order, or empty if none matches. The parent index is -1 when the
			// parent is not registered.
			if (debug) {
				debugElements = elements.toArray(new IElement[elements.size()]);
				debugNames = new String[elements.size()];
				debugTypes = new String[elements.size()];
				debugParentIdxs = new int[elements.size()];
				debugDescriptions = new String[elements.size()];
				Class<?>[] classes = new Class<?>[] { IModule.class, IProcess.class, IThreadedProcess.class, IIn.class, IOut.class, IInOut.class, IPort.class };
				for (int i = 0; i < elements.size(); i++) {
					debugNames[i] = debugElements[i].getName();
					debugTypes[i] = "";
					for (Class<?> c : classes)
						if (c.isInstance(debugElements[i])) {
							debugTypes[i] = c.getSimpleName();
							break;
						}
					debugParentIdxs[i] = elements.indexOf(debugElements[i].getParent());
					debugDescriptions[i] = debugElements[i].getDescription();
				}
			}

			int noOfModules = 0;
			int noOfThreads = 0;
			int noOfConnections = connections.size();
			// else-if means an element that is both a module and a threaded process counts only as
			// a module.
			for (IElement e : elements)
				if (e instanceof IModule)
					noOfModules++;
				else if (e instanceof IThreadedProcess)
					noOfThreads++;
			System.out.println("-----------------------------------------------");
			if (debug)
				System.out.println("Running in debug mode");
			if (simulationTime < Long.MAX_VALUE)
				System.out.format("Time to simulate: %d [ns]\n", simulationTime);
			System.out.format("No. of Modules: %d \n", noOfModules);
			System.out.format("No. of Threads: %d \n", noOfThreads);
			System.out.format("No. of Connections: %d \n", noOfConnections);
			System.out.println("-----------------------------------------------");

			// Elements are initialized first, then sensitivities, then connections.
			phase = IPhaseHandler.Phase.INITIALIZING;
			for (IElement e : elements)
				e.initialize();
			for (ISensitivity<?> t : sensitivities)
				t.initialize();
			for (Connection<?> c : connections)
				c.initialize();
			if (Log.hasErrors())
				return;
			phase = IPhaseHandler.Phase.STARTING;
			// Starting a threaded process queues it and increments actives, so the count must be
			// zeroed before the start loop.
			actives = 0;
			for (IElement e : elements)
				e.start();
			for (Connection<?> c : connections)
				c.start();
			if (Log.hasErrors()) {
				// Threaded processes have started their worker threads by now.
				threads.stop();
				return;
			}

			phase = IPhaseHandler.Phase.SIMULATION;
			long time = System.currentTimeMillis();
			// wait() releases lock, which lets finishing workers decrement actives and notify. An
			// interrupt ends the wait and moves straight on to stopping.
			synchronized (lock) {
				try {
					scheduler();
					while (actives > 0 && phase == IPhaseHandler.Phase.SIMULATION)
						lock.wait();
				} catch (InterruptedException e) {
				}
			}
			time = System.currentTimeMillis() - time;

			phase = IPhaseHandler.Phase.STOPPING;

			// Worker threads are stopped before connections and elements.
			threads.stop();
			for (Connection<?> c : connections)
				c.stop();
			for (IElement e : elements)
				e.stop();
			if (Log.hasErrors())
				return;

			System.out.println("-----------------------------------------------");
			System.out.format("Simulated  Time: %d [ns]\n", Time.current);
			System.out.format("Simulation Time: %f [s]\n", time / 1000.);
			// Wall-clock nanoseconds per simulated nanosecond: 2000 ms over 1e9 simulated ns gives
			// 2000*1e6/1e9 = 2.0.
			System.out.format("Factor:%f\n", time * 1e6 / Time.current);
			System.out.println("-----------------------------------------------");
		} finally {
			// Runs on every exit path, including the early returns above.
			if (Log.hasErrors()) {
				System.out.println("-----------------------------------------------");
				System.out.format("Finished with errors: %d\n", Log.errors);
				System.out.println("-----------------------------------------------");
			}
		}
		// Reached only when the body completes; early returns leave phase where it was.
		phase = IPhaseHandler.Phase.DONE;
	}

	/**
	 * Will interrupt the simulation after the current process has finished.
	 */
	public static void stop() {
		// Emptying the queue makes the next scheduler pass find nothing. STOPPING ends run()'s
		// wait loop, and notify wakes it.
		last = first = null;
		phase = IPhaseHandler.Phase.STOPPING;
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * Sets an implementation class, which is then automatically generated if
	 * needed.
	 * 
	 * If e.g. a port is added to an object and no implementation is needed,
	 * this implementation class will be used. In Spin it is already defined for
	 * the common interfaces:
	 * <ul>
	 * <li><b>IIn</b>: {@link In}</li>
	 * <li><b>IOut</b>: {@link Out}</li>
	 * <li><b>IInOut</b>: {@link InOut}</li>
	 * <li><b>IPort</b>: {@link Port}</li>
	 * </ul>
	 * 
	 * @param iclass The interface class of the connector.
	 * @param cclass The implementation class.
	 */
	public static void setFactoryDefault(Class<?> iclass, Class<?> cclass) {
		// Replaces any existing mapping for the interface.
		factoryDefaults.put(iclass, cclass);
	}

	/**
	 * Returns the defined factory default.
	 * 
	 * @param iclass The interface class of the connector.
	 * @see {@link Spin#setFactoryDefault(Class, Class)}
	 * @return The implementation class.
	 */
	public static Class<?> getFactoryDefault(Class<?> iclass) {
		// Returns null for an interface with no registered default.
		return factoryDefaults.get(iclass);
	}

}
