package org.mineno.mailutilities;

/**
 * Parameters of connection to mail server.
 */

public class Credentials {
    /**
     * Mail host.
     */
    private String host;

    /**
     * Port of service.
     */
    private int port;

    /**
     * User name.
     */
    private String user;

    /**
     * Password.
     */
    private String password;

    /**
     * Getter of <code>host</code>.
     * @return mail host
     */
    public String getHost() {
        return host;
    }

    /**
     * Setter of <code>host</code>.
     * @param host mail host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Getter of <code>port</code>.
     * @return port of service
     */
    public int getPort() {
        return port;
    }

    /**
     * Setter of <code>port</code>.
     * @param port port of service
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Getter of <code>user</code>.
     * @return user name
     */
    public String getUser() {
        return user;
    }

    /**
     * Setter of <code>user</code>.
     * @param user user name
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Getter of <code>password</code>.
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Setter of <code>password</code>.
     * @param password password
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
