/*
 * Declares a generic sample type that neither extends Sample nor implements Serializable.
 */
package de.brariro.spin.record;

public class SynchronousSample<T> {

    
    
    
}
