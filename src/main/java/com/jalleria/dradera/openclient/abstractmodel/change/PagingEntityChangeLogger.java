/*
 * Tracks the entities inside one paging area and logs their changes tagged with that area's id.
 */
package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;

public class PagingEntityChangeLogger extends AbstractChangeLogger {
    String pagingId;

    public PagingEntityChangeLogger(ModelActivityLog log, String pagingId) {
        super(log);
        this.pagingId = pagingId;
    }

    public Object visitPagingArea(IPagingArea pagingarea) {
        add(pagingarea);
        // Nested paging areas are walked with this same logger, so their entities carry the outer
        // area's id.
        pagingarea.visitChildren(this);
        return null;
    }

    public void change(IChangeEvent ev) {
        log.add(new EntityChangedActivity(ev, pagingId));
    }
}
