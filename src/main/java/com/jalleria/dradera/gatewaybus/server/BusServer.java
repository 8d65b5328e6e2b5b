package com.jalleria.dradera.gatewaybus.server;

import com.jalleria.nio.genericserver.GenericServer;
import com.jalleria.nio.genericserver.ServerExpiryInterface;
import com.jalleria.dradera.gatewaybus.Version;
import com.jalleria.dradera.gatewaybus.busManager.BusManager;
import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.DynamicConfigurationInterface;
import com.jalleria.utils.config.DynamicConfigurationListenerInterface;
import com.dradera.threadpool.LoggingJobBureau;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bus server built on the generic NIO server that also listens for configuration changes. It
 * registers itself with the configuration when constructed and deregisters in stop, so a stopped
 * server receives no further change notifications.
 */
public class BusServer extends GenericServer implements DynamicConfigurationListenerInterface {
	/**
	 * Class level logger.
	 */
	protected static final Logger logger = LogManager.getLogger(BusServer.class.getCanonicalName());

	/**
	 * The classname.
	 */
	private static final String CLASSNAME = "BusServer";
	
	/** Constant for the log category. */
	private static final String LOG_CATEGORY = "Gateway Bus";

	/**
	 * A constant for the default number of worker threads 
	 */
	protected static final int DEFAULT_WORKER_COUNT = 10;

	/**
	 * The configuration instance.
	 */
	protected BusServiceConfigurationInterface config = null;
	

	/**
	 * An interface used to check the Server's license.
	 */
	private ServerExpiryInterface serverExpiryInterface;

	/**
	 * Constructor. Sets up the worker threads count. 
	 * 
	 * @param cfg the configuration instance.
	 * @param expiry the interface used to check the Server's license
	 * @throws IOException in the event of a problem
	 */
	public BusServer(final BusServiceConfigurationInterface cfg, final ServerExpiryInterface expiry) throws IOException {
		// The worker pool starts with DEFAULT_WORKER_COUNT threads, and the bus session limit and
		// read select timeout come from the configuration. The limit is later adjusted by
		// configurationChanged.
		super(	cfg.getListenerPort(),
				new BusServerSession(cfg, new ThreadGroup("BusServer")),
				DEFAULT_WORKER_COUNT, cfg.getMaxBusSessions(),new LoggingJobBureau(),cfg.getBusReadSelectTimeout()); 
		// setConfig casts the configuration to DynamicConfigurationInterface, so cfg must
		// implement it or construction fails with a ClassCastException.
		setConfig(cfg);
		serverExpiryInterface = expiry;
	}
	

	/**
	 * Create a new job resource instance, passed on the given resource.
	 * In the event of the license being expired, this method will generate
	 * a FATAL log.
	 * 
	 * @param source the source of the job resource, in effect our Kernel, TP Monitor or ADS.
	 * @return the new job resource instance
	 */
	public Object createJobResource(final Object source) {
		Log4jSupport.log(logger, "trace", LOG_CATEGORY, 
				CLASSNAME, "createJobResource", "Bus server creating new job resource.");
		// An expired license is logged as fatal but does not stop the job resource from being
		// created. The expiry interface is handed to the resource so later stages can check it.
		if (serverExpiryInterface.isExpired()) {
			Log4jSupport.log(logger, "fatal", LOG_CATEGORY, 
					CLASSNAME, "createJobResource", "Bus server creating new job resource, but the Server's license has expired.");
		}
		// The source must be a SocketChannel, otherwise the cast throws ClassCastException.
		return new SocketChannelBusMessageJobResourceImpl((SocketChannel)source, reader, serverExpiryInterface);
	}
	/**
	 * Start the server accepting connections.
	 */
	@Override
	public void start() {
		super.start();
	}
	
	/**
	 * Shut down the server. Overrides the stop method from GenericServer.
	 * 
	 * @see com.jalleria.nio.genericserver.GenericServer
	 * @param affirmClosed whether to wait until the listener port can be bound again
	 */
	@Override
	public void stop(final boolean affirmClosed) {
		// The loop thread and workers are released before shutdown is set and the listener is
		// closed.
		loopThread = null;
		workers.close();
		((DynamicConfigurationInterface)config).deregisterDynamicConfigurationListener(this);
		
		// Shut it down.
		try {
			shutdown = true;
			
			if (serverSockChan != null) {
				// Shut down the accept Selector.
				if (acceptSelector != null) {
					// The wakeup unblocks any thread waiting in select before the selector is
					// closed beneath it.
					acceptSelector.wakeup();
					acceptSelector.close();
				}
				
				// Shut down the server socket channel and socket. 
				serverSockChan.socket().close();
				serverSockChan.close();
				serverSockChan = null;


				// Doing this socket accepted behaviour
				// just so that I can ensure it is shutdown.
				if (affirmClosed) {
					// Binding the same port succeeds only once the old listener has released it,
					// so this loop spins until the port is free. There is no retry limit or delay;
					// it stops only when a bind succeeds. An IOException from open or from host
					// lookup leaves the loop and is caught below.
					boolean carryOnTrying = true;
					while (carryOnTrying) {
						serverSockChan = 
							ServerSocketChannel.open();
						serverSockChan.configureBlocking(false);
						InetAddress lh = 
							InetAddress.getByName(InetAddress.getLocalHost().getHostName());
						try {
							InetSocketAddress isa = 
								new InetSocketAddress(lh, port);
							serverSockChan.socket().bind(isa);
							carryOnTrying = false;
						} catch (IOException e) {
							// We are still sort of listening!
							serverSockChan.close();
						}
					}
					// The probe socket exists only to prove the port is free, so it is closed
					// straight away.
					serverSockChan.socket().close();
					serverSockChan.close();
					serverSockChan = null;
				}
			}
			// The reader is aborted only if the earlier steps threw nothing, because an
			// IOException skips this step.
			if (reader != null) {
				reader.abortReader();
			}
		}
		catch (IOException e) {
			Log4jSupport.log(logger, "error", LOG_CATEGORY, 
					CLASSNAME, "stop", "Error stopping server - " + e.getMessage());
			System.err.println("Error stopping: " + e.getMessage());
		}
	}
	
	/**
	 * Gets the configuration instance.
	 * 
	 * @return BusServiceConfigurationInterface
	 */
	public BusServiceConfigurationInterface getConfig() {
		return config;
	}

	/**
	 * Sets the configuration instance.
	 * 
	 * @param config the configuration instance.
	 */
	public void setConfig(final BusServiceConfigurationInterface config) {
		this.config = config;
		((DynamicConfigurationInterface)this.config).registerDynamicConfigurationListener(this);
	}
	
	/**
	 * A method for obtaining the start up message.
	 * 
	 * @return the message
	 */
	protected String getStartupMessage() {
		String msg = "DRADERA Bus Server " + Version.getVersion() + "\n";
		msg += "Listening on port " + config.getListenerPort() + "\n";
		msg += "Maximum Bus Sessions " + config.getMaxBusSessions() + "\n";
		msg += "Maximum Kernels " + config.getMaxKernels() + "\n";
		msg += "Bus Read Select Timeout " + config.getBusReadSelectTimeout() + "\n";
		// An expiry time of 0 means the license has no expiry. Any other value is treated as epoch
		// milliseconds and formatted with the host's default time zone.
		if (BusManager.getExpiryTime() != 0) {
			Date d = new Date(BusManager.getExpiryTime());
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z");
			msg += "DRADERA Bus Server license expiry date is " 
				+ sdf.format(d) + " on this host.\n";
		} else {
			msg += "DRADERA Bus Server licensed indefinitely on this host.\n";
		}
		return msg;
	}
	
	/**
	 * Updates the maximum worker count when the maximum bus sessions setting changes.
	 * 
	 * @param bsi the basic configuration instance
	 */
	@Override
	public void configurationChanged(final BasicConfigurationInterface bsi) {
		BusServiceConfigurationInterface bsci = (BusServiceConfigurationInterface)bsi;
		// The worker limit changes only when the bus session setting differs from the current
		// maxWorkers, so repeated identical notifications cause no resize.
		if (maxWorkers != bsci.getMaxBusSessions()) {
			workers.setMaxWorkers(bsci.getMaxBusSessions());
		}
	}
}
