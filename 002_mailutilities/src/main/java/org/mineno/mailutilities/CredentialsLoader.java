package org.mineno.mailutilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Presents loader of parameters of connection to mail server.
 */

public class CredentialsLoader {
    private File credentialsFile;

    /**
     * Creates new loader of parameters of connection to mail server.
     * @param credentialsFile
     */
    public CredentialsLoader(File credentialsFile) {
        this.credentialsFile = credentialsFile;
    }

    /**
     * Saves credentials to file.
     * @param credentials
     * @throws Throwable
     */
    public void saveCredentials(Credentials credentials) throws Throwable{
        final Properties properties = new Properties();

        properties.put(Constants.HOST, credentials.getHost());

        properties.put(Constants.PORT, "" + credentials.getPort());

        properties.put(Constants.USER, credentials.getUser());

        properties.put(Constants.PASSWORD, credentials.getPassword());


        final ByteArrayOutputStream output = new ByteArrayOutputStream(512);
        properties.store(output, "");
        final ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());

        Encryptor encryptor = new Encryptor();
        final FileOutputStream encryptedOutput = new FileOutputStream(credentialsFile);
        encryptor.encrypt(input, encryptedOutput);
    }

    /**
     * Loads credentials from file.
     * @param credentials
     * @return true if the credentials file exists and was read
     * @throws Throwable
     */
    public boolean loadCredentials(Credentials credentials) throws Throwable{
        if(!credentialsFile.exists()){
                return false;
        }

        final Encryptor encryptor = new Encryptor();
        final FileInputStream input = new FileInputStream(credentialsFile);
        final ByteArrayOutputStream output = new ByteArrayOutputStream(512);
        encryptor.decrypt(input, output);

        Properties properties = new Properties();
        properties.load(new ByteArrayInputStream(output.toByteArray()));

        credentials.setHost(properties.getProperty(Constants.HOST));

        credentials.setPort(Integer.parseInt(properties.getProperty(Constants.PORT)));

        credentials.setUser(properties.getProperty(Constants.USER));

        credentials.setPassword(
                properties.getProperty(Constants.PASSWORD));

        return true;
    }
}
