package com.jalleria.dradera.utils.pool;

/**
 * Only the four operations the queuing pool needs; implementations must be synchronised externally
 * on the queue object.
 */
public interface QueueInterface {

    /** Insert an item to the back of the Queue
     */
    public boolean offer(Object item);

    /** Get an item from the front of the Queue
     */
    public Object poll();

    /** Remove an item from the Queue without getting it
     */
    public boolean remove(Object item);

    /** Get the number of items in the Queue
     */
    public int size();
}
