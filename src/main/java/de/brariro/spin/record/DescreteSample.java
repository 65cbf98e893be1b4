/*
 * Declares a Sample subtype that adds nothing beyond its inherited time, value and link.
 */
package de.brariro.spin.record;

public class DescreteSample <T>  extends Sample<T> {

    
    
    
}
