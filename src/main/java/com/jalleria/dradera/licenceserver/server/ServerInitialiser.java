/*
 * Starts and stops the licence server along with the web application. On startup it runs the base
 * configuration step, reads the read-select timeout from the "AppConfig" map in the servlet
 * context, locates /WEB-INF/lic0.enc and gets a controller from LicenceServerContainer. It then
 * starts that controller and publishes it under "lsci". On shutdown the controller is stopped and
 * removed.
 */
package com.jalleria.dradera.licenceserver.server;

import com.zalbenix.dradera.web.listener.ConfigInitialiser;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.Optional;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerInitialiser extends ConfigInitialiser {

    private static final String DRADERA_LICENCE_SERVER_READ_SELECT_TIMEOUT =
            "dradera.licenceServer.readSelectTimeout";

    public static final String LS_CONTROLLER = "lsci";

    public static final String ERROR = "error";

    /**
     * Used when the configuration map has no entry for the timeout key.
     */
    private static final int DEFAULT_READ_SELECT_TIMEOUT = 10;

    private static final Logger log = LogManager.getLogger();

    private LicenceServerCtrlInterface lsci;

    @Override
    public void contextInitialized(ServletContextEvent event) {

        log.info("Licence Server startup. Fetching configuration.");

        super.contextInitialized(event);

        ServletContext sc = event.getServletContext();

        try {

            @SuppressWarnings("unchecked")
            Map<String, Object> appConfig =
                    (Map<String, Object>) sc.getAttribute("AppConfig");

            // A missing key gives an empty Optional and so falls back to 10.
            Optional<Integer> readSelectTimeout =
                    Optional.ofNullable((Integer) appConfig.get(DRADERA_LICENCE_SERVER_READ_SELECT_TIMEOUT));

            String licenceFile =
                    sc.getResource("/WEB-INF/lic0.enc").getFile();

            // If this call throws, lsci stays null and contextDestroyed does nothing.
            lsci =
                    LicenceServerContainer.getLicenceServer(licenceFile, readSelectTimeout.orElse(DEFAULT_READ_SELECT_TIMEOUT));

            lsci.startServer();

            sc.setAttribute(LS_CONTROLLER, lsci);

        } catch (LicenceServerConfigurationException | MalformedURLException ex) {

            // Callers can tell that startup failed by finding the "error" attribute instead of
            // "lsci".
            sc.setAttribute(ERROR, ex.getMessage());

            log.fatal("Failed to start server: {}", ex.getMessage());
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {

        if (this.lsci != null) {

            this.lsci.stopServer();

            ServletContext sc = event.getServletContext();

            sc.removeAttribute(LS_CONTROLLER);
        }
    }
}
