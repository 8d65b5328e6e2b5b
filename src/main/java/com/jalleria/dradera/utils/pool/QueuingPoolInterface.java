package com.jalleria.dradera.utils.pool;

/**
 * Implemented by pools that take released items back through itemReleased rather than a plain
 * reset.
 */
public interface QueuingPoolInterface {

    /** This allows dynamic ongoing item reset
     * @param item the recently reset item.
     */
    public void itemReleased(QueueableDynamicTimedPoolableObject item);

    public void setMaxQueueSize(int queueSize);

    public void setMaxQueueWaitTimeMillis(long maxQueueWaitTimeMillis);

    public int getMaxQueueSize();

    public long getMaxQueueWaitTimeMillis();

}
