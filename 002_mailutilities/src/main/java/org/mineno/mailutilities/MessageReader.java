/*
 * Copies the sender list, subject, plain-text body and received date of a javax.mail Message into
 * a new MessageData object. A String body is taken directly. For multipart/mixed and
 * multipart/alternative messages, every body part is walked recursively, and only text/plain text
 * is kept, with bracketed tags removed. Other multipart subtypes raise
 * UnknownMessageTypeException, and content that is neither String nor Multipart yields a null
 * body. Nothing is cached, so each call reads the message again.
 */
package org.mineno.mailutilities;

import java.io.IOException;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;

/**
 * Provides data of <code>javax.mail.Mesage</code>.
 */

public class MessageReader {
    /**
     * MIME types matched against message and part headers; the wildcard accepts any multipart
     * subtype in nested parts.
     */
    private final static String TEXT_MESSAGE_TYPE = "text/plain";
    private final static String MULTIPART_MIXED_TYPE = "multipart/mixed";
    private final static String MULTIPART_ALTERNATIVE_TYPE = "multipart/alternative";
    private final static String MULTIPART_ALL_TYPE = "multipart/*";

    /**
     * Returns message data object.
     * @return message data
     */
    public MessageData getMessageData(Message message)
            throws MessagingException, IOException, UnknownMessageTypeException{
        MessageData data = new MessageData();
        data.setSenders(getSenders(message));
        data.setSubject(message.getSubject());
        data.setContent(getContent(message));
        data.setReceivedDate(message.getReceivedDate());
        return data;
    }

    /**
     * Returns senders delimited by comma.
     * @param message message
     * @return senders delimited by comma
     * @throws MessagingException
     */
    private String getSenders(Message message)throws MessagingException{
        final Address[] from = message.getFrom();
        if(null == from || 0 == from.length){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Address address : from) {
            builder.append(address.toString());
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Returns content of message.
     * @param message message
     * @return content of message
     * @throws MessagingException
     * @throws UnknownMessageTypeException if type of multipart message is not supported
     */
    private String getContent(Message message) throws IOException, MessagingException,
            UnknownMessageTypeException{
        if(null == message){
            throw new NullPointerException("message is absent.");
        }

        final Object content = message.getContent();
        String resultedContent = null;
        // Writes the content type to standard output on every call.
        System.out.println(message.getContentType());

        if(content instanceof String) {
            resultedContent = (String) content;
        } else if(content instanceof Multipart){
            // Only the top-level mixed and alternative subtypes are read; multipart/related, for
            // instance, reaches the exception below. For alternative bodies, every text/plain
            // alternative is appended, and HTML alternatives add nothing.
            if(message.isMimeType(MULTIPART_MIXED_TYPE)){
                final Multipart multipart = (Multipart) message.getContent();
                final int count = multipart.getCount();
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < count; i++) {
                    readPart(multipart.getBodyPart(i), builder);
                }

                resultedContent = builder.toString();
            }  else if(message.isMimeType(MULTIPART_ALTERNATIVE_TYPE)){
                final Multipart multipart = (Multipart) message.getContent();
                final int count = multipart.getCount();
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < count; i++) {
                    readPart(multipart.getBodyPart(i), builder);
                }

                resultedContent = builder.toString();
            } else {
                throw new UnknownMessageTypeException(message.getContentType());
            }
        }

        // Stays null when the content is neither a String nor a Multipart.
        return resultedContent;
    }

    /**
     * Reads message into buffer.
     * @param part message part
     * @param builder buffer
     * @throws IOException
     * @throws MessagingException
     */
    private void readPart(Part part, StringBuilder builder)  throws IOException, MessagingException {
        // A part without a content type adds nothing. Text/plain text is appended, and multipart
        // parts are descended into in order.
        final String type = part.getContentType();

        if (type == null) return;
        final ContentType contentType = new ContentType(type);

        if (contentType.match(TEXT_MESSAGE_TYPE)) {
            final String messagePart = (String) part.getContent();
            builder.append(messagePart);
        } else if (contentType.match(MULTIPART_ALL_TYPE)) {
            final Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                readPart(multipart.getBodyPart(i), builder);
            }
        }

        // removes tags enclosed in angle brackets
        int ltIndex = 0;
        // Each call strips tags from the whole builder, including text appended earlier. Removing
        // text never creates a new '<', so repeated passes leave already-cleaned text unchanged;
        // for example, "Hi <b>Bob</b>" becomes "Hi Bob".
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
}
