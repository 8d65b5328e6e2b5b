package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface;
import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;
import com.jalleria.dradera.kernel.server.DRADERAKernelFactoryServerCreationInterface;
import com.jalleria.dradera.kernel.server.DRADERAKernelFactoryServerInterface;
import com.jalleria.dradera.kernel.session.KernelSessionIdGenerationImpl;
import com.jalleria.dradera.kernel.session.KernelSessionIdGenerationInterface;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolableObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * {@link DRADERAKernelFactoryInterface} implementation.
 * 
 *
 * This implementation maintains its state (ACTIVE or SHUTDOWN) as it starts and stops.
 */
public class DRADERAKernelFactoryImpl implements DRADERAKernelFactoryInterface {

	/**
	 * Default timer task interval - 2 mins.
	 */
	public static int KERNEL_PURGE_TIMERQUEUE_INTERVAL_MILLIS_DEFAULT = 120000;

	public static final int ACTIVE_STATE = 0;
	public static final int SHUTDOWN_STATE = 1;

	/**
	 * Replaced by the configured interval when that is zero or more; zero turns purging off.
	 */
	protected int kernelPurgeTimerQueueIntervalMillis = KERNEL_PURGE_TIMERQUEUE_INTERVAL_MILLIS_DEFAULT;

	protected static final String ERR_INVALID_STATE = "DRADERAKernelFactoryImpl is in SHUTDOWN_STATE";
	protected static final String ERR_UNABLE_TO_START_SERVER = "Unable to start server";
	protected static final String ERR_CONFIG_IS_NULL = "DRADERAKernelConfigurationInterface is null";
	protected static final String ERR_SCI_IS_NULL = "DRADERAKernelFactoryServerCreationInterface is null";
	protected static final String ERR_KECI_IS_NULL = "DRADERAKernelExecutableInterfaceCreationInterface is null";


	private DRADERAKernelFactoryServerInterface server;

	private int currentState;


	private Timer kernelTimer;


	private KernelSessionIdGenerationInterface sidGenerator = new KernelSessionIdGenerationImpl();
	private DRADERAKernelConfigurationInterface config;
	private DRADERAKernelExecutableInterfaceCreationInterface kernelExecutableInterfaceCreator = new DRADERAKernelExecutableInterfaceCreationImpl();
	/**
	 * Set in the constructor instead of at the declaration, unlike the other creators.
	 */
	private DRADERAKernelConnectionHandlerInterfaceCreationInterface kernelConnectionHandlerInterfaceCreator;
	private DRADERAKernelInterfaceCreationInterface kernelInterfaceCreator = new DRADERAKernelInterfaceCreationImpl();

	private TimerTask kernelPurgeTimeoutTimerTask = null;


	/**
	 * Create the kernel factory with the kernel configuration interface and the ServerCreationInterface for the {@link DRADERAKernelFactoryServerInterface}
	 * @param config
	 * @param serverCreationInterface
	 * @throws DRADERAKernelFactoryCreationException
	 */
	public DRADERAKernelFactoryImpl(DRADERAKernelConfigurationInterface config, DRADERAKernelFactoryServerCreationInterface serverCreationInterface) throws DRADERAKernelFactoryCreationException {

		if (config == null) {
			throw new DRADERAKernelFactoryCreationException(ERR_CONFIG_IS_NULL);
		}

		this.config = config;

		kernelConnectionHandlerInterfaceCreator = new DRADERAKernelConnectionHandlerInterfaceCreationImpl();

		if (serverCreationInterface == null) {
			throw new DRADERAKernelFactoryCreationException(ERR_SCI_IS_NULL);
		}

		try {
			// The server must be running before any kernel starts, because each kernel connects
			// back to its port.
			server = serverCreationInterface.createKernelFactoryServer(config);

			server.start();

		}catch (IOException e) {
			throw new DRADERAKernelFactoryCreationException(e.getMessage());
		}



		// The timer is created even when purging is off, because it is passed to every kernel
		// created here.
		kernelTimer = new Timer();		

		// A negative configured interval keeps the two-minute default.
		if (this.config.getKernelTimerQPurgeIntervalMillis() >= 0) {
			kernelPurgeTimerQueueIntervalMillis = this.config.getKernelTimerQPurgeIntervalMillis();
		}

		if (kernelPurgeTimerQueueIntervalMillis > 0) {		

			kernelPurgeTimeoutTimerTask = new KernelPurgeTimeoutTimerTask(this);

			// Purging removes cancelled tasks that kernels have left on the shared timer queue, so
			// they are not kept until their time comes.
			kernelTimer.schedule(kernelPurgeTimeoutTimerTask, kernelPurgeTimerQueueIntervalMillis, kernelPurgeTimerQueueIntervalMillis);
		}		

		// The state is set only after every step succeeds; any exception above leaves no usable
		// factory.
		currentState = ACTIVE_STATE;

	}



	/**
	 * <p>Create a {@link DRADERAKernelInterface}. The creation involves these steps that must all succeed to avoid an exception
	 * 
	 * <ol type=1>
	 * <li>Instanciate a {@link DRADERAKernelExecutableInterface} for the DRADERA kernel executable.
	 * 
	 * <li>Instanciate a {@link DRADERAKernelConnectionHandlerInterface} and add it to the server, so that it can
	 * pick up the connection that the DRADERA executable makes back to us.
	 * 
	 * <li>Call {@link DRADERAKernelExecutableInterface#execute()} to actually start the process.
	 * 
	 * <li>Call {@link DRADERAKernelConnectionHandlerInterface#waitForConnection()}, which blocks until the
	 * executable has connected back.
	 * 
	 * <li>Create the {@link DRADERAKernelInterface} from the message factory and acceptor of the connection handler.
	 * </ol>
	 */
	public DRADERAKernelInterface createKernel() throws DRADERAKernelCreationException {

		/*
		 * Firstly check that the PKFI is in the ACTIVE state
		 */

		if (currentState == ACTIVE_STATE) {	

			DRADERAKernelInterface kernel = null;

			// One session id ties together the command line, the connection handler key and the
			// store lookup.
			int sid = sidGenerator.getSessionId();

			//create the DRADERA executable
			DRADERAKernelExecutableInterface pro = kernelExecutableInterfaceCreator.createDRADERAKernelExecutable (sid, config, server.getPort());


			//create the connection handler and add it to the store
			DRADERAKernelConnectionHandlerInterface p4ch = kernelConnectionHandlerInterfaceCreator.createDRADERAKernelConnectionHandler (sid, config.getKernelMaxStartupTimeMillis());

			try {
				// The handler is registered before the process starts, so an early connect-back
				// from the kernel finds it.
				server.addConnectionHandler(p4ch);
			} catch (DuplicateKeyException e) {
				throw new DRADERAKernelCreationException(e.getMessage());
			}

			try {

				pro.execute();

			} catch (DRADERAKernelExecutableException e) {
				// The handler added above stays in the server store when execute fails.
				pro.kill();

				throw new DRADERAKernelCreationException(e.getMessage());
			}


			//now wait for the connection...
			//if error, remove stuff from store


			try {
				p4ch.waitForConnection();
			} catch (DRADERAKernelCreationException e) {

				pro.kill();

				// Fetching the handler again removes it from the store, so a later kernel reusing
				// the session id is not rejected as a duplicate.
				p4ch = server.getConnectionHandler(sid +"");

				throw new DRADERAKernelCreationException (e.getMessage());


			}

			// by creating the kernel, we hand off this process over to the caller of this method

			kernel = kernelInterfaceCreator.createKernelInterface(p4ch.getMessageFactory(), p4ch.getMessageAcceptor(),pro, config.getKernelMaxResponseTimeMillis(), kernelTimer);

			return kernel;
		} else {
			throw new DRADERAKernelCreationException(ERR_INVALID_STATE);
		}

	}

	public void shutdown() {
		if (server != null) {
			// The server is stopped before the state changes; createKernel still checks only the
			// state, not the server.
			server.stop(true);
		}
		server = null;

		if (kernelPurgeTimeoutTimerTask != null) {
			kernelPurgeTimeoutTimerTask.cancel();
			// The task is cancelled first, then run once by hand so the timer queue is purged one
			// last time.
			kernelPurgeTimeoutTimerTask.run(); // run once more to purge the timer queue.
			kernelPurgeTimeoutTimerTask = null;
		}
		kernelTimer.cancel();

		currentState = SHUTDOWN_STATE;
	}

	public KernelSessionIdGenerationInterface getSidGenerator() {
		return sidGenerator;
	}
	public void setSidGenerator(KernelSessionIdGenerationInterface sidGenerator) {
		this.sidGenerator = sidGenerator;
	}

	public DRADERAKernelExecutableInterfaceCreationInterface getKernelExecutableInterfaceCreator() {
		return kernelExecutableInterfaceCreator;
	}
	public void setKernelExecutableInterfaceCreator(DRADERAKernelExecutableInterfaceCreationInterface kernelExecutableInterfaceCreator) {
		this.kernelExecutableInterfaceCreator = kernelExecutableInterfaceCreator;
	}

	public DRADERAKernelConnectionHandlerInterfaceCreationInterface getKernelConnectionHandlerInterfaceCreator() {
		return kernelConnectionHandlerInterfaceCreator;
	}
	public void setKernelConnectionHandlerInterfaceCreator(DRADERAKernelConnectionHandlerInterfaceCreationInterface kernelConnectionHandlerInterfaceCreator) {
		this.kernelConnectionHandlerInterfaceCreator = kernelConnectionHandlerInterfaceCreator;
	}

	public DRADERAKernelInterfaceCreationInterface getKernelInterfaceCreator() {
		return kernelInterfaceCreator;
	}
	public void setKernelInterfaceCreator(DRADERAKernelInterfaceCreationInterface kernelInterfaceCreator) {
		this.kernelInterfaceCreator = kernelInterfaceCreator;
	}

	public int getCurrentState() {
		return currentState;
	}

	public DRADERAKernelFactoryServerInterface getServer() {
		return server;
	}

	public PoolableObject createItem() throws PoolException {
			try {
				// Pool requests become kernel creations, and creation failures are rethrown as
				// PoolException with the message only.
				return (PoolableObject) createKernel();
			} catch (DRADERAKernelCreationException e) {
				throw new PoolException(e.getMessage());
			}
	}

	public DRADERAKernelBaseConfigurationInterface getKernelConfig() {
		return config;
	}

	/**
	 * Drops cancelled tasks from the shared kernel timer queue.
	 */
	public void purgeTimerTask () {
		kernelTimer.purge();
	}


	/**
	 * Runs on the timer thread at the purge interval and purges the timer that runs it.
	 */
	class KernelPurgeTimeoutTimerTask extends TimerTask{
		DRADERAKernelFactoryImpl target;

		public KernelPurgeTimeoutTimerTask (DRADERAKernelFactoryImpl target) {
			this.target = target;			
		}
		@Override
		public void run() {
			target.purgeTimerTask();

		}

	}

}
