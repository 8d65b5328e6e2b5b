package com.jalleria.dradera.openclient.recording;

import java.io.ByteArrayOutputStream;

/**
 * Compresses collections of byte IO by combining consecutive elements
 * in the same direction into a single element.
 */
public class ByteIOCompressor implements IByteIOVisitor {

    /**
     * Compresses the specified {@code ByteIOCollection}, returning the processed collection
     * as a new {@code ByteIOCollection}, if the original collection only had 0 or 1 elements,
     * the method returns the original collection.
     * 
     * @param  coll {@code ByteIOCollection} to be compressed
     * @return input collection with consecutive bytes in the same direction compressed into a single
     * {@code IByteIO} object.
     */
    public ByteIOCollection compress(final ByteIOCollection coll) {
        // Collections of size 0 or 1 are returned as they are, so the caller may get back the same
        // object it passed in.
        ByteIOCollection compressed = coll;

        if (coll.size() > 1) {
            compressed = new ByteIOCollection();

            // The two collectors point at each other. A change of direction flushes the current
            // collector and hands the element to the other one.
            to = new ToCollector(compressed);
            from = new FromCollector(compressed);

            to.setOpposite(from);
            from.setOpposite(to);

            // Picks the collector matching the direction of the first element
            Collector collector = (Collector) coll.get(0).accept(this);
            for(int i = 0; i < coll.size(); i++) {
                collector = collector.add(coll.get(i));
            }
            // The last run is flushed explicitly, because only a change of direction triggers a
            // flush inside the loop.
            collector.finished();

            // The fields are cleared so that compress can be called again, but a single instance
            // is still not safe to use from several threads at once.
            to = null;
            from = null;
        }

        return compressed;
    }

    @Override
    public Object visit(ToKernelData data) {
        // Outside a compression run this is null.
        return to;
    }

    @Override
    public Object visit(FromKernelData data) {
        return from;
    }

    abstract class Collector implements IByteIOVisitor {

        /**
         * Constructor taking a {@code ByteIOCollection} object to be used for storing the collected
         * byte data as a single item.
         * 
         * @param collection {@code ByteIOCollection}
         */
        Collector(ByteIOCollection collection) {
            this.collection = collection;
        }

        /**
         * The data's own type picks the visit method, so each add returns the collector that now
         * holds the run.
         */
        public Collector add(IByteIO byteIO) {
            return (Collector) byteIO.accept(this);
        }

        /**
         * Sets the opposite {@code Collector}
         * 
         * @param opposite the opposite {@code Collector}
         */
        public void setOpposite(Collector opposite) {
            this.opposite = opposite;
        }

        /**
         * Finishes this collector and passes the data on to the opposite collector.
         * @param data {@code ToKernelData} to be appended
         * @return the Collector that took the data
         * @see com.jalleria.dradera.openclient.recording.IByteIOVisitor#visit(com.jalleria.dradera.openclient.recording.ToKernelData)
         */
        @Override
        public Object visit(ToKernelData data) {
            // This default is reached only when the data belongs to the opposite direction,
            // because each subclass overrides the visit for its own direction.
            this.finished();
            return opposite.add(data);
        }

        /**
         * Finishes this collector and passes the data on to the opposite collector.
         * @param data {@code FromKernelData} to be appended
         * @return the Collector that took the data
         * @see com.jalleria.dradera.openclient.recording.IByteIOVisitor#visit(com.jalleria.dradera.openclient.recording.FromKernelData)
         */
        @Override
        public Object visit(FromKernelData data) {
            this.finished();
            return opposite.add(data);            
        }

        /**
         * Adds the internal stream as a byte IO object to the collection and resets the stream.
         */
        abstract void finished();

        /** The ByteIOCollection object where the byte data will be added to */
        ByteIOCollection collection;

        /** Byte data collected so far */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        /** The Collector for the opposite byte kind */
        Collector opposite;
    }

    class ToCollector extends Collector {
        /**
         * Constructor for the outgoing send byte data.
         * 
         * @param collection {@code ByteIOCollection}
         */
        ToCollector(ByteIOCollection collection) {
            super(collection);
        }

        /**
         * Appends the next set of bytes
         * @param data {@code ToKernelData}
         * @see com.jalleria.dradera.openclient.recording.ByteIOCompressor.Collector#visit(com.jalleria.dradera.openclient.recording.ToKernelData)
         */
        @Override
        public Object visit(ToKernelData data) {
            try {
                // Exceptions are swallowed here; writing to a ByteArrayOutputStream does not fail
                // on I/O.
                baos.write(data.getBytes());
            }
            catch(Exception e) {
            }
            return this;
        }

        /**
         * @see com.jalleria.dradera.openclient.recording.ByteIOCompressor.Collector#finished()
         */
        @Override
        void finished() {
            collection.add(new ToKernelData(baos.toByteArray()));
            // The stream is reset so that this collector can start a new run after the other
            // direction has been used.
            baos.reset();
        }
    }

    class FromCollector extends Collector {
        /**
         * Constructor for the incoming byte data.
         * 
         * @param collection {@code ByteIOCollection}
         */
        FromCollector(ByteIOCollection collection) {
            super(collection);
        }

        /**
        * Appends the next set of bytes
        * 
        * @param data {@code FromKernelData}
        * @see com.jalleria.dradera.openclient.recording.ByteIOCompressor.Collector#visit(com.jalleria.dradera.openclient.recording.FromKernelData)
        */
        @Override
        public Object visit(FromKernelData data) {
            try {
                baos.write(data.getBytes());
            }
            catch(Exception e) {
            }
            return this;
        }

        /**
         * @see com.jalleria.dradera.openclient.recording.ByteIOCompressor.Collector#finished()
         */
        @Override
        void finished() {
            // FromKernelData takes a length, so the whole buffer is passed as the valid part.
            byte[] bytes = baos.toByteArray();
            collection.add(new FromKernelData(bytes, bytes.length));
            baos.reset();
        }
    }

    /** Collector for outgoing send bytes */
    Collector to;

    /** Collector for incoming data bytes */
    Collector from;
}
