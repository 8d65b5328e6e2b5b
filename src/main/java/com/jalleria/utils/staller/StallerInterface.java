package com.jalleria.utils.staller;

/**
 *
 * Base Interface for Objects that can stall an application.
 * The Interface does not specify a fixed time that the implementation should stall for, this allows the implementing class to decide how long,
 * depending on the policy of the implementing class.
 */
public interface StallerInterface {

    /**
     *
     * Execute the stall
     * The execute can be executed repeatedly, but the
     * implementing class can choose to stall for a given period each
     * iteration (e.g. 1 second each time) or
     * dynamically adjust the stall depending how often it is invoked (it may reduce the amount of stalling depending on the time between invocations)
     *
     * @return the length of time that the implemented system was stalled for. The implementing should mesure the time taken to actually stall as this may vary accirding to the underlying implementation
     */

    public long stall();
}
