package org.mineno.mailutilities;

/**
 * Is exception of unknown type of message.
 */

public class UnknownMessageTypeException extends Exception{
    /**
     * Creates new instance.
     * @param contentType content type of message
     */
    UnknownMessageTypeException(String contentType){
        super(contentType);
    }
}
