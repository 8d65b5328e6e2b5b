package com.jalleria.dradera.kernel;

/**
 * An interface that provides methods to run a kernel process.
 * {@link DRADERAKernelExecutableImpl} is an example of a {@link DRADERAKernelExecutableInterface}
 * that executes a command line DRADERA kernel.
 */
public interface DRADERAKernelExecutableInterface extends Killable {

	/**
	 * @return true if process is running
	 */
	public boolean isRunning();

	/**
	 * @return the return code of the hosted {@link Process}
	 *
	 * @throws DRADERAKernelRunningException if the process is still executing
	 */
	public int getExitValue() throws DRADERAKernelRunningException;

	/**
	 * Transparently execute the process
	 *
	 *  @throws DRADERAKernelExecutableException if error occurs while execing process
	 */
	public void execute() throws DRADERAKernelExecutableException;

}
