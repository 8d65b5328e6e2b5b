/*
 * Wraps one connected kernel process for the pool. It holds the messaging pair, the process
 * handle, the response limit and a timer, and it registers itself as a message acceptor. reset
 * logs and defers to the base class, while terminate drops the messaging references and kills the
 * process.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.util.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DRADERAKernelImpl extends DRADERAKernelBase {

	protected static final Logger logger = LogManager.getLogger(DRADERAKernelImpl.class.getCanonicalName());


	private static final String CLASSNAME = "DRADERAKernelImpl";
	private static final String LOG_CATEGORY = "Gateway Kernel";

	private Killable pro;

	public DRADERAKernelImpl (MessageFactoryInterface mfi, MessageAcceptorInterface mai, Killable pro, int maxKernelResponseTimeMillis, Timer kernelTimer) {
		// The cast requires mfi to be a KernelDaemonMessageFactoryInterface, and any other factory
		// fails here with ClassCastException.
		this.kernelMessageFactory = (KernelDaemonMessageFactoryInterface) mfi;
		this.kernelMessageAcceptor = mai;

		this.pro = pro;

		this.kernelTimer = kernelTimer;

		this.maxKernelResponseTimeMillis = maxKernelResponseTimeMillis;

		// Registration comes last, so this is handed to the factory only after every field is set.
		mfi.registerMessageAcceptor(this);

	}

	public DRADERAKernelImpl (MessageFactoryInterface mfi, MessageAcceptorInterface mai, Killable pro, int maxKernelResponseTimeMillis) {
		// Without a timer argument, each kernel gets its own new Timer rather than the factory's
		// shared one.
		this (mfi, mai, pro, maxKernelResponseTimeMillis, new Timer());
	}

	public DRADERAKernelImpl (MessageFactoryInterface mfi, MessageAcceptorInterface mai, Killable pro) {
		this (mfi, mai, pro,MAX_KERNEL_RESPONSE_TIME_MILLIS_DEFAULT);
	}


	public synchronized void reset() {

		Log4jSupport.log (logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "reset", "" + this + " being reset back into pool ");

		// A retired kernel is only logged here, and the base reset still runs for it.
		if (isRetired()) {
			//the kernel has been retired
			Log4jSupport.log (logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "reset", "" + this + " KernelImpl is bad.  Being removed from pool. ");
			
		}

		super.reset();		
	}

	public int terminate () {

		Log4jSupport.log (logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "reset", "" + this + " terminating ");

		kernelMessageFactory = null;
		kernelMessageAcceptor = null;

		// The process is killed only when a handle was given, and 0 is returned either way.
		if (pro!=null) {
			pro.kill();
		}

		return 0;
	}

}
