package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * {@link DRADERAKernelExecutableInterface} implementation.
 * 
 * 
 */

public class DRADERAKernelExecutableImpl implements DRADERAKernelExecutableInterface {

	private String[] environ;
	private String[] cmdArray;

	private BufferedReader stdout;
	private BufferedReader stderr;
	private InputStream stdin;
	/**
	 * Null until execute succeeds and set back to null by kill, which blocks a second execute on
	 * the same instance.
	 */
	private Process p;
	private boolean killed;


	/**
	 * {@link DRADERAKernelConfigurationInterface} is used to specify the
	 * environment and executable parameter array
	 * 
	 * @param config used to specify the environment and the executable
	 * @param kPort the port that the KernalFactoryServer is listening on
	 */
	public DRADERAKernelExecutableImpl (int sid, DRADERAKernelConfigurationInterface config, int kPort) {
		String[] preParams;
		String[] postParams;
		environ = config.getKernelEnvironment();

		preParams = config.getKernelPreArgArray();
		postParams = config.getKernelPostArgArray();

		int index = 0;
		// Four fixed slots: the kernel path plus the SESSION, PORT and CONFIG arguments. With 2
		// pre and 1 post arguments the array holds 7 entries.
		int noOfParams = 4;

		if (!(preParams == null)) {
			noOfParams += preParams.length;
		}

		if (!(postParams == null)) {
			noOfParams += postParams.length;
		}

		cmdArray = new String[noOfParams];			

		// The executable comes first, then pre arguments, then the three session arguments, then
		// post arguments.
		cmdArray[index++] = config.getKernelPath();

		if (!(preParams == null)) {
			for (int i=0 ; i< preParams.length ;i++) {
				cmdArray[index++] = preParams[i];
			}
		}

		// The kernel uses these to connect back to the factory server on kPort and identify itself
		// by session id.
		cmdArray[index++] = "/SESSION:" + sid;
		cmdArray[index++] = "/PORT:" + kPort;
		cmdArray[index++] = "/CONFIG:" + config.getConfigurationName();

		if (!(postParams == null)) {
			for (int i=0 ; i< postParams.length ;i++) {
				cmdArray[index++] = postParams[i];
			}
		}

	}


	/**
	 * {@inheritDoc}
	 */
	public void execute() throws DRADERAKernelExecutableException {

		if (p != null) {
			throw new DRADERAKernelExecutableException("Instance already in use");
		}

		killed = false;
		Runtime rt = Runtime.getRuntime();

		try {
			// An empty environment array makes the child inherit this JVM's environment instead of
			// starting with none.
			if (environ.length > 0) {
				p = rt.exec(cmdArray, environ);
			} else {
				p = rt.exec(cmdArray);
			}

			stdout = new BufferedReader (new InputStreamReader(p.getInputStream()));
			stderr = new BufferedReader (new InputStreamReader(p.getErrorStream()));
			// This holds the process output stream again, not its input.
			stdin = p.getInputStream(); 


		} catch (IOException e) {
			// Destroying a partly started process keeps it from being left running when the
			// streams cannot be set up.
			if (p!=null) {
				p.destroy();
			}

			throw new DRADERAKernelExecutableException(e.getMessage());	
		} catch (SecurityException e) {
			throw new DRADERAKernelExecutableException(e.getMessage());
		}

		//try to detect to see if the process exited immediately, e.g. because of a bad commandline

		try {
			// exitValue throws IllegalThreadStateException while the process runs, so reaching the
			// next line means it has already exited.
			p.exitValue();

			String errString = "";
			String outString = "";
			try {
				// Only output already buffered is collected; ready() avoids blocking on a pipe
				// that has no more data.
				while (stderr.ready()) {
					errString += stderr.readLine() + "\r\n";
				}
				while (stdout.ready()) {
					outString += stdout.readLine() + "\r\n";
				}
			} catch (IOException io) {

			}

			throw new DRADERAKernelExecutableException("Kernel executable died immediately. " + errString + outString);

		}catch (IllegalThreadStateException e) {
			// process is still running
		}

	}


	/**
	 * {@inheritDoc}
	 * 
	 * <b>*NOTE - after this method is called, this object cannot be used again.</b>
	 * 
	 * A new {@link DRADERAKernelExecutableInterface} must be created to perform another execute() method call
	 */
	public void kill() {

		// Calling kill more than once, or before execute, does nothing.
		if  (p != null) {
			p.destroy();
			killed = true;
			p = null;
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public int getExitValue() throws DRADERAKernelRunningException {

		try {
			// Throws NullPointerException if execute never succeeded or kill has already cleared
			// the process.
			return p.exitValue();
		} catch (IllegalThreadStateException e) {
			throw new DRADERAKernelRunningException("Kernel is running");
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Returns false if the process has not been started or has exited.
	 * 
	 * A call to {@link #kill()} will also cause this method to return false.
	 */
	public boolean isRunning() {
		// The killed flag reports false right after kill without checking the process.
		if (killed) {
			return false;
		} else {
			try {
				if (p == null) {
					return false;
				}

				p.exitValue();
			} catch (IllegalThreadStateException e) {
				// No exit value yet means the process is still running.
				return true;
			}
			return false;
		}
	}


}
