package org.mineno.mailutilities;

public interface Constants {
    /**
     * Title of application.
     */
    final String APPLICATION_TITLE = "Credentials";
    /**
     * Mail host.
     */
    final String HOST = "Mail host (IMAP): ";
    /**
     * User name.
     */
    final String USER = "User: ";
    /**
     * Port of service.
     */
    final String PORT = "Port: ";
    /**
     * Password.
     */
    final String PASSWORD = "Password: ";
    /**
     * Ok button text.
     */
    final String OK = "Ok";
    /**
     * Cansel button text.
     */
    final String CANSEL = "Cansel";
}
