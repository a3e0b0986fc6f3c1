/*
 * Sends one message over SMTP with SSL. send builds a MimeMessage from a MessageData, opens an
 * smtps transport with the host, port, user and password held in Credentials, and sends to every
 * parsed recipient. setCredentials must be called before send; otherwise reading the host throws a
 * NullPointerException that is not wrapped.
 */
package org.mineno.mailutilities;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sender of mail messages over SMTP with SSL.
 */

public class SMTPSender {
    /**
     * Private credentials.
     */
    private Credentials credentials;

    /**
     * Setter of <code>credentials</code>.
     * @param credentials mail server credentials
     */
    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Sends message.
     * @param data message data
     * @throws SMTPSenderException if message was not sent
     */
    public void send(MessageData data) throws SMTPSenderException {
        try {
            Session session = Session.getInstance(System.getProperties(), null);
            final MimeMessage message = new MimeMessage(session);
            // Sender and recipient strings are parsed as comma-separated address lists. A
            // malformed address raises an AddressException, which is a MessagingException, so it
            // surfaces as SMTPSenderException.
            message.addFrom(InternetAddress.parse(data.getSenders()));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(data.getRecipients()));
            message.setSubject(data.getSubject());
            message.setText(data.getContent());

            final Transport transport = session.getTransport("smtps");
            transport.connect(credentials.getHost(), credentials.getPort(),
                    credentials.getUser(), credentials.getPassword());
            try {
                transport.sendMessage(message, message.getAllRecipients());
            } finally {
                transport.close();
            }
        } catch (MessagingException e) {
            throw new SMTPSenderException(e);
        }
    }
}
