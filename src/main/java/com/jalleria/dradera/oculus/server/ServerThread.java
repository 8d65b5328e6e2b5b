/*
 * Plays a recording back to one client on its own thread: after a client connects, each recording
 * element is turned into a state sequence and run in order, and the server is aborted once the
 * elements run out.
 */
package com.jalleria.dradera.oculus.server;

import com.jalleria.dradera.oculus.player.StateSequenceBuilder;
import com.jalleria.dradera.openclient.recording.IRecordingElement;
import com.jalleria.dradera.openclient.recording.IRecordingElementSource;

import java.io.IOException;

/**
 * Server used to supply a recording to Toolkit.
 * Uses a Recording as a source.
 */
public class ServerThread extends Thread {


    SequenceServer ss;
    IRecordingElementSource recording;
    boolean aborted = false;

    public ServerThread (IRecordingElementSource recording) {

        super();
        setName("OCULUS Server");
        this.recording = recording;
        ss = new SequenceServer();
        start();
        // Blocks until the server socket is bound and SequenceServer reports a port other than -1.
        while (getPort() == -1) {
            try {
                Thread.sleep(20);
            } catch (Exception e) {}
        }


    }

    public int getPort() {return ss.getPort();}

    public void run() {

        try {
            StateSequence accept = new StateSequence();
            accept.add(new AcceptState());
            ss.run(accept);
            accept = null;
            IRecordingElement el;
            // Set by abort; if the thread was aborted during the accept wait, no recording
            // elements are read.
            if (!aborted) {
                while ((el = recording.next()) != null) {

                    ss.run(StateSequenceBuilder.getSequenceFor(el.getIOCollector()));
                }
                ss.abort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void abort() {

        try{
            aborted=true;
            ss.abort();
        } catch (IOException e) {}
    }
}
