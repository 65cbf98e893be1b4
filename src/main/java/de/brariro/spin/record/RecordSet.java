/*
 * Declares a record set type with no fields or methods.
 */
package de.brariro.spin.record;

public class RecordSet  {

    
}
