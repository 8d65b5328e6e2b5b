package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;

/**
 * Receiver that is told which reverse hint applies and whether it enables rollback sync.
 */
public abstract class FactoryReceiver extends HintDecodingState
  {
    /**
     * Sets the given reverse hint
     * 
     * @param rh the reverse hint to be set
     * @param enableRollbackSync should this reverse hint enable Rollback Sync
     */
    public abstract void setReverseHint(EReverseHint rh, boolean enableRollbackSync);

  }
