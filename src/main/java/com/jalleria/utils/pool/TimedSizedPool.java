package com.jalleria.utils.pool;

import com.jalleria.utils.log.DefinedLevelSerialLogInterface;

import java.util.Timer;

/**
 * A pool with timed items
 * 
 */
public class TimedSizedPool extends SizedPool implements TimedPoolInterface {
	
	/**
	 * the idle time defined in milliseconds after which an item that has been
	 * reset and not grabbed again frees its resources
	 */
	protected long idleTime = 0;
	
	/**
	 * defines the default number of items to create at pool start
	 */
	protected static final int DEFAULT_INIT_POOL_SIZE = 0;

	/**
	 * defines the number of items to create at pool start - 0 means create 
	 * one as soon as it is grabbed (jit)
	 */
	protected int initialPoolSize = DEFAULT_INIT_POOL_SIZE;

	/**
	 * the timer for worker threads inactivity timeouts
	 */
	protected Timer timer;
	
	/**
	 * Stored for callers through getLog; this class never writes to it.
	 */
	private DefinedLevelSerialLogInterface log;
	
	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize) {
		this(itemCreator, maxPoolSize, new Timer(), 600, DEFAULT_INIT_POOL_SIZE);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 * @param idleTime the idle time before reset is called in seconds
	 * @param initPoolSize the size to create at pool start
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize, int idleTime, int initPoolSize) {
		this(itemCreator, maxPoolSize, new Timer(), idleTime, initPoolSize);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 * @param idleTime the idle time before reset is called in seconds
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize, int idleTime) {
		this(itemCreator, maxPoolSize, new Timer(), idleTime, DEFAULT_INIT_POOL_SIZE);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator) {
		this(itemCreator, new Timer(), 600);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param idleTimer
	 * @param idleTime
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator, Timer idleTimer, int idleTime) {
		super(itemCreator);
		setTimer(idleTimer);
		setIdleTime(idleTime);
	}
	
	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxSize
	 * @param idleTimer
	 * @param idleTime
	 * @param initPoolSize
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator, int maxSize,
			Timer idleTimer, int idleTime, int initPoolSize) {
		// Items start free with no inactivity timer; timers begin only after their first grab and
		// reset.
		super(itemCreator, maxSize);
		setTimer(idleTimer);
		setIdleTime(idleTime);
		setInitialPoolSize(initPoolSize);
		//create the initial pool
		try {
			// A creation failure stops the loop and is only printed, so the pool may start with
			// fewer than initPoolSize items.
			for (int i=0; i<initPoolSize; i++) {
				PoolableObject item = createItem();
				//we have to reset parent pool to record the buffer is from the pool
				item.setParentPool(this);
				//add it to the pool
				addPoolableItem(item);
			}
		} catch (PoolException e) {
			//log an error
			e.printStackTrace();
		}

	}
	
	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxSize
	 * @param idleTimer
	 * @param idleTime
	 */
	public TimedSizedPool(PoolItemCreatorInterface itemCreator, int maxSize,
			Timer idleTimer, int idleTime) {
		this(itemCreator, maxSize, idleTimer, idleTime, DEFAULT_INIT_POOL_SIZE);
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	public int getIdleTime() {
		// Converts milliseconds back to whole seconds; for example, 1500 ms gives 1.
		return (int)idleTime/1000;
	}

	public long getIdleTimeMillis() {
		return idleTime;
	}

	public void setIdleTime(int idleTime) {
		// The multiplication is done in long, so large second values do not overflow int; 600
		// seconds gives 600000 ms.
		this.idleTime = idleTime*1000L;
	}
	
	/**
	 * Set the number of pool items to create at start
	 * @param ps an int
	 */
	public void setInitialPoolSize(int ps) {
		initialPoolSize = ps;	
	}
	
	/**
	 * The initial pool size to create
	 * @return the int
	 */
	public int getInitialPoolSize() {
		return initialPoolSize;
	}


	/**
	 * This operator gets the log
	 * @return the DefinedLevelSerialLogInterface
	 */
	public DefinedLevelSerialLogInterface getLog() {
		return log;
	}

	/**
	 * This method sets the log
	 * @param log the DefinedLevelSerialLogInterface
	 */
	public void setLog(DefinedLevelSerialLogInterface log) {
		this.log = log;
	}
	
	/**
	 * Grab count additional items from the pool and then reset them again to 
	 * increase the pool immediately.
	 * This method can be called by subclasses to increase pool sizes.
	 * @param count the number of pool items to increase the pool size by
	 * @throws PoolException thrown if any of the new pool items cannot be created
	 */
	protected void increasePoolItemCount(int count) throws PoolException {
		//grab count items from the pool - they will be created as needed
		PoolableObject[] items = new PoolableObject[count];
		// All items are held at once so that each get() must create a new item instead of reusing
		// one. Creation can stop partway with a PoolSizeException; the items already taken are
		// still returned to the pool.
		try {
			for (int i=0; i< count; i++) {
				items[i] = get();
			}
		} finally {
			//now reset each object so its added to the pool
			for (int i=0; i< count; i++) {
				// reset() on a timed item starts its idle timer, so these items free themselves if
				// nobody grabs them within the idle time.
				if (items[i] != null) {
					items[i].reset();
				}			
			}
		}
	}
}
