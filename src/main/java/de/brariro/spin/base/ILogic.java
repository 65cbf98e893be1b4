package de.brariro.spin.base;

/**
 * Minimal Interface for logic data types It is required by the simulation
 * connector to detect conflicts on resolve function and to return the interface
 * of data types like LInteger.
 */
/*package*/interface ILogic extends ITraceable {

    ILogic and(ILogic logic);

    ILogic or(ILogic logic);

    ILogic xor(ILogic logic);

    ILogic not();

    Logic getLogic(int pos);

    boolean getValue(int pos);

    boolean isInvalid(int pos);

    boolean isTriState(int pos);

    Logic toLogic();

    LInteger toLInteger();

    LLong toLLong();

    /**
     * Connection.resolve chains this over all resolve connectors to form the value seen on a
     * shared connection.
     */
    ILogic resolve(ILogic res);

}
