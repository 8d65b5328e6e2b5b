package com.jalleria.dradera.utils.pool;

import com.jalleria.utils.pool.DynamicTimedPoolableObject;

/** Poolable object that, when reset while owned by a QueuingDynamicTimedSizedPool,
 *  is handed on to that pool so it can be passed to a queued request.
 *
 */
public abstract class QueueableDynamicTimedPoolableObject extends DynamicTimedPoolableObject {
    @Override
    public void reset() {
        // Only a live item owned by a queuing pool is handed on; retired items or other parents
        // fall through to the normal reset.
        if (! this.isRetired() && this.parentPool != null && this.parentPool instanceof QueuingDynamicTimedSizedPool) {
            ((QueuingDynamicTimedSizedPool)this.parentPool).itemReleased(this);
        } else {
            super.reset();
        }
    }

    /**
     * Bypasses the queue hand-off, used when no request is waiting so the item returns to the
     * pool.
     */
    public void forceReset() {
        super.reset();
    }
}
