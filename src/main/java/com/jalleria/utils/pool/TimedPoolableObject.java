package com.jalleria.utils.pool;

import java.util.TimerTask;

/**
 * a timed poolable object is an object that uses time out.
 * Whenever this object is grabbed, the timer is cancelled.
 * When the object is reset it restarts the timer. After the
 * time elapses the object frees its resources.    
 * 
 */
public abstract class TimedPoolableObject extends PoolableObject {
	
	/**
	 * the inactivity timer timer task
	 */
	protected TimerTask inactivityTimer;

	/**
	 * The timer is cancelled only after the grab succeeds, so a failed grab leaves a running timer
	 * untouched.
	 */
	public synchronized void grab() throws PoolException {
		super.grab();
		//cancel any timer which may prematurely free the resources of this item
		cancelTimer();
		//now we can safely use the resources
	}
	
	public synchronized void reset() {
		//we are no longer in use and so allow next process waiting for this
		//object to access resources
		super.reset();
		//start tracking for inactivity
		startTimer();
	}
	
	/**
	 * Cancel the inactivity timer
	 */
	private void cancelTimer() {
		if (inactivityTimer != null) {
			inactivityTimer.cancel();
			inactivityTimer = null;
		}
	}
	
	/**
	 * Marks a free item in use so that no grab can take it; false if it is already in use.
	 */
	synchronized boolean claimIdle() {
		if (inUse) {
			return false;
		}
		inUse = true;
		return true;
	}
	
	/**
	 * Start the inactivity timer
	 */
	private void startTimer() {
		//kick off the inactivity recovery mechanism which will recover it
		//in case of inactivity
		PoolInterface bp = getParentPool();
		// The timer runs only when the parent pool is a TimedPoolInterface; an item with no parent
		// pool never times out.
		if (bp != null && bp instanceof TimedPoolInterface) {
			//create the inactivity timer
			inactivityTimer = new TimedPoolableObjectTimerTask(this);
			//schedule the inactivity timer task
			((TimedPoolInterface)bp).getTimer().schedule(inactivityTimer, 
					((TimedPoolInterface)bp).getIdleTimeMillis());
		}
	}

	
	/**
	 * An internal simple timer task which belongs to this timed poolable object
	 * and cleans up the pool item if it has been inactive for the inactivity time
	 *
	 */
	class TimedPoolableObjectTimerTask extends TimerTask {
		
		/**
		 * A free item the task frees must be removed first so that get() cannot grab an item whose
		 * resources are gone.
		 */
		TimedPoolableObject target;
		
		public TimedPoolableObjectTimerTask(TimedPoolableObject poolableObject) {
			setTarget(poolableObject);
		}
		
		/**
		 * The run method of this timer task. If the object buffer is not in 
		 * use we remove it from the pool (if it has a pool set) and release
		 * its resources. 
		 */
		public void run() {
			//prevent resources being freed while the buffer is being
			//used
			if (target.claimIdle()) {
				//free resources
				if (target.getParentPool() != null) {
					// The item was claimed under its lock, so a grab cannot slip in after the
					// inUse check; the pool is called without that lock held.
					target.getParentPool().remove(target);
				}
				//so the pool cannot find it and it is not waiting unnecesarily 
				target.setParentPool(null);
				//now we can free its resources
				target.freeResources();
			}
		}
		
		/**
		 * @return the target
		 */
		public TimedPoolableObject getTarget() {
			return target;
		}

		/**
		 * @param target the target to set
		 */
		public void setTarget(TimedPoolableObject target) {
			this.target = target;
		}
	}
}
