/*
 * Runs MailConnector against an in-memory GreenMail IMAPS server on a free port. Before each test
 * a user is created, the nested multipart message from MessageReaderTest is delivered to it, and
 * the connector gets credentials for that server. The tests cover opening and closing a folder, an
 * unknown folder name, and reading one message through BufferedMessage.
 */
package org.mineno.mailutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.junit4.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.Message;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class MailConnectorTest {
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.IMAPS.dynamicPort());

    private final MailConnector connector = new MailConnector();

    @Before
    public void deliver() throws Exception {
        greenMail.setUser("user@mail.example", "password")
                .deliver(GreenMailUtil.newMimeMessage(MessageReaderTest.nested()));
        Credentials credentials = new Credentials();
        credentials.setHost("localhost");
        credentials.setPort(greenMail.getImaps().getPort());
        credentials.setUser("user@mail.example");
        credentials.setPassword("password");
        connector.setCredentials(credentials);
    }

    @Test
    public void connectOpensFolderAndDisconnectClosesIt() throws Exception {
        connector.setFolder("INBOX");
        connector.connect();
        assertTrue(connector.getIMAPFolder().isOpen());
        // Exactly one message is in INBOX: the one delivered in deliver.
        assertEquals(1, connector.getIMAPFolder().getMessageCount());
        connector.disconnect();
        assertFalse(connector.getIMAPFolder().isOpen());
    }

    @Test(expected = InvalidFolderException.class)
    public void absentFolderIsInvalid() throws Exception {
        connector.setFolder("Absent");
        connector.connect();
    }

    @Test
    public void bufferedMessageReadsFolderMessage() throws Exception {
        connector.setFolder("INBOX");
        connector.connect();
        Message message = connector.getIMAPFolder().getMessage(1);
        BufferedMessage buffered = new BufferedMessage();
        buffered.setMessage(message);
        // A second connector with the same credentials opens its own session and fetches its own
        // copy of the message. The asserts then require two BufferedMessages over these separate
        // copies to be equal and to share a hash code.
        MailConnector other = new MailConnector();
        other.setCredentials(connector.getCredentials());
        other.setFolder("INBOX");
        other.connect();
        BufferedMessage same = new BufferedMessage();
        same.setMessage(other.getIMAPFolder().getMessage(1));
        assertTrue(buffered.getSenders().contains("b@mail.example"));
        assertEquals("parts", buffered.getSubject());
        // The nested message's mixed body holds an alternative part, and only its plain text, with
        // the tags removed, is expected as content.
        assertEquals("Hello world", buffered.getContent());
        assertEquals(buffered, same);
        assertEquals(buffered.hashCode(), same.hashCode());
    }

    @Test(expected = NullPointerException.class)
    public void bufferedMessageWithoutMessageThrows() throws Exception {
        // No message was set, so reading the subject must fail with a NullPointerException.
        new BufferedMessage().getSubject();
    }
}
