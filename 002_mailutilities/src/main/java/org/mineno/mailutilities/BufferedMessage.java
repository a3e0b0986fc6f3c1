/*
 * Wraps a javax.mail Message and exposes its senders, subject, received date, number and
 * plain-text body as simple values. Each getter returns its buffered field when that field is set
 * and otherwise reads from the wrapped message, so setMessage must be called first or the getters
 * throw NullPointerException. Senders and content are cached after their first read. Content walks
 * multipart bodies recursively, keeps only text/plain parts and strips bracketed tags. Equality
 * and hashing both use the received date and the message number.
 */
package org.mineno.mailutilities;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;

/**
 * Represents buffered message.
 * Is used to read data of <code>javax.mail.Message</code> to buffer.
 */

public class BufferedMessage {
    /**
     * Initial capacity of the senders builder; the builder still grows past it when the addresses
     * are longer.
     */
    private final int BUFFER_SIZE = 256;
    private Message message;
    private String subject;
    private String senders;
    private String content;
    private Integer messageNumber;
    private Date receivedDate;

    public Message getMessage() {
        return message;
    }


    public void setMessage(Message message) {
        this.message = message;
    }


    public String getSenders() throws MessagingException {
        if(null != senders){
            return senders;
        }

        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        final Address[] from = message.getFrom();
        if(null == from){
            return "";
        }
        StringBuilder builder = new StringBuilder(BUFFER_SIZE);
        for (Address address : from) {
            // The comma goes before every address except the first, so no trailing delimiter has
            // to be removed afterwards.
            if(builder.length() > 0) builder.append(",");
            builder.append(address.toString());
        }

        senders = builder.toString();
        return senders;
    }


    public String getSubject() throws MessagingException {
        if(null != subject){
            return subject;
        }

        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        return message.getSubject();
    }


    public Date getReceivedDate() throws MessagingException {
        if(null != receivedDate){
            return receivedDate;
        }

        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        return message.getReceivedDate();
    }


    public int getMessageNumber(){
        if(null != messageNumber){
            return messageNumber;
        }

        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        return message.getMessageNumber();
    }



    /**
     * A String body is cached as it is, without tag stripping. A Multipart body is flattened part
     * by part into one string and then cached. Any other content object, such as a stream, raises
     * UnknownMessageTypeException carrying the message's content type.
     */
    public String getContent() throws UnknownMessageTypeException, MessagingException, IOException {
        if(null != this.content){
            return this.content;
        }

        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        final Object content = message.getContent();

        if(content instanceof String) {
            this.content = (String) content;
        } else if(content instanceof Multipart){
            final Multipart multipart = (Multipart) message.getContent();
            final int count = multipart.getCount();
            final StringBuilder builder = new StringBuilder();

            // Parts are appended in order, and each readPart call also strips tags from the whole
            // builder built so far.
            for(int i = 0; i < count; i++){
                readPart(multipart.getBodyPart(i), builder);
            }

            this.content = builder.toString();
        } else {
            throw new UnknownMessageTypeException(message.getContentType());
        }

        return this.content;
    }


    /**
     * Appends text/plain content and recurses into nested multipart parts; match ignores
     * parameters such as charset. Other types, such as text/html or attachments, add nothing, and
     * a part without a content type is skipped entirely.
     */
    private void readPart(Part part, StringBuilder builder)  throws IOException, MessagingException {
        final String type = part.getContentType();

        if (type == null) return;
        final ContentType contentType = new ContentType(type);

        if (contentType.match("text/plain")) {
            final String messagePart = (String) part.getContent();
            builder.append(messagePart);
        } else if (contentType.match("multipart/*")) {
            final Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                readPart(multipart.getBodyPart(i), builder);
            }
        }

        // removes tags enclosed in angle brackets
        int ltIndex = 0;
        // Deletes everything from each '<' through the next '>' in place. The index stays put
        // after a deletion because the following character shifts into it. For example, "a<b>c"
        // becomes "ac", and an unclosed "x<y" becomes "x".
        while (ltIndex < builder.length()){
            if('<' == builder.charAt(ltIndex)){
                while(ltIndex < builder.length() && '>' != builder.charAt(ltIndex)){
                    builder.deleteCharAt(ltIndex);
                }

                if(ltIndex < builder.length()){
                    builder.deleteCharAt(ltIndex);
                }
            } else {
                ++ltIndex;
            }
        }
    }

    /**
     * Hashes the same two values that equals compares, so equal buffers share a hash. A
     * MessagingException from the message is rethrown unchecked.
     */
    @Override
    public int hashCode() {
        try {
            return Objects.hash(getReceivedDate(), getMessageNumber());
        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two buffers are equal when their received dates and message numbers match, whichever Message
     * object each one wraps.
     */
    @Override
    public boolean equals(Object anotherMessage) {
        if(null == anotherMessage) return false;
        if(!(anotherMessage instanceof BufferedMessage)) return false;

        BufferedMessage buffered = (BufferedMessage)anotherMessage;
        try {
             return getReceivedDate().equals(buffered.getReceivedDate()) &&
                    getMessageNumber() == buffered.getMessageNumber();
        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }
    }
}
