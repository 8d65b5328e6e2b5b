package com.jalleria.utils.pool;

import java.util.Timer;

/**
 * A pool whose idle items are freed by a timer
 */
public interface TimedPoolInterface extends PoolInterface {

	public Timer getTimer();

	public void setTimer(Timer timer);

	public int getIdleTime();

	/**
	 * Returns a long, so a millisecond count beyond the int range still fits.
	 */
	public long getIdleTimeMillis();

	public void setIdleTime(int idleTime);
}
