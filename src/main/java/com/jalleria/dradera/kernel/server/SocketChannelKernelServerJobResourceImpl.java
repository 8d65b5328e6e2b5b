/*
 * Wraps one accepted kernel SocketChannel as a worker job resource. Reading goes through a
 * notifiable byte source that is registered with the server's GenericReader and parsed by a
 * MessageReader inside a kernel daemon message factory. Writing goes through a
 * ByteBufferMessageAcceptor on the same channel. The resource closes the channel in done.
 */
package com.jalleria.dradera.kernel.server;

import com.jalleria.nio.coms.ByteBufferMessageAcceptor;
import com.jalleria.nio.coms.ByteSourceInterface;
import com.jalleria.nio.coms.MessageAcceptorCreationException;
import com.jalleria.nio.coms.MessageFactoryCreationException;
import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.nio.coms.MessageLongParamsMap;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericreader.GenericReader;
import com.jalleria.nio.genericreader.ReadableNotificationInterface;
import com.jalleria.nio.genericreader.UnableToRegisterReaderException;
import com.jalleria.dradera.gatewaybus.coms.KernelDaemonMessageFactoryImpl;
import com.jalleria.dradera.gatewaybus.server.PPMWrapper;
import com.jalleria.dradera.kernel.DRADERAKernelConnectionStoreInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.io.IOException;
import java.nio.channels.SocketChannel;

public class SocketChannelKernelServerJobResourceImpl implements KernelServerJobResourceInterface {
    protected SocketChannel socketChannel;
    protected DRADERAKernelConnectionStoreInterface connectionHandlers;
    /**
     * Passed unchanged as the byte source timeout; the two-argument constructor sets it to -1.
     */
    protected int kernelMaxRespTime = 0;
    protected GenericReader reader;

    protected PPMWrapper ppmWrapper;

    public SocketChannelKernelServerJobResourceImpl(SocketChannel sc, DRADERAKernelConnectionStoreInterface connectionHandlers) {
        // Defaults are a timeout of -1, no reader and no PPM wrapper.
        this(sc, connectionHandlers, -1, null, null);
    }

    public SocketChannelKernelServerJobResourceImpl(SocketChannel sc, DRADERAKernelConnectionStoreInterface connectionHandlers, int kernelMaxRespTime, GenericReader reader, PPMWrapper ppmWrapper) {
        this.socketChannel = sc;
        this.connectionHandlers = connectionHandlers;
        this.kernelMaxRespTime = kernelMaxRespTime;
        this.reader = reader;
        this.ppmWrapper = ppmWrapper;
    }

    public MessageFactoryInterface getMessageFactory() throws MessageFactoryCreationException {
        // A null channel fails early with a creation exception instead of registering a byte
        // source.
        if (this.socketChannel != null) {
            // Each call creates and registers a new byte source; the worker calls this once per
            // job.
            ByteSourceInterface bsi = new NotifiableByteSourceImpl();
            bsi.setTimeout(this.kernelMaxRespTime);
            try {
                // Registers the byte source with the reader for this channel; the cast requires
                // NotifiableByteSourceImpl to implement ReadableNotificationInterface, or it
                // throws ClassCastException.
                this.reader.registerReader((ReadableNotificationInterface) bsi, this.socketChannel);
            } catch (UnableToRegisterReaderException utre) {
                // The registration failure is wrapped so the worker reports it through its
                // factory-creation catch.
                throw new MessageFactoryCreationException(utre);
            }

            MessageLongParamsMap mlpm = new MessageLongParamsMap("Kernel");
            return new KernelDaemonMessageFactoryImpl(new MessageReader(bsi, mlpm), this.ppmWrapper);
        } else {
            throw new MessageFactoryCreationException("Socket channel is null");
        }
    }

    public MessageAcceptorInterface getMessageDestination() throws MessageAcceptorCreationException {
        if (this.socketChannel != null) {
            // A new acceptor is made on each call, writing to the same channel the factory reads
            // from.
            return new ByteBufferMessageAcceptor(this.socketChannel);
        } else {
            throw new MessageAcceptorCreationException("Socket channel is null");
        }
    }

    public DRADERAKernelConnectionStoreInterface getConnectionStore() {
        return this.connectionHandlers;
    }

    public void done() throws IOException {
        if (this.socketChannel != null) {
            // Closing the channel ends both reading and writing for this connection.
            this.socketChannel.close();
        }

    }
}
