/*
 * Extends ConnectionFilter so that services are built from the servlet context's "AppConfig" map
 * and registered under their names through the inherited put. init stores the map and loads once;
 * doFilter retries the load on a request only while isEmpty() still reports true. Loading goes
 * through ServicesLoader, and each resulting Service is wrapped in ServiceRequestParams before it
 * is stored.
 */
package com.jalleria.dradera.openclient.servlet.filter.adminsupport;

import com.jalleria.dradera.openclient.servlet.filter.ConnectionFilter;

import java.io.IOException;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A simple enhancement that adds support for loading services from the "AppConfig" servlet context configuration.
 */
public class ConnectionFilterWithServices extends ConnectionFilter {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> configMap;

    /** {@inheritDoc} */
    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        // The unlocked isEmpty() check keeps the lock off the common path. checkConfigForServices
        // repeats the check inside the lock, so two threads that both saw it empty do not both
        // load.
        if (isEmpty()) {
            synchronized (this) {  // Stop multiple worker threads interleaving
                checkConfigForServices();
            }
        }
        super.doFilter(req, resp, chain);
    }

    /** {@inheritDoc} */
    @Override
    public void init(FilterConfig config) throws ServletException {
        super.init(config);
        // Unchecked cast. A missing attribute leaves configMap null and loading is skipped; a
        // value that is not a Map throws ClassCastException out of init.
        configMap = (Map<String, Object>) config.getServletContext().getAttribute("AppConfig");
        checkConfigForServices();
    }

    private void checkConfigForServices() {
        // A null or empty configuration adds nothing.
        if (isEmpty() && configMap != null && !configMap.isEmpty()) {
            ServicesLoader loader = new ServicesLoader();
            Services services = loader.load(configMap);
            services.forEach(this::addService);
        }
    }

    private void addService(Service s) {
        // The loader returns every indexed service, enabled or not, so disabled or unnamed ones
        // are dropped here.
        if (s.isEnabled() && s.getName() != null) {
            put(s.getName(), new ServiceRequestParams(s));
        }
    }


}
