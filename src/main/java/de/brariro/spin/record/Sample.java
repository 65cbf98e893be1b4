package de.brariro.spin.record;

public class Sample<T> {

    long time;
    T val;
    
    /**
     * Links to the following sample, so samples form a singly linked chain.
     */
    Sample<T> next;
    
    
    
}
