/*
 * Starts an embedded Jetty server on a free port and checks how Log4jXMLListener behaves at web
 * application startup. The full webapp under src/main/webapp must leave a console appender on the
 * root logger. A bare context whose log4jXML path lacks a leading slash must fail to start.
 */
package org.mineno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.MalformedURLException;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Test;

public class Log4jXMLListenerTest {
    private final Server server = new Server(0);

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void webAppConfiguresLog4jFromXML() throws Exception {
        // Removing every appender first means a console appender seen after start can only have
        // been added during startup.
        Logger.getRootLogger().removeAllAppenders();
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        assertNotNull(Logger.getRootLogger().getAppender("console"));
    }

    @Test
    public void pathWithoutSlashFailsStart() {
        ServletContextHandler context = new ServletContextHandler();
        context.setResourceBase("src/main/webapp");
        context.setInitParameter("log4jXML", "WEB-INF/log4j.xml");
        context.addEventListener(new Log4jXMLListener());
        server.setHandler(context);
        try {
            server.start();
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof MalformedURLException);
            return;
        }
        throw new AssertionError("start did not fail");
    }
}
