/*
 * Shows a modal Swing form that collects an IMAP host, port, user and password and writes them
 * into a Credentials object supplied by the caller. The caller constructs the dialog and calls
 * run, which blocks until the dialog is disposed. After Ok, the shared Credentials holds the
 * entered values. Cancel ends the whole program, and closing the window leaves the Credentials
 * unchanged.
 */
package org.mineno.mailutilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CredentialsDialog extends JDialog{
    /**
     * Dialog editor of credentials.
     */
    private JTextField hostEditor;
    private JTextField portEditor;
    private JTextField userEditor;
    private JPasswordField passwordEditor;

    /**
     * Buffer of credentials.
     */
    private Credentials credentials;

    /**
     * Creates new dialog.
     * @param credentials buffer of credentials
     */
    public CredentialsDialog(Credentials credentials) {
        // Kept by reference; setCredentials changes this caller-owned object instead of returning
        // a new one.
        this.credentials = credentials;
        //init dialog window
        Container container = getContentPane();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        // Five-pixel vertical gap above the form.
        container.add(Box.createRigidArea(new Dimension(0, 5)));
        setTitle(Constants.APPLICATION_TITLE);

        //init label font
        final Font labelFont = new Font("SansSerif", Font.PLAIN, 20);

        //init content panel
        final JPanel contentPanel = new JPanel();
        // Four rows by two columns, filled row by row, so each label must be added directly before
        // its editor.
        final GridLayout contentLayout = new GridLayout(4, 2);
        contentLayout.setHgap(5);
        contentLayout.setVgap(5);
        contentPanel.setLayout(contentLayout);

        //init mail host label
        final JLabel mailHostLabel = new JLabel(Constants.HOST);
        mailHostLabel.setFont(labelFont);
        // Right-aligns the label text so it sits next to its editor.
        mailHostLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        contentPanel.add(mailHostLabel);

        //init mail host editor
        hostEditor = new JTextField(15);
        hostEditor.setFont(labelFont);
        contentPanel.add(hostEditor);

        //init mail port label
        final JLabel portLabel = new JLabel(Constants.PORT);
        portLabel.setFont(labelFont);
        portLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        contentPanel.add(portLabel);

        //init port editor
        portEditor = new JTextField(5);
        // Prefilled with the standard IMAPS port.
        portEditor.setText("993");
        portEditor.setFont(labelFont);
        contentPanel.add(portEditor);

        //init user label
        final JLabel userLabel = new JLabel(Constants.USER);
        userLabel.setFont(labelFont);
        userLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        contentPanel.add(userLabel);

        //init user editor
        userEditor = new JTextField(15);
        userEditor.setFont(labelFont);
        contentPanel.add(userEditor);

        //init password label
        final JLabel passwordLabel = new JLabel(Constants.PASSWORD);
        passwordLabel.setFont(labelFont);
        passwordLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        contentPanel.add(passwordLabel);

        //init password editor
        passwordEditor = new JPasswordField(15);
        passwordEditor.setFont(labelFont);
        contentPanel.add(passwordEditor);

        //add content panel to dialog
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        container.add(contentPanel);

        //init button panel
        final JPanel buttonPanel = new JPanel();
        //init ok button
        final JButton ok = new JButton(Constants.OK);
        ok.addActionListener(new ActionListener() {
            //read credentials
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Credentials are copied before dispose. If parsing the port throws, dispose is
                // skipped and the dialog stays open, with user, password and host already written.
                setCredentials();
                dispose();
            }
        });
        ok.setFont(labelFont);
        buttonPanel.add(ok);

        //init cansel button
        JButton cancel = new JButton(Constants.CANSEL);
        cancel.setFont(labelFont);
        cancel.addActionListener(new ActionListener() {
            //exit from application
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Terminates the JVM with status 0 instead of returning to the caller of run.
                System.exit(0);
            }
        });
        buttonPanel.add(cancel);

        //add button panel to dialog
        container.add(buttonPanel);

        //init dialog
        pack();
        // Closing the window disposes the dialog without calling setCredentials.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modal, so setVisible in run blocks the calling thread until the dialog is disposed.
        setModal(true);
    }

    /**
     * Executes dialog.
     */
    public void run() {
        setVisible(true);
    }

    /**
     * Reads user credentials to buffer.
     */
    private void setCredentials(){
       credentials.setUser(userEditor.getText());

       // JPasswordField returns a char array, which is turned into a String for the Credentials
       // setter.
       final String password = new String(passwordEditor.getPassword());
       credentials.setPassword(password);

       credentials.setHost(hostEditor.getText());

       // Integer.parseInt throws NumberFormatException for empty or non-numeric text such as
       // "99a".
       int port = Integer.parseInt(portEditor.getText());
       credentials.setPort(port);
    }
}
