package com.jalleria.dradera.oculus.server;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A SequenceServer is a strategized socket server that follows a configurable
 * sequence of actions.
 * @see IState
 */
public class SequenceServer {

    private State state;
    /**
     * Set only by the close methods of the inner states. Once set it stops every loop, and it is
     * never cleared.
     */
    private boolean abort = false;
    /**
     * Stays -1 until a server socket is bound. The thread wrappers poll for this value to change
     * before their constructors return.
     */
    private int port = -1;
    private NonNullArrayList<IReceiveDataListener> dataListeners;

    /**
     * Construct a sequence server
     */
    public SequenceServer() {

        state = new StartState();
    }

    /**
     * Get the port number the socket should be accepting on.
     */
    public int getPort() {

        return port;
    }
    /**
     * Run a sequence of IState objects.  Each visitable
     * object is visited in turn by the SequenceServer.
     * <p>
     * Each state should not  be run until the previous state
     * has finished, as the actions are not threaded.
     *
     * @param seq The IState objects to use
     *
     * @throws IOException if there is an I/O problem
     * @throws IllegalStateException if a visitable is run that
     * is not in the right order for the types of state.
     */
    public void run(StateSequence seq) throws IOException, IllegalStateException {

        if (seq != null) {
            // The abort flag is checked before each state, so aborting skips the remaining states
            // but does not interrupt the one already running.
            for (int i = 0; i < seq.size() && !abort; i++) {
                seq.get(i).accept(state);
            }
        }
    }

    /**
     * Abort any running sequence.
     */
    public void abort() throws IOException {

       // Delegates to the current state, which sets the abort flag and closes its socket so that
       // any blocking accept or read unblocks.
       state.close();
    }
    /**
     * Determine whether this server has been aborted
     *
     * @return <code>true</code> if the <code>abort()</code> has been called.
     */
    public boolean isAborted() {return abort;}

    /**
     * Add an IReceiveListener to this server
     */
    public void addReceiveListener(IReceiveDataListener l) {

        if (dataListeners==null) {
            dataListeners = new NonNullArrayList<IReceiveDataListener>();
        }
        dataListeners.add(l);
    }

    /////////////
    // State
    /////////////
    // The state, handles visits to the visitable states and resets the
    // state to be used internally
    abstract class State implements IStateVisitor {

       public abstract void close() throws IOException;
    }

    ////////////////////
    // Start State
    ////////////////////
    // Listen on a port - means that there must be an accept visitable
    class StartState extends State {

        ServerSocket ss;

        public void visit(IAcceptState accept) throws IOException {

            // Synchronised with StartState.close, so an abort cannot run between creating the
            // socket and saving it in ss.
            synchronized (this) {
                try {
                    ss = new ServerSocket(accept.getPort());
                    port = ss.getLocalPort();
                    // A 50 ms timeout makes accept return often enough for the loop to notice an
                    // abort.
                    ss.setSoTimeout(50);
                } catch (IllegalArgumentException e) {
                    // Rethrown as an IOException so that callers of visit only have to deal with
                    // I/O errors.
                    throw new IOException(e.getMessage());
                }
            }
            Socket s = null;
            while (s == null && !abort) {
                try {
                    s = ss.accept();
                    // The same 50 ms read timeout lets the receive loop notice an abort while no
                    // data is arriving.
                    s.setSoTimeout(50);
                    s.setTcpNoDelay(true);
                    // From now on, later states are visited by the connected handler. The
                    // listening socket is closed because only one client is served.
                    state = new Connected(s);
                    ss.close();
                } catch (SocketTimeoutException e) {

                } catch (IOException e) {
                    // An exception caused by close during an abort is expected and ends the loop
                    // quietly.
                    if (!abort) { throw e; }
                }
            }
        }

        public void visit(ISendState send) {

            throw new IllegalStateException("Send before Accept.");
        }

        public void visit(IReceiveState rec) {

            throw new IllegalStateException("Receive before Accept.");
        }

        public synchronized void close() throws IOException {
            abort = true;
            if (ss != null) {
                ss.close();
            }
        }
    }
    ///////////////////////////////////
    // Connected
    ///////////////////////////////////
    //
    // The Socket is connected and the streams are available
    class Connected extends  State {

        Socket s;
        byte[] buff;
        int index;
        int lastReadLength;

        Connected (Socket s) {
            this.s = s;
            this.buff = new byte[100];
            this.index = 0;
        }

        public void close() throws IOException {

            abort = true;
            s.close();
        }

        /**
         * Once connected, a further accept is ignored rather than rejected.
         */
        public void visit(IAcceptState accept) throws IOException {
          // Do nothing not allowed to stateChange.....

        }

        public void visit(ISendState send) throws IOException {

            if (s.isConnected()) {
                s.getOutputStream().write(send.getBytes());
            }
        }

        public void visit(IReceiveState rec) throws IOException {

            while (!abort) {
                try {
                   // The buffer is refilled only after all of the last read has been consumed. A
                   // read of -1 at end of stream means the client closed the connection.
                   if (index >= lastReadLength) {
                       lastReadLength = s.getInputStream().read(buff);
                       index = 0;
                       if (lastReadLength < 0) {
                           throw new EOFException("Connection closed by client.");
                       }
                   }
                   if (index < lastReadLength) {
                       // Listeners see every byte before the state does, including the byte that
                       // ends the state.
                       if (dataListeners != null) {
                           for (IReceiveDataListener l : dataListeners) {
                               l.getOutputStream().write(buff[index]);
                           }
                       }
                       // Bytes left over after the state ends stay in buff and are handed to the
                       // next receive state.
                       if (rec.write(buff[index++])) {
                           if (dataListeners != null) {
                               for (IReceiveDataListener l : dataListeners) {
                                   l.receiveComplete();
                               }
                           }
                           break;
                       }
                   }
                } catch (SocketTimeoutException e) {
                } catch (IOException e) {
                    if (!abort) {
                        throw e;
                    }
                }
            }
        }
    }
}
