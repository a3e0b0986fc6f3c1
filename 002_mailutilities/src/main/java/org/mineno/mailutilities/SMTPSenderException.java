/*
 * Checked exception that is created either empty or wrapping an underlying cause.
 */
package org.mineno.mailutilities;

/**
 * Is exception of <code>SMTPSender</code>.
 */

public class SMTPSenderException extends Exception{
    public SMTPSenderException(){
        super();
    }

    public SMTPSenderException(Throwable e){
        super(e);
    }
}
