/*
 * Checks reading mail from the command line. Credentials are loaded from the file named by the
 * first argument; if loading fails, a dialog asks for them and they are saved to that file. It
 * then connects to the folder named by the second argument, or INBOX, and prints the sender,
 * subject, received date and content of each message.
 */
package org.mineno.mailutilities;

import java.io.File;

import javax.mail.Message;

/**
 * Tester of read operation.
 * Arguments: credentials file and mail folder (INBOX when absent).
 */

public class TestRead {
    public static void main(String[] args) throws Throwable {
        Credentials credentials = new Credentials();
        CredentialsLoader loader = new CredentialsLoader(new File(args[0]));
        if (!loader.loadCredentials(credentials)) {
            new CredentialsDialog(credentials).run();
            loader.saveCredentials(credentials);
        }

        MailConnector connector = new MailConnector();
        connector.setCredentials(credentials);
        connector.setFolder(args.length > 1 ? args[1] : "INBOX");
        connector.connect();

        MessageReader reader = new MessageReader();
        for (Message message : connector.getIMAPFolder().getMessages()) {
            MessageData data = reader.getMessageData(message);
            System.out.println(data.getSenders());
            System.out.println(data.getSubject());
            System.out.println(data.getReceivedDate());
            System.out.println(data.getContent());
        }
        connector.disconnect();
    }
}
