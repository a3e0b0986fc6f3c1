/*
 * Feeds raw message text to MessageReader through a MimeMessage built without a session and checks
 * the returned MessageData. Senders must be joined by commas. Content comes from plain text, from
 * the plain part of multipart/alternative, or from an alternative nested in multipart/mixed. Other
 * multipart subtypes are rejected.
 */
package org.mineno.mailutilities;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

public class MessageReaderTest {
    /**
     * Builds a two-sender message whose body is split by boundary b into a text/plain part
     * containing HTML-like tags and a text/html part, under the given multipart subtype.
     */
    static String multipart(String subtype) {
        return "From: a@mail.example, b@mail.example\r\nSubject: parts\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/" + subtype + "; boundary=b\r\n\r\n"
                + "--b\r\nContent-Type: text/plain\r\n\r\nHello <b>world</b>\r\n"
                + "--b\r\nContent-Type: text/html\r\n\r\n<p>html</p>\r\n--b--\r\n";
    }

    /**
     * Wraps the alternative message, headers included, as the first part of a multipart/mixed body
     * with boundary m, followed by a binary attachment. MailConnectorTest delivers this same text.
     */
    static String nested() {
        return "From: a@mail.example, b@mail.example\r\nSubject: parts\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=m\r\n\r\n--m\r\n" + multipart("alternative")
                + "--m\r\nContent-Type: application/octet-stream\r\n\r\nfile\r\n--m--\r\n";
    }

    private static MessageData read(String message) throws Exception {
        return new MessageReader().getMessageData(
                new MimeMessage(null, new ByteArrayInputStream(message.getBytes())));
    }

    @Test
    public void readsPlainText() throws Exception {
        MessageData data = read("From: a@mail.example\r\nSubject: plain\r\n\r\ntext");
        assertEquals("a@mail.example", data.getSenders());
        assertEquals("plain", data.getSubject());
        assertEquals("text", data.getContent());
    }

    @Test
    public void alternativeKeepsPlainTextWithoutTags() throws Exception {
        MessageData data = read(multipart("alternative"));
        assertEquals("a@mail.example,b@mail.example", data.getSenders());
        assertEquals("Hello world", data.getContent());
    }

    @Test
    public void mixedReadsNestedAlternative() throws Exception {
        assertEquals("Hello world", read(nested()).getContent());
    }

    @Test(expected = UnknownMessageTypeException.class)
    public void otherMultipartIsUnknown() throws Exception {
        read(multipart("related"));
    }
}
