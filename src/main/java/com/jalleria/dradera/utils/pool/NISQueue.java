package com.jalleria.dradera.utils.pool;

import java.util.LinkedList;

/**
 * Queue backed by a LinkedList. poll() returns null instead of throwing when the queue is empty.
 * Not thread safe; callers must synchronise on the queue when sharing it between threads.
 */
public class NISQueue extends LinkedList<Object> implements QueueInterface {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean offer(Object element) {
        return this.add(element);
    }

    @Override
    public Object poll() {
        try {
            // removeFirst throws NoSuchElementException on an empty list; catching it here turns
            // an empty queue into a null result, which callers test for.
            return this.removeFirst();
        } catch (RuntimeException e) {
            return null;
        }
    }


}
