/*
 * Holds a named, typed series of samples and converts the whole object to and from bytes with Java
 * object serialization. toBinary writes the record into an in-memory stream, and fromBinary reads
 * one back. Both log I/O failures and return null instead of throwing.
 */
package de.brariro.spin.record;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import de.brariro.spin.base.Log;

public class Record <T> implements Serializable {

    String name;
    String description;
    Class<?> type;
    
    Sample<T> first;
    Sample<T> array[];
    
    /**
     * Java object serialization of the record with its sample chain.
     */
    public byte[] toBinary() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Every sample value T reachable through first, next or array must be Serializable, or
            // this throws NotSerializableException, which is caught here as an IOException.
            out.writeObject(this);
            // Closing flushes the object stream's buffer, so toByteArray sees the complete
            // encoding.
            out.close();
        } catch (IOException e) {
            Log.log(e);
            return null;
        }
        return bytes.toByteArray();
    }
    
    /**
     * Reads no fields of this record; the result is whatever object the bytes decode to, cast to
     * Record.
     */
    public Record<?>  fromBinary(byte[] binary) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(binary));
            return (Record<?>) in.readObject();
        } catch (IOException e) {
            Log.log(e);
        } catch (ClassNotFoundException e) {
            Log.log(e);
        }
        return null;
    }
    
}
