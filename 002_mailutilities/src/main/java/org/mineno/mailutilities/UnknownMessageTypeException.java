package org.mineno.mailutilities;

/**
 * Is exception of unknown type of message.
 */

public class UnknownMessageTypeException extends Exception{
    /**
     * Creates new instance.
     * @param s content type of message
     */
    UnknownMessageTypeException(String s){
        super(s);
    }
}
