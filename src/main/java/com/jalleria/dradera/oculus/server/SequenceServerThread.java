/*
 * Runs a SequenceServer on its own thread: the first sequence only accepts a client, then the
 * thread waits for sequences handed over through runSequence and runs each in turn until it is
 * aborted or handed null. runSequence and getSequence pass one pending sequence under this
 * object's monitor using notify and wait.
 */
package com.jalleria.dradera.oculus.server;

/**
 * A thread used to run a SequenceServer.
 */
public class SequenceServerThread extends Thread {

    SequenceServer ss;
    StateSequence seq;

    /**
     * Start a SequenceServer on any free port thread.
     */
    public SequenceServerThread() {

        super();
        setName("Oculus Server");
        ss = new SequenceServer();
        start();
        // SequenceServer reports -1 until its server socket is bound, so this polling makes
        // getPort usable once the constructor returns.
        while (getPort() == -1) {
            try {
                Thread.sleep(20);
            } catch (Exception e) {}
        }
    }

    public void run() {

        try {
            StateSequence accept = new StateSequence();
            accept.add(new AcceptState());
            ss.run(accept);
            accept = null;
            StateSequence seqToRun;
            while (!ss.isAborted() && (seqToRun = getSequence()) != null) {
                ss.run(seqToRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addReceiveDataListener(IReceiveDataListener l) {

        ss.addReceiveListener(l);
    }

    /**
     * Stop the thread from running
     */
    public void abort() {
        try {
            ss.abort();
            // A null sequence wakes a thread waiting in getSequence and ends the run loop.
            runSequence(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPort() {return ss.getPort();}

    public synchronized void runSequence(StateSequence seq) {

        this.seq = seq;
        notify();
    }

    synchronized StateSequence getSequence() {

        StateSequence s = null;
        try {
            if (!ss.isAborted() && seq == null) {
                wait();
            }
            s = seq;
            seq = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
