package org.mineno.mailutilities;

import java.util.Date;

/**
 * Data of mail message.
 */

public class MessageData {
    /**
     * Senders delimited by comma.
     */
    private String senders;

    /**
     * Recipients delimited by comma.
     */
    private String recipients;

    /**
     * Subject of message.
     */
    private String subject;

    /**
     * Text content of message.
     */
    private String content;

    /**
     * Received date of message.
     */
    private Date receivedDate;

    /**
     * Getter of <code>senders</code>.
     * @return senders delimited by comma
     */
    public String getSenders() {
        return senders;
    }

    /**
     * Setter of <code>senders</code>.
     * @param senders senders delimited by comma
     */
    public void setSenders(String senders) {
        this.senders = senders;
    }

    /**
     * Getter of <code>recipients</code>.
     * @return recipients delimited by comma
     */
    public String getRecipients() {
        return recipients;
    }

    /**
     * Setter of <code>recipients</code>.
     * @param recipients recipients delimited by comma
     */
    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    /**
     * Getter of <code>subject</code>.
     * @return subject of message
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Setter of <code>subject</code>.
     * @param subject subject of message
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Getter of <code>content</code>.
     * @return text content of message
     */
    public String getContent() {
        return content;
    }

    /**
     * Setter of <code>content</code>.
     * @param content text content of message
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Getter of <code>receivedDate</code>.
     * @return received date of message
     */
    public Date getReceivedDate() {
        return receivedDate;
    }

    /**
     * Setter of <code>receivedDate</code>.
     * @param receivedDate received date of message
     */
    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }
}
