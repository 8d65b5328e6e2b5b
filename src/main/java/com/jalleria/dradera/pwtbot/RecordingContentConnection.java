/*
 * Stands in for a live kernel connection by replaying the kernel-to-client bytes of a recording.
 * setByteIO() loads the bytes, and each read() passes them through a telnet negotiation filter.
 * Writes are discarded, and the state always reports connected.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.comms.EConnectionState;
import com.jalleria.dradera.openclient.comms.FilterException;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.TelnetNegotiatorFilterProcessor;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIOVisitor;
import com.jalleria.dradera.openclient.recording.ToKernelData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Emulates a client bot connection on a recording's byte data, drawing its data
 * directly and synchronously from a recording.
 */
public class RecordingContentConnection implements IConnection {
   public RecordingContentConnection() {
      filter = new TelnetNegotiatorFilterProcessor(this);
   }

   /**
    * Replaces any unread bytes with the new collection's FromKernelData content, in recorded
    * order.
    */
   public void setByteIO(ByteIOCollection byteIO) {
      bytes = new ByteCollector().collectBytes(byteIO);
   }
   
   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#close()
    */
   public void close() {
      // Swaps in an empty stream, so hasBytesToRead() then returns false and further reads find no
      // data.
      bytes = new ByteArrayInputStream(new byte[0]);
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#getConnectionState()
    */
   public EConnectionState getConnectionState() {
      return EConnectionState.CONNECTED;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#hasBytesToRead()
    */
   public boolean hasBytesToRead() throws IOException {
      return bytes.available() != 0;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#read(byte[])
    */
   public int read(byte[] b) throws IOException {
      return read(b, 0);
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#read(byte[], int)
    */
   public int read(byte[] b, int timeoutMillis) throws IOException {
      // Fills as much of b as the stream allows, and returns -1 once the stream is exhausted.
      int len = bytes.read(b);
      if (len > 0) {
         try {
            filter.filterBytes(b, 0, len);
            // The result count is the filtered length, which can differ from the raw count read.
            byte[] filtered = filter.getFilteredBytes(b.length);
            len = filtered.length;
            System.arraycopy(filtered, 0, b, 0, len);
         } catch (FilterException e) {
            throw new IOException(e.toString());
         }
      } else if (timeoutMillis > 0) {
         // With a timeout and no data, -2 is returned instead of the stream's -1 result, e.g.
         // read(b, 100) gives -2, while read(b) gives -1.
         return -2;
      }
      return len;
   }

   /* (non-Javadoc)
    * @see com.jalleria.dradera.openclient.comms.IConnection#write(byte[])
    */
   public int write(byte[] b) throws IOException {
      // written bytes are discarded
      return b.length;
   }

   /**
    * Gathers only the client-bound bytes, since visits to ToKernelData add nothing.
    */
   class ByteCollector implements IByteIOVisitor {
      ByteArrayInputStream collectBytes(ByteIOCollection coll) {
         baos = new ByteArrayOutputStream();
         // A null collection gives an empty stream.
         if (coll != null) coll.accept(this);
         ByteArrayInputStream is = 
            new ByteArrayInputStream(baos.toByteArray());
         // The buffer exists only for the length of one collectBytes() call.
         baos = null;
         
         return is;
      }
      public Object visit(ToKernelData data) {
         return null;
      }

      public Object visit(FromKernelData data) {
         try {
            baos.write(data.getBytes());
         } catch (IOException e) { /* do not expect this */ }
         
         return null;
      }
      
      ByteArrayOutputStream baos;
   }

   TelnetNegotiatorFilterProcessor filter;
   ByteArrayInputStream bytes = new ByteArrayInputStream(new byte[0]);
}
