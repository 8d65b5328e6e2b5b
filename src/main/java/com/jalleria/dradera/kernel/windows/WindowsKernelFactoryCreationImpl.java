/*
 * Turns a generic configuration into a Windows kernel factory. It wraps the configuration in a
 * WindowsKernelConfigurationInterfaceFactoryImpl, builds the Windows-specific configuration from
 * it and hands that to a new WindowsKernelFactoryImpl, whose constructor starts the shared reader
 * and schedules the purge timer.
 */
package com.jalleria.dradera.kernel.windows;

import com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationException;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationInterface;
import com.jalleria.dradera.kernel.DRADERAKernelFactoryInterface;
import com.jalleria.dradera.kernel.windows.config.WindowsKernelConfigurationInterfaceFactoryImpl;
import com.jalleria.dradera.kernel.windows.config.WindowsKernelConfigurationInterfaceFactoryInterface;
import com.jalleria.utils.config.BasicConfigurationInterface;

/**
 * The implementation of the {@link DRADERAKernelFactoryCreationInterface}
 * interface which is specific to the Windows socket paradigm.
 */
public class WindowsKernelFactoryCreationImpl implements DRADERAKernelFactoryCreationInterface
{

  /*
   * (non-Javadoc)
   * 
   * @see com.jalleria.dradera.kernel.DRADERAKernelFactoryCreationInterface#
   * createFactory(com.jalleria.utils.config.BasicConfigurationInterface)
   */
  @Override
  public DRADERAKernelFactoryInterface createFactory(BasicConfigurationInterface config)
    throws DRADERAKernelFactoryCreationException
  {
    // This is built outside the try block, so anything its constructor throws is passed on as it
    // is and is not converted.
    WindowsKernelConfigurationInterfaceFactoryInterface configFactory = new WindowsKernelConfigurationInterfaceFactoryImpl(
      config);
    try
    {
      // Both building the configuration and constructing the factory, which starts the reader, run
      // inside the try block.
      return new WindowsKernelFactoryImpl(configFactory
        .createConfiguration());
    }
    catch (Exception e)
    {
      // Only the message text of the caught exception is carried over; the exception itself is not
      // attached as a cause.
      throw new DRADERAKernelFactoryCreationException(e.getMessage());
    }
  }
}
