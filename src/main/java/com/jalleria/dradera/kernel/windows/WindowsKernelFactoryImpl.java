package com.jalleria.dradera.kernel.windows;

import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.dradera.kernel.DRADERAKernelCreationException;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationException;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface;
import com.jalleria.dradera.kernel.DRADERAKernelInterface;
import com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface;
import com.jalleria.dradera.kernel.windows.config.WindowsKernelConfigurationInterface;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolableObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WindowsKernelFactory implementation: used to create kernel instances of kernel 'setup', into which
 * all connection info is encapsulated.
 */
public class WindowsKernelFactoryImpl implements DRADERAKernelFactoryInterface
{

  /**
   * The reader shared by all kernels created by this factory to service their
   * socket channels
   */
  private GenericReader reader;

  /**
   * Package-private and handed unchanged to every kernel this factory creates.
   */
  WindowsKernelConfigurationInterface config;

  // Kernel Purge TimeoutTimerTask
  private TimerTask kernelPurgeTimeoutTimerTask = null;

  /** Timer queue for kernel timeout responses * */
  Timer timeoutTimer = new Timer();

  /** Default Kernel purge timer queue interval is 120 seconds */
  public static int KERNEL_PURGE_TIMERQUEUE_INTERVAL_MILLIS_DEFAULT = 120000;

  /** Kernel purge timer queue interval in milliseconds */
  protected int kernelPurgeTimerQueueIntervalMillis = KERNEL_PURGE_TIMERQUEUE_INTERVAL_MILLIS_DEFAULT;

  /**
   * WindowsKernelFactory.
   * 
   * @param config
   *          the Windows kernel configuration
   * @throws DRADERAKernelFactoryCreationException
   */
  public WindowsKernelFactoryImpl(WindowsKernelConfigurationInterface config)
    throws DRADERAKernelFactoryCreationException
  {
    // Create a generic reader to do all the dirty work
    try
    {
      this.config = config;
      // Every kernel from this factory registers its channel with this one reader, so it must be
      // running before the first createKernel call.
      reader = new GenericReader(config.getReadSelectTimeout());
      reader.start();
    }
    catch (IOException e)
    {
      // The IOException is kept as the cause here, unlike the message-only wrapping in createItem.
      throw new DRADERAKernelFactoryCreationException(
        "Cannot create GenericReader for WindowsKernelFactoryImpl", e);
    }
    // A negative configured interval keeps the 120000 ms default, while zero is accepted and
    // disables purging below.
    if (config.getKernelTimerQPurgeIntervalMillis() >= 0)
    {
      this.kernelPurgeTimerQueueIntervalMillis = config
        .getKernelTimerQPurgeIntervalMillis();
    }
    // With an interval of 0 no purge task is scheduled, and kernelPurgeTimeoutTimerTask stays
    // null, which shutdown checks for.
    if (this.kernelPurgeTimerQueueIntervalMillis > 0)
    {
      this.kernelPurgeTimeoutTimerTask = new KernelPurgeTimeoutTimerTask(this);
      // The first purge runs one interval after construction and then repeats at that fixed delay,
      // e.g. every 120 s with the default.
      timeoutTimer.schedule(kernelPurgeTimeoutTimerTask,
        this.kernelPurgeTimerQueueIntervalMillis,
        this.kernelPurgeTimerQueueIntervalMillis);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface#createKernel()
   */
  @Override
  public DRADERAKernelInterface createKernel()
    throws DRADERAKernelCreationException
  {
    // Each kernel shares this factory's reader and timer, so one factory's kernels all depend on
    // this factory's lifetime.
    return new WindowsKernelImpl(config, reader, timeoutTimer);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jalleria.utils.pool.PoolManagedObjectFactoryInterface#shutdown()
   */
  @Override
  public void shutdown()
  {
    // Shutdown the reader used to manage our kernel sockets
    this.reader.abortReader();

    // Force the kernelPurgeTimeoutTimerTask to perform one more time just
    // before
    // shutting down
    if (this.kernelPurgeTimeoutTimerTask != null)
    {
      // cancel stops any future scheduled runs; run is then called directly on the shutting-down
      // thread for one last purge.
      this.kernelPurgeTimeoutTimerTask.cancel();
      this.kernelPurgeTimeoutTimerTask.run();
      // Clearing the field makes a second shutdown skip this block.
      this.kernelPurgeTimeoutTimerTask = null;
    }
    // Stop the timer thread shared with the kernels created by this factory
    this.timeoutTimer.cancel();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface#getKernelConfig()
   */
  @Override
  public DRADERAKernelBaseConfigurationInterface getKernelConfig()
  {
    return this.config;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.jalleria.utils.pool.PoolableObjectFactoryInterface#createItem()
   */
  public PoolableObject createItem() throws PoolException
  {
    try
    {
      // The cast assumes the kernel returned by createKernel also implements PoolableObject;
      // otherwise a ClassCastException escapes uncaught.
      return (PoolableObject) this.createKernel();
    }
    catch (DRADERAKernelCreationException e)
    {
      // Only the message survives; the cause is not attached.
      throw new PoolException(e.getMessage());
    }
  }

  /**
   * Purges cancelled tasks from the kernel timeout Timer queue
   */
  public void purgeTimerTask()
  {
    // Timer.purge removes tasks that have been cancelled from the queue so they stop holding
    // memory until their scheduled time.
    this.timeoutTimer.purge();
  }

  /**
   * The purge TimerTask: it simply forces the TimerQueue to be purged
   * delegating the work back to the factory to do the purge
   */
  class KernelPurgeTimeoutTimerTask extends TimerTask
  {

    /**
     * Holds the factory explicitly although the inner class already has an enclosing instance.
     */
    WindowsKernelFactoryImpl target;

    /**
     * Constructor
     * 
     * @param target
     *          The factory whose timer queue is to be purged
     */
    public KernelPurgeTimeoutTimerTask(WindowsKernelFactoryImpl target)
    {
      this.target = target;
    }

    public void run()
    {
      target.purgeTimerTask();
    }
  }

}
