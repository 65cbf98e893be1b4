package de.brariro.spin.base;

/**
 * In port of type T.
 *
 */

public interface IIn <T> extends IConnector<T,T> {

    /**
     * Both return sensitivities that a process can pass to sensitive or await.
     */
    ISensitivity<T> changed();

    ISensitivity<T> changedTo(T val);
}
