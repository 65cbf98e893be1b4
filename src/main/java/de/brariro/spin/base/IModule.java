/*
 * Module element exposing a current() value and lists of its connectors, processes and modules.
 */
package de.brariro.spin.base;

import java.util.List;

/**
 * Interface for all module types.
 *
 */
public interface IModule extends IElement {

    long current();

    List<IConnector<?, ?>> getConnectors();

    List<IProcess> getProcesses();

    List<IModule> getModules();

}
