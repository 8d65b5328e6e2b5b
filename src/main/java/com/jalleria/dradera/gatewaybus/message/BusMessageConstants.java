package com.jalleria.dradera.gatewaybus.message;

/**
 * Status codes as int and as matching decimal strings. Each _STR value must stay equal to its int
 * twin.
 */
public class BusMessageConstants 
{

	/*
	    *
	    * Daemon status codes - return status authentication message
	    * 

		0    End of session
	   -1    Rejected - No free clients
	   -2    Rejected - No free servers
	   -3    Rejected - Failed on environment
	   -4    Rejected - No free securities
	   -5    Rejected - Number of environments exceeds limit
	   -6    Rejected - Number of APIs exceeds limit
	   -7    Rejected - Number of securities exceeds licenced usage
	   -8    Rejected - Password expired
	   -9    There were kernels still running that have now aborted
	  -10    No memory to start kernel from worker socket
	  -11    Kernel worker multiplexer died on invalid FUNCTION
	  -12    lost comms with kernel worker or multiplexer

	-1024 : communication error with the kernel worker process
	-1025 : invalid state of kernel worker process
	-1026 : kernel worker server side exception
	-1027 : timeouts thrown by server side puts in readers' queues or 
	* thrown by send tuples on client side.
    -1028 : license has expired


	    *
	    */


	public static final int DSTAT_ENDOFSESSION     = 0;
	/**
	 * Daemon rejection and failure codes run from -1 to -12, and 0 means end of session.
	 */
	public static final int DSTAT_BUSYCLIENTS      = -1;
	public static final int DSTAT_BUSYKERNELS      = -2;
	public static final int DSTAT_BUSYENVS         = -3;
	public static final int DSTAT_BUSYSECS         = -4;
	public static final int DSTAT_LONGENV          = -5;
	public static final int DSTAT_LONGAPI          = -6;	
	public static final int DSTAT_LONGSYSSEC       = -7;
	public static final int DSTAT_SYSPASSWD        = -8;
	public static final int DSTAT_FORK             = -9;
	public static final int DSTAT_NOMEM           = -10;
	public static final int DSTAT_BADFUN          = -11;
	public static final int DSTAT_KERNCOMMS       = -12;
	
	/**
	 * These are positive task error codes, kept apart from the negative daemon statuses.
	 */
	public static final int TSKERR				  = 100;
	public static final int TSKERR_LICENSE		  = 124;

	
	/**
	 * The kernel worker codes run from -1024 to -1028, well clear of the small daemon codes.
	 */
	public static final int DSTAT_KERNEL_WORKER_COMMS_ERROR   = -1024;
	public static final int DSTAT_KERNEL_WORKER_INVALID_STATE = -1025;
	public static final int DSTAT_KERNEL_WORKER_EXCEPTION     = -1026;
	public static final int DSTAT_KERNEL_WORKER_TIMEOUT       = -1027;
	public static final int DSTAT_LICENSE_EXPIRED             = -1028;


	/**
	 * String forms of the same codes, for comparison with status fields, which travel as strings.
	 */
	public static final String DSTAT_KERNEL_WORKER_COMMS_ERROR_STR   = "-1024";
	public static final String DSTAT_KERNEL_WORKER_INVALID_STATE_STR = "-1025";
	public static final String DSTAT_KERNEL_WORKER_EXCEPTION_STR     = "-1026";
	public static final String DSTAT_KERNEL_WORKER_TIMEOUT_STR       = "-1027";
	public static final String DSTAT_LICENSE_EXPIRED_STR             = "-1028";
	public static final String TSKERR_LICENSE_STR 					 = "124";

	
	public static final String DSTAT_ENDOFSESSION_STR     = "0";
	public static final String DSTAT_BUSYCLIENTS_STR      = "-1";
	public static final String DSTAT_BUSYKERNELS_STR      = "-2";
	public static final String DSTAT_BUSYENVS_STR         = "-3";
	public static final String DSTAT_BUSYSECS_STR         = "-4";
	public static final String DSTAT_LONGENV_STR          = "-5";
	public static final String DSTAT_LONGAPI_STR          = "-6";	
	public static final String DSTAT_LONGSYSSEC_STR       = "-7";
	public static final String DSTAT_SYSPASSWD_STR        = "-8";
	public static final String DSTAT_FORK_STR             = "-9";
	public static final String DSTAT_NOMEM_STR           = "-10";
	public static final String DSTAT_BADFUN_STR          = "-11";
	public static final String DSTAT_KERNCOMMS_STR       = "-12";

	
	/**
	 * Upper bound on environment name length.
	 */
	public static final int MAX_ENV_NAME_LENGTH = 50;

}
