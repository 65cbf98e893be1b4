/*
 * Stores one timestamped value plus a link to the following sample, forming a chain.
 */
package de.brariro.spin.record;

import java.io.Serializable;

public class Sample<T> implements Serializable {

    long time;
    T val;
    
    Sample<T> next;
    
    
    
}
