/*
 * Builds fixed account details and a one-line message and passes them once to SMTPSender.send.
 */
package org.mineno.mailutilities;

/**
 * Tester of send operation.
 */

public class TestSend {
    public static void main(String[] args) throws SMTPSenderException {
        SMTPSender sender = new SMTPSender();
        Credentials credentials = new Credentials();
        credentials.setHost(System.getProperty("mail.smtps.host", "imap.gmail.com"));
        // Integer.getInteger reads the system property mail.smtps.port as a number and falls back
        // to 465 when it is absent or not numeric.
        credentials.setPort(Integer.getInteger("mail.smtps.port", 465));
        credentials.setUser("user@mail.example");
        credentials.setPassword("password");
        sender.setCredentials(credentials);

        MessageData message = new MessageData();
        message.setContent("test");
        message.setSubject("test mail");
        message.setSenders("user@mail.example");
        message.setRecipients("recipient@mail.example");
        sender.send(message);
    }
}
