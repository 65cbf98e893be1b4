package de.brariro.spin.record;

public class Record <T> {

    String name;
    String description;
    Class<?> type;
    
    /**
     * Head of a chain of samples linked through Sample.next.
     */
    Sample<T> first;
    /**
     * Holds samples of the same element type T as the chain.
     */
    Sample<T> array[];
    
    public byte[] toBinary() {
   
        
        
        return null;
    }
    
    public Record<?>  fromBinary(byte[] binary) {

        return null;
    }
    
}
