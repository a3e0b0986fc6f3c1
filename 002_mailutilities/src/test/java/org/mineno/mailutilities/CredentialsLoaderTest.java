/*
 * Checks CredentialsLoader against a file in a temporary folder. Saved credentials must load back
 * unchanged into a fresh object, and the password must not appear as plain text in the file. A
 * file that does not exist must make loadCredentials return false.
 */
package org.mineno.mailutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CredentialsLoaderTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedCredentialsLoadEncrypted() throws Throwable {
        Credentials saved = new Credentials();
        saved.setHost("localhost");
        saved.setPort(3993);
        saved.setUser("user@mail.example");
        saved.setPassword("secret");
        File file = new File(folder.getRoot(), "credentials");
        new CredentialsLoader(file).saveCredentials(saved);
        // ISO-8859-1 maps every byte to one character, so any file content decodes and a plain
        // password would be found wherever it sits.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("secret"));

        Credentials loaded = new Credentials();
        assertTrue(new CredentialsLoader(file).loadCredentials(loaded));
        assertEquals("localhost", loaded.getHost());
        assertEquals(3993, loaded.getPort());
        assertEquals("user@mail.example", loaded.getUser());
        assertEquals("secret", loaded.getPassword());
    }

    @Test
    public void missingFileIsNotLoaded() throws Throwable {
        assertFalse(new CredentialsLoader(new File(folder.getRoot(), "absent")).loadCredentials(new Credentials()));
    }
}
