package com.jalleria.dradera.oculus.server;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A StateSequence is a list of visitable objects that are run by SequenceServer
 */
public class StateSequence extends ArrayList<IState> {

    /**
     * Visits every state in list order but does not stop for an abort, unlike SequenceServer.run.
     */
    public void accept(IStateVisitor visitor) throws IOException {

        for (int i = 0; i < size(); i++) {
            get(i).accept(visitor);
        }
    }
}
