/*
 * Configures log4j when the web application starts, from an XML file whose path inside the
 * application is given by the "log4jXML" context parameter; shutdown does nothing.
 */
package org.mineno;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.xml.DOMConfigurator;

public class Log4jXMLListener implements ServletContextListener
{
    public void contextInitialized(ServletContextEvent event) 
    {
        ServletContext context = event.getServletContext();
        String log4jXML = context.getInitParameter("log4jXML");
        URL url = null;
        try {
            // A malformed path is rethrown unchecked, which makes the listener's startup fail.
            url = context.getResource(log4jXML);
        }
        catch (MalformedURLException exception) {
            throw new RuntimeException(exception);
        }
        DOMConfigurator.configure(url);
    }

    public void contextDestroyed(ServletContextEvent event) 
    {
        ;
    }
}
