package com.jalleria.dradera.openclient.servlet;

/**
 * Timed out poll controller
 * - periodically update the delay parameter
 */
public class TimedOutPollController implements IPollController{

	// max delay of 8 seconds
	final static int MAX = 8000;
	final static int MIN = 250;
	final static int REPEATS_MAX = 4;
	
	// number of calls since the delay was last increased
	int repeat = 0;
	
	int delay = 0;
	
	
	@Override
	public int getDelay() {
		return delay;
	}
	
	@Override
	public void incDelay() {
		// The delay grows only every REPEATS_MAX calls: 0, then 250, 500, 1000 and so on, capped
		// at 8000 ms.
		repeat++;
		if (repeat >= REPEATS_MAX) {
			repeat = 0;
			if (delay == 0) {
				delay = MIN;
			} else {
				delay *= 2;
				delay = Math.min(delay, MAX);
			}
		}

	}

	@Override
	public void reset() {
		repeat = 0;
		delay = 0;
	}

	@Override
	public int getReadTimeout() {
		// Constant read timeout returned to the poller.
		return 10;
	}

	@Override
	public boolean isPolling() {
		return true;
	}
}
