/*
 * Records model activity between start and end by attaching a ModelActivityLog to the model on
 * start and detaching it on end.
 */
package com.jalleria.dradera.pwtbot.logging;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;

public class ScreenEntityEventProcessor implements IEventProcessor {

    ModelActivityLog  activityLog;
    
    public ScreenEntityEventProcessor() {
        activityLog = new ModelActivityLog();
    }
    
    @Override
    public void start(IAbstractModel model) {
        // The one ModelActivityLog created in the constructor is cleared and reused on every
        // start.
        activityLog.clear();
        activityLog.attachTo(model);
    }
    
    @Override
    public void end(IAbstractModel model) {
        activityLog.detachFrom(model);
    }

    /**
     * Returns the live log object, not a snapshot, so a later start clears what the caller holds.
     */
    public ModelActivityLog getLog() {
        return activityLog;
    }

}
