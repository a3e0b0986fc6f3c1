/*
 * Drives CredentialsDialog without a person at the keyboard. Once the window opens, a listener
 * fills the text fields and clicks OK. The test then checks that run stored the typed values in
 * the Credentials object, with the port text turned into a number.
 */
package org.mineno.mailutilities;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Needs a display: the README's test command runs under Xvfb.
 */
public class CredentialsDialogTest {
    /**
     * Depth-first walk that adds every component of the container and of all nested containers, so
     * fields inside inner panels are found too.
     */
    private static void collect(Container container, List<Component> components) {
        for (Component component : container.getComponents()) {
            components.add(component);
            if (component instanceof Container) {
                collect((Container) component, components);
            }
        }
    }

    /**
     * The timeout ends the test if run never returns, for example when no OK button is found to
     * click.
     */
    @Test(timeout = 20000)
    public void okReadsFilledFields() {
        Credentials credentials = new Credentials();
        CredentialsDialog dialog = new CredentialsDialog(credentials);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent event) {
                List<Component> components = new ArrayList<>();
                collect(dialog.getContentPane(), components);
                // Values go to text fields in traversal order, so the dialog's fields must come as
                // host, port, user, password. More than four text fields would throw
                // ArrayIndexOutOfBoundsException.
                String[] values = {"localhost", "3993", "user@mail.example", "secret"};
                int field = 0;
                for (Component component : components) {
                    if (component instanceof JTextField) {
                        ((JTextField) component).setText(values[field++]);
                    }
                }
                for (Component component : components) {
                    if (component instanceof JButton && Constants.OK.equals(((JButton) component).getText())) {
                        ((JButton) component).doClick();
                    }
                }
            }
        });
        dialog.run();
        assertEquals("localhost", credentials.getHost());
        assertEquals(3993, credentials.getPort());
        assertEquals("user@mail.example", credentials.getUser());
        assertEquals("secret", credentials.getPassword());
    }
}
