package org.mineno.mailutilities;

import com.sun.mail.imap.IMAPFolder;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;

/**
 * Connector to mail server.
 */

public class MailConnector {
    /**
     * Private credentials.
     */
    private Credentials credentials;

    /**
     * IMAP folder descriptor of mail folder.
     */
    private IMAPFolder folder;

    /**
     * Name of mail folder.
     */
    private String folderName;

    /**
     * Mail store.
     */
    private  Store store;

    /**
     * Getter of <code>folderName</code>.
     * @return name of mail folder
     */
    public String getFolder() {
        return folderName;
    }

    /**
     * Setter of <code>folderName</code>.
     * @param folderName mail folder or null
     */
    public void setFolder(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Getter of <code>IMAPFolder</code>.
     * @return opened IMAP folder
     */
    public IMAPFolder getIMAPFolder(){
        return folder;
    }

    /**
     * Getter of <code>credentials</code>.
     * @return mail server credentials
     */
    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Setter of <code>credentials</code>.
     * @param credentials mail server credentials
     */
    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Connects to mail server.
     * @throws NoSuchProviderException
     * @throws MessagingException
     * @throws InvalidFolderException
     */
    public void connect() throws NoSuchProviderException, MessagingException, InvalidFolderException {
        Session session = Session.getInstance(System.getProperties(), null);
        this.store = session.getStore("imaps");

        store.connect(credentials.getHost(), credentials.getPort(),
                credentials.getUser(), credentials.getPassword());

        this.folder = (IMAPFolder)store.getFolder(folderName);
        if(null == this.folder || false == this.folder.exists()){
            store.close();
            throw new InvalidFolderException(folderName);
        }

        this.folder.open(Folder.READ_WRITE);
    }

    /**
     * Disconnects from mail server.
     * @throws MessagingException
     */
    public void disconnect() throws MessagingException{
        this.folder.close(true);
        this.store.close();
    }
}
