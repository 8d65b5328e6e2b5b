package com.jalleria.dradera.utils.pool;

import com.jalleria.utils.pool.DynamicTimedSizedPool;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.PoolItemCreatorInterface;
import com.jalleria.utils.pool.PoolableObject;

/** This class extends DynamicTimedSizedPool and adds a queue for get() requests made while the pool is full,
 *  with a maximum queue size and queue timeout.
 *
 */
public class QueuingDynamicTimedSizedPool extends DynamicTimedSizedPool implements QueuingPoolInterface {

    private int maxQueueSize = 0;
    private long maxQueueWaitTimeMillis = 0;
    public QueueInterface getQueue;

    /** Constructor to set the general pool parameters
     * @param maxQueueSize number of get() requests to allow to be queued.
     * @param maxQueueWaitTimeMillis maximum time to wait in a queued request.
     */
    public QueuingDynamicTimedSizedPool(PoolItemCreatorInterface itemCreator, int maxPoolSize, int idleTime, int initPoolSize,
            int maxQueueSize, int maxQueueWaitTimeMillis) {
        this(itemCreator, new NISQueue(), maxPoolSize, idleTime, initPoolSize, maxQueueSize, maxQueueWaitTimeMillis);
    }

    /** Constructor to set a user preferred queue and the general pool parameters
     * @param maxQueueSize number of get() requests to allow to be queued.
     * @param maxQueueWaitTimeMillis maximum time to wait in a queued request.
     */
    public QueuingDynamicTimedSizedPool(PoolItemCreatorInterface itemCreator, QueueInterface queue, int maxPoolSize, int idleTime, int initPoolSize,
            int maxQueueSize, int maxQueueWaitTimeMillis) {
        super(itemCreator, maxPoolSize,idleTime, initPoolSize);
        this.maxQueueSize = maxQueueSize;
        this.maxQueueWaitTimeMillis = maxQueueWaitTimeMillis;

        this.getQueue = queue;
    }

    class QObject {
        private boolean notified;
        private PoolableObject item;
        private PoolException exception;
        private long creationTime = System.currentTimeMillis();

        public QObject() {
        }

        public boolean isNotified() {
            return notified;
        }
        public void setNotified(boolean notified) {
            this.notified = notified;
        }
        public PoolableObject getItem() {
            return item;
        }
        public void setItem(PoolableObject item) {
            this.item = item;
        }
        public PoolException getException() {
            return exception;
        }
        public void setException(PoolException exception) {
            this.exception = exception;
        }
        public long getCreationTime() {
            return creationTime;
        }
    }

    /** Callback for user notification when a get() request was successfully queued and resolved
     * @param timeQueued the time in milliseconds that the request was held in the queue.
     */
    public void queuedFor(long timeQueued) {}


    @Override
    public PoolableObject get() throws PoolException {
        // A zero or negative size or wait time disables queuing, so get() behaves exactly like the
        // plain pool.
        if (maxQueueWaitTimeMillis <= 0 || maxQueueSize <= 0) return super.get();
        QObject qObject = null;

        synchronized (getQueue) {
            int qSize = getQueue.size();
            // With maxQueueSize 5 and five waiters already queued, the sixth request fails at once
            // instead of waiting.
            if ( qSize >= maxQueueSize) {
                throw new PoolException("Maximum Pool Queue size " + maxQueueSize + " reached.");
            }
            // If others are already waiting, this request joins the back rather than taking a
            // freed item ahead of them, keeping order first-in first-out.
            if (qSize > 0) {
                qObject = new QObject();
            } else {
                try {
                    return super.get();
                } catch (PoolException e) {
                    // Only the pool-full failure is queued, matched by its exact message text; any
                    // other pool error is rethrown unchanged.
                    if (("Pool size limit " + maxPoolSize + " reached").equals(e.getMessage())) {
                        qObject = new QObject();
                    } else {
                        throw e;
                    }
                }
            }
            // Offered while still holding the queue lock, so a release cannot slip between the
            // size check and the enqueue.
            getQueue.offer(qObject);
        }
        // The notified flag is checked under the request's own lock, so a hand-off made before
        // this thread starts waiting is not missed.
        synchronized (qObject) {
            if ( ! qObject.isNotified() ) {
                try {
                    qObject.wait( maxQueueWaitTimeMillis );
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // wait can return on timeout without notification; the flag distinguishes a
        // real hand-off from a timeout.
        synchronized (getQueue) {
            synchronized (qObject) {
                if (! qObject.isNotified() ) {
                    // Timed out in queue
                    // Removed so a later release does not hand an item to a request that
                    // has already given up.
                    getQueue.remove(qObject);
                    throw new PoolException("Pool get() Request timed out in Queue.");
                }
            }
        }
        PoolableObject pooledObject = qObject.getItem();
        PoolException poolException = qObject.getException();
        try {
            if (pooledObject == null) {
                if (poolException == null) {
                    // Item was not returned but no Exception was passed.
                    throw new PoolException("Item not set in Queue lock object.");
                }
                // This should be caught by the exception handler below.
                throw poolException;
            }
            // Reports how long this request spent queued, measured from when its lock object was
            // created.
            queuedFor(System.currentTimeMillis() - qObject.getCreationTime());
            return qObject.getItem();
        } catch (PoolException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void itemReleased(QueueableDynamicTimedPoolableObject item) {
        // The released item goes straight to the oldest waiter instead of back into the pool; only
        // when nobody waits is it reset normally.
        Object qObject = null;
        synchronized (getQueue) {
            qObject = getQueue.poll();
            if ( qObject != null ) {
                // The queue lock is taken before the request lock here, the same order get() uses
                // when it removes a timed-out request.
                synchronized (qObject) {
                    ((QObject)qObject).setItem( item );
                    ((QObject)qObject).setNotified( true );
                    qObject.notify();
                }
            } else {
                // Reset manually.
                item.forceReset();
            }
        }
    }

    @Override
    public void remove(PoolableObject item) {
        Object qObject = null;
        synchronized (getQueue) {
            // Removing an item frees a slot, so the oldest waiter is given a freshly obtained
            // item, or the failure from obtaining one.
            super.remove(item);
            qObject = getQueue.poll();
            if (qObject != null) {
                synchronized (qObject) {
                    try {
                        ((QObject)qObject).setItem(super.get());
                    } catch (PoolException e) {
                        ((QObject)qObject).setException(e);
                    }
                    ((QObject)qObject).setNotified(true);
                    qObject.notify();
                }
            }

        }
    }

    @Override
    public void setMaxQueueSize(int queueSize) {
        this.maxQueueSize = queueSize;
    }

    @Override
    public void setMaxQueueWaitTimeMillis(long maxQueueWaitTimeMillis) {
        this.maxQueueWaitTimeMillis = maxQueueWaitTimeMillis;
    }

    @Override
    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    @Override
    public long getMaxQueueWaitTimeMillis() {
        return maxQueueWaitTimeMillis;
    }

}
