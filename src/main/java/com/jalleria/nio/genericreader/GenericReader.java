package com.jalleria.nio.genericreader;

import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The GenericReader is a service for any other NIO-IS class to use when read
 * information is required and notified asynchronously. The GenericReader is
 * designed to listen for incoming data/disconnections from many sockets and
 * notify the sockets of read data.
 * 
 */

public class GenericReader extends Thread implements ReaderRegistrationInterface {

    protected static final Logger logger = LogManager.getLogger(GenericReader.class.getCanonicalName());

    private static final String CLASSNAME = "GenericReader";
    private static final String LOG_CATEGORY = "Server Comms";
    protected static final String DEFAULT_READER_NAME = "Northgate-IS.NIO.GenericReader";

    /**
     * Select timeouts in milliseconds; constructor values outside 10..1000 are ignored.
     */
    protected static final int DEFAULT_READ_SELECT_TIMEOUT = 10;
    protected static final int MIN_READ_SELECT_TIMEOUT = 10;
    protected static final int MAX_READ_SELECT_TIMEOUT = 1000;
    protected Selector readSelector;
    protected Vector<ReadTarget> pendingRegs;
    protected Vector<Object> pendingUnRegs;
    protected boolean aborted = false;
    /**
     * One buffer shared by all channels, valid only during the addReadData callback.
     */
    protected ByteBuffer ioBuffer;           // 4K direct read buffer
    protected int read_select_timeout = DEFAULT_READ_SELECT_TIMEOUT;
    
    protected Vector<SelectableChannel> pendingCloses;
    
    public GenericReader()
    throws IOException {
        super();
        pendingCloses = new Vector<SelectableChannel>();
        readSelector = SelectorProvider.provider()
                .openSelector();
        pendingRegs = new Vector<ReadTarget>();
        pendingUnRegs = new Vector<Object>();
        ioBuffer = ByteBuffer.allocateDirect(4096);
        // Daemon, so a running reader does not keep the JVM alive.
        this.setDaemon(true);
        this.setName(DEFAULT_READER_NAME);
    }

    /**
     * Create a generic reader and set the read timeout.
     * 
     * @param readSelectTimeout
     *            the read timeout specified in milliseconds that the reader
     *            should use when waiting for an interrupt notification.
     * @throws IOException
     */
    public GenericReader(int readSelectTimeout)
            throws IOException {
        this();
        if (readSelectTimeout < MIN_READ_SELECT_TIMEOUT || readSelectTimeout > MAX_READ_SELECT_TIMEOUT) {
        	// out of range, keep the default value
        } else {
            read_select_timeout = readSelectTimeout;
        }
    }

    /**
     * Each outer pass applies queued registrations and unregistrations, then selects until a
     * select returns nothing, so new registrations wait at most one select timeout after a read
     * burst ends.
     */
    public void run() {
        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " started");
        while (aborted == false) {
            synchronized (pendingRegs) {
                try {
                    int len = pendingRegs.size();
                    for (int i = 0; i < len; i++) {
                        ReadTarget rt = pendingRegs.elementAt(i);
                        try {
                            // Registration happens on this thread because register blocks while
                            // another thread is inside select on the same selector.
                            SelectionKey sk = ((SelectableChannel) rt.readableChannel).register(readSelector,
                                    SelectionKey.OP_READ, rt.attachment);
                            ((ReadableNotificationInterface) rt.attachment).registered(sk, this);
                        } catch (ClosedChannelException cce) {
                            Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", "Got ClosedChannelException in " + CLASSNAME);
                        }
                    }
                } finally {
                    // Cleared in finally so a failing entry is not retried forever.
                    pendingRegs.clear();
                }
            }
            synchronized (pendingUnRegs) {
                try {
                    int len = pendingUnRegs.size();
                    for (int i = 0; i < len; i++) {
                        SelectionKey sk = (SelectionKey) pendingUnRegs.elementAt(i);
                        ReadableNotificationInterface waitingReader = (ReadableNotificationInterface) sk.attachment();
                        // tell the reader we're going away..
                        // -4 is the value used to denote cancelled selection key
                        waitingReader.addReadData(-4, ioBuffer);
                        sk.cancel();
                    }
                } finally {
                    pendingUnRegs.clear();
                }
            }
            // select the channels with outstanding data until nothing is
            // selected, then go back to process pending (un)registrations

            try {
                while (aborted == false) {
                    int selected = 0;
                    // Unsynchronized size check is only a cheap hint; the list is read again under
                    // its lock.
                    if (pendingCloses.size() > 0) {   // internal close required?
                    	synchronized (pendingCloses){
                    		SelectableChannel c= null;
                    		for (int i = 0; i < pendingCloses.size(); i++) {
                    			try {
                    				c=pendingCloses.elementAt(i);
	                                c.close();
	                                Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " closed " + c.getClass().getName() + '@' + Integer.toHexString(c.hashCode()) ); 
                                    } catch (Exception e) {
                                    Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " could not close channel " + c.getClass().getName() + '@' + Integer.toHexString(c.hashCode()) + " due to exception: " + e.getClass().getName() + ": " + e.getMessage());
                                }
                            } // next
                            pendingCloses.clear();
                        }
                    }
                    // wakeup from register or unregister calls also ends this select, with 0
                    // selected, breaking back to the pending queues.
                    selected = readSelector.select(read_select_timeout);

                    if (selected > 0) {
                        Set<SelectionKey> readyKeys = readSelector.selectedKeys();
                        Iterator<SelectionKey> i = readyKeys.iterator();
                        while (i.hasNext()) {
                            SelectionKey sk = i.next();
                            // Removed by hand; the selector never clears its selected-key set.
                            i.remove();
                            // go with this object.
                            ReadableNotificationInterface waitingReader = (ReadableNotificationInterface) sk.attachment();
                            SelectableChannel sc = sk.channel();
                            // The data (including end of stream) must be
                            // consumed, otherwise the select call returns
                            // every time.
                            ioBuffer.clear();
                            // -1 bytesread denotes socket FIN/RST
                            try {
                                int bytesRead = ((ReadableByteChannel) sc).read(ioBuffer);
                                if (bytesRead > 0) {
                                    ioBuffer.flip();
                                    waitingReader.addReadData(bytesRead, ioBuffer);
                                } else if (bytesRead < 0) {
                                    waitingReader.addReadData(-1, ioBuffer);
                                    Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " cancelling selection key as bytesRead<0 (" + bytesRead + ").");
                                    sk.cancel();
                                }
                            } catch (IOException ioe) {
                                waitingReader.addReadError(ioe);
                                Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " cancelling selection key on IOException: " + ioe.getMessage());
                                sk.cancel();
                            } catch (Exception e) {
                                waitingReader.addReadError(new IOException(e));
                                Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " cancelling selection key on Exception: " + e.getMessage());
                                sk.cancel();
                            }
                        } // end of selected object iterator
                    } else {
                        break;
                    }
                }
            }
            catch (IOException ioe) {
                Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " IOException in read(): " + ioe.getMessage());
            } catch (Exception e) {
                Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " Exception in read(): " + e.getMessage());
            }
        }
        // After abort every still-registered owner gets -3 so blocked readers wake.
        try {
            // read keys and attached objects so we can notify that this reader
            // has finished
            Set<SelectionKey> keys = readSelector.keys();
            Iterator<SelectionKey> i = keys.iterator();
            while (i.hasNext()) {
                SelectionKey sk = i.next();
                ReadableNotificationInterface waitingReader = (ReadableNotificationInterface) sk.attachment();
                // -3=abort
                waitingReader.addReadData(-3, ioBuffer);
            }
        } catch (Exception e) {
            Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " Exception notifying clients of aborted reader: " + e.getMessage());
        }

        try {
            readSelector.close();
        } catch (IOException e) {
            Log4jSupport.log(logger, "fatal", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " IOException closing selector: " + e.getMessage());
        }
        Log4jSupport.log(logger, "info", LOG_CATEGORY, CLASSNAME, "run", CLASSNAME + " reader thread finished");
    }

    /**
     * This method is used to abort the reader forcefully. The reader thread
     * finishes and all registered readers are notified that the reader has
     * shut down.
     */
    public synchronized void abortReader() {
        aborted = true;
        readSelector.wakeup();
    }

    /**
     * This class implementation registers an incoming channel and the attached
     * object into a pending registration list and then invokes a "wakeup" on
     * the selector so it may perform a registration on the pending update list.
     * The channel is checked for being selectable during the registration
     * phase and not in the reading section.
     * 
     * @param rni
     *            An object implementing the
     *            {@link ReadableNotificationInterface} to be notified when data
     *            becomes available.
     * @param rc
     *            The channel object to be registered
     */
    public void registerReader(ReadableNotificationInterface rni, ReadableByteChannel rc)
            throws UnableToRegisterReaderException {
        // Only selectable channels can join the selector; others fail here rather than on the
        // reader thread.
        if (rc instanceof SelectableChannel) {
            pendingRegs.add(new GenericReader.ReadTarget(rc, rni));
            readSelector.wakeup();
        } else {
            throw new UnableToRegisterReaderException("Supplied reader not selectable: " + rc.getClass().getName());
        }
    }

    /**
     * This method adds selection keys provided by the calling thread to a queue
     * of selection keys to un-register. This operation will be pending, pending
     * the next loop of the reader thread.
     * 
     * @param sk
     *            The selection key given to the reader on registration
     */
    public void unregisterReader(Object sk) {
        pendingUnRegs.add(sk);
        readSelector.wakeup();
    }

    public int getReadSelectTimeout() {
        return read_select_timeout;
    }

    class ReadTarget {
        ReadableByteChannel readableChannel;
        Object attachment;

        public ReadTarget(ReadableByteChannel rc, ReadableNotificationInterface rni) {
            readableChannel = rc;
            attachment = rni;
        }
    }
     
    /**
     * The channel is closed on the reader thread at the start of its next select loop.
     */
    public void registerPendingClose(SelectableChannel c)
    {   	    	
    	synchronized (pendingCloses) {
    		pendingCloses.add(c);
		}
    }
}
