package com.jalleria.dradera.gatewaybus.busManager;

import com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationImpl;
import com.jalleria.dradera.gatewaybus.config.BusManagerLicenceConfigurationInterface;
import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationImpl;
import com.jalleria.dradera.gatewaybus.server.BusServer;
import com.jalleria.dradera.gatewaybus.server.PPMGateWayAccess;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface;
import com.jalleria.dradera.licenceserver.clientapi.Licensing;
import com.jalleria.dradera.licenceserver.clientapi.LicensingInterface;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.config.ConfigurationException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds and runs the gateway bus from the configuration map: the licence client, the
 * kernel factory and the BusServer listening for bus clients. The server refuses every
 * Exec while no licence is held (see {@link LicenceExpiry}).
 */
public class BusManager
{
    /** Logger for log4j messages */
    protected static final Logger logger = LogManager.getLogger(BusManager.class.getCanonicalName());

    private static final String CLASSNAME = "BusManager";
    private static final String LOG_CATEGORY = "Gateway Bus";

    /** Application mode this gateway asks the licence server for */
    protected static final String APPLICATION_MODE = "GTW";

    /** Config map key holding the name of this configuration (set by AutoStartingBusManager) */
    protected static final String CONFIG_NAME = "thisConfigurationName";

    /** Licence expiry as epoch ms, 0 when licensed indefinitely */
    private static long expiryTime = 0;

    private PPMGateWayAccess ppmAccess;
    private PPMWrapper ppmWrapper;
    private BusManagerLicenceConfigurationInterface licenceConfig;
    private LicensingInterface licensing;
    private BusServiceConfigurationImpl serviceConfig;
    private LicenceExpiry expiry;
    private Timer licenceTimer;
    private boolean ngaLicensed = false;
    /**
     * Keyed by configuration name. Hashtable rejects null keys, which is why a missing name is
     * stored as the empty string.
     */
    private final Hashtable<String, BusServerIntern> busServers = new Hashtable<String, BusServerIntern>();

    public BusManager()
    {
    }

    public void setPPMAccess(PPMGateWayAccess ppmAccess)
    {
        this.ppmAccess = ppmAccess;
    }

    /**
     * Stops anything started before, then validates the configuration, opens the kernel
     * factory, starts the BusServer and starts acquiring a licence.
     *
     * @throws ConfigurationException as the configuration classes word it
     * @throws IOException if the listener port cannot be bound
     */
    public synchronized void setConfiguration(Map<String, Object> configMap) throws ConfigurationException, IOException
    {
        // This runs first, so a repeated setConfiguration stops the previous timer, servers,
        // kernel factory and licence client before new ones replace them.
        preInitialise();

        licenceConfig = new BusManagerLicenceConfigurationImpl(configMap);

        ppmWrapper = new PPMWrapper();
        ppmWrapper.setPPMAccess(ppmAccess);

        // A non-numeric port throws NumberFormatException here, before any server is started.
        licensing = Licensing.createInterface(InetAddress.getByName(licenceConfig.getLicenceServerHost()),
                Integer.parseInt(licenceConfig.getLicenceServerPort()));
        expiry = new LicenceExpiry();
        // Until a licence is held, the expiry is set to now rather than 0, because 0 would mean
        // licensed indefinitely.
        expiryTime = System.currentTimeMillis();

        serviceConfig = new BusServiceConfigurationImpl(configMap, licensing, ppmWrapper);
        serviceConfig.validateConfiguration();
        serviceConfig.openKernelFactory();

        BusServer server;
        try {
            server = new BusServer(serviceConfig, expiry);
        } catch (IOException e) {
            // The kernel factory was opened above. Shutting it down means a failed bind leaves
            // nothing running.
            serviceConfig.getKernelFactory().shutdown();
            throw e;
        }
        server.start();
        // A second configuration under the same name replaces the earlier entry in busServers.
        String name = configMap.get(CONFIG_NAME) == null ? "" : configMap.get(CONFIG_NAME).toString();
        busServers.put(name, new BusServerIntern(name, server));
        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "setConfiguration",
                "Bus server listening on port " + serviceConfig.getListenerPort());

        // This is started last, so the server already exists and refuses Exec through
        // LicenceExpiry until a licence is held.
        startLicenceAcquisition();
    }

    /**
     * An AIX host whose hypervisor id is licensed needs no licence server; otherwise a
     * licence is requested now and then every retry period until one is held or the
     * acquisition period has passed.
     */
    protected void startLicenceAcquisition()
    {
        ngaLicensed = new NGALicensingValidator().validate();
        if (ngaLicensed) {
            // 0 means licensed indefinitely. No timer is created in this case.
            expiryTime = 0;
            Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "startLicenceAcquisition", "Licensed by hypervisor id");
            return;
        }
        // The retry period is in seconds and the acquisition period in minutes. For example, 30
        // and 5 give a retry every 30000 ms and a give-up time 300000 ms from now.
        final long retryMillis = Long.parseLong(licenceConfig.getLicenceRetryPeriod()) * 1000L;
        final long giveUpAt = System.currentTimeMillis()
                + Long.parseLong(licenceConfig.getLicenceAcquisitionPeriod()) * 60000L;
        // Captured so the task keeps using this client even if the field is later replaced or set
        // to null.
        final LicensingInterface li = licensing;
        // A daemon thread, so pending retries do not keep the JVM alive.
        licenceTimer = new Timer("BusManagerLicensing", true);
        // The first attempt runs at once (delay 0). retryMillis must be positive, or schedule
        // throws IllegalArgumentException.
        licenceTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                if (acquireLicence(li)) {
                    // This stops further runs of this task only. The timer itself is cancelled in
                    // preInitialise.
                    cancel();
                } else if (System.currentTimeMillis() >= giveUpAt) {
                    Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "acquireLicence",
                            "No licence obtained within the acquisition period; Exec requests are refused");
                    // This manager makes no further licence requests until setConfiguration runs
                    // again.
                    cancel();
                }
            }
        }, 0, retryMillis);
    }

    /**
     * One licence request to the licence server.
     *
     * @return true if a licence is held
     */
    protected boolean acquireLicence(LicensingInterface li)
    {
        boolean licensed = false;
        try {
            // Any exception, including an unresolvable local host, counts as no licence.
            licensed = li.licence(licenceConfig.getLicenceType(), APPLICATION_MODE,
                    InetAddress.getLocalHost().getHostAddress(), licenceConfig.getLicenceServerSerial(), "", false);
        } catch (Exception e) {
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "acquireLicence", "Licence request failed - " + e.getMessage());
        }
        if (licensed) {
            Date d = li.getExpiryDate();
            // A licence with no expiry date is recorded as 0, licensed indefinitely.
            expiryTime = (d == null) ? 0 : d.getTime();
            Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "acquireLicence", "Licence obtained");
        } else {
            // A failed request resets the expiry to now, so getExpiryTime reads as expired.
            expiryTime = System.currentTimeMillis();
            Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "acquireLicence",
                    "No licence obtained - " + li.getReason());
        }
        return licensed;
    }

    /**
     * Stops the bus servers, the kernel factory and the licence client.
     */
    public synchronized void preInitialise()
    {
        // Cancelled first so that no licence request runs against the client closed below.
        if (licenceTimer != null) {
            licenceTimer.cancel();
            licenceTimer = null;
        }
        Enumeration<BusServerIntern> e = busServers.elements();
        while (e.hasMoreElements()) {
            e.nextElement().getBusServer().stop(false);
        }
        busServers.clear();
        if (serviceConfig != null) {
            DRADERAKernelFactoryInterface kf = serviceConfig.getKernelFactory();
            if (kf != null) {
                kf.shutdown();
            }
            serviceConfig = null;
        }
        if (licensing != null) {
            try {
                licensing.close();
            } catch (Exception ex) {
                Log4jSupport.log(logger, "error", LOG_CATEGORY, CLASSNAME, "preInitialise", "Error closing licence client - " + ex.getMessage());
            }
            // With the field null, LicenceExpiry reports expired.
            licensing = null;
        }
    }

    public Hashtable<String, BusServerIntern> getBusServers()
    {
        return busServers;
    }

    /**
     * @return the licence expiry as epoch milliseconds, 0 when licensed indefinitely
     */
    public static long getExpiryTime()
    {
        // Static, so with more than one BusManager this holds the value last written by any of
        // them.
        return expiryTime;
    }

    /**
     * Reports expiry from the licence state: expired while no licence is held or once the
     * licence's expiry date has passed.
     */
    protected class LicenceExpiry implements ServerExpiryInterface
    {
        /**
         * volatile so that a change made on one thread is seen by the next isExpired call on
         * another.
         */
        private volatile boolean forcedExpired = false;

        public boolean isExpired()
        {
            if (forcedExpired) {
                return true;
            }
            if (ngaLicensed) {
                return false;
            }
            // Read once into a local, so a concurrent preInitialise setting the field to null
            // cannot strike between the check and the use.
            LicensingInterface li = licensing;
            if (li == null || !li.isLicenced()) {
                return true;
            }
            Date d = li.getExpiryDate();
            // No expiry date means no expiry. An expiry equal to the current time counts as
            // expired.
            return d != null && d.getTime() <= System.currentTimeMillis();
        }

        /**
         * Only marks the server expired; clearing the mark leaves the licence state in charge.
         */
        public void setExpired(boolean state)
        {
            forcedExpired = state;
        }
    }

    /**
     * A named bus server run by this manager.
     */
    public static class BusServerIntern
    {
        private final String name;
        private final BusServer busServer;

        public BusServerIntern(String name, BusServer busServer)
        {
            this.name = name;
            this.busServer = busServer;
        }

        public String getName()
        {
            return name;
        }

        public BusServer getBusServer()
        {
            return busServer;
        }
    }
}
