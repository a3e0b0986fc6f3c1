/*
 * Sends mail through SMTPSender to an in-memory GreenMail SMTPS server on a free port and checks
 * both delivery and failure. A correct password must deliver the message with its sender, subject
 * and body intact. A wrong one must surface as SMTPSenderException.
 */
package org.mineno.mailutilities;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.junit4.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

public class SMTPSenderTest {
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTPS.dynamicPort());

    /**
     * The server account always has the password "password"; the argument only sets what the
     * sender presents, so any other value makes login fail.
     */
    private SMTPSender sender(String password) {
        greenMail.setUser("user@mail.example", "password");
        Credentials credentials = new Credentials();
        credentials.setHost("localhost");
        credentials.setPort(greenMail.getSmtps().getPort());
        credentials.setUser("user@mail.example");
        credentials.setPassword(password);
        SMTPSender sender = new SMTPSender();
        sender.setCredentials(credentials);
        return sender;
    }

    private static MessageData message() {
        MessageData message = new MessageData();
        message.setSenders("user@mail.example");
        message.setRecipients("recipient@mail.example");
        message.setSubject("test mail");
        message.setContent("test");
        return message;
    }

    @Test
    public void sendDeliversMessage() throws Exception {
        sender("password").send(message());
        // The first message received for the recipient is taken as the sent one, since this test
        // sends just one.
        MimeMessage received = greenMail.getReceivedMessagesForDomain("recipient@mail.example")[0];
        assertEquals("user@mail.example", received.getFrom()[0].toString());
        assertEquals("test mail", received.getSubject());
        assertEquals("test", GreenMailUtil.getBody(received));
    }

    @Test(expected = SMTPSenderException.class)
    public void wrongPasswordFails() throws Exception {
        sender("wrong").send(message());
    }
}
