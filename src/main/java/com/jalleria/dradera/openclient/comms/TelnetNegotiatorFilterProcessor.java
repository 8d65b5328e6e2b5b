/*
 * Runs incoming bytes through a telnet negotiator, which sends its replies to the connection and
 * passes ordinary data into a buffer. Callers then take the filtered bytes from that buffer in
 * bounded chunks.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.processors.telnet.TelnetNegotiator;

public class TelnetNegotiatorFilterProcessor 
implements IFilterProcessor 
{
	private TelnetNegotiator telnetNegotiator;
	/**
	 * These initializers run before the constructor body reads them, so changing the fields
	 * afterwards has no effect on the negotiator.
	 */
	boolean binaryTelnet = true; 
	String terminalType = "DRADERA"; 
	ConnectionDestination tnDest;
	TelnetNegotiatorPassthrough passThrough;
	TelnetNegotiator tn;

	public TelnetNegotiatorFilterProcessor(IConnection connection) {
		tnDest = new ConnectionDestination(connection);
		passThrough = new TelnetNegotiatorPassthrough();

		telnetNegotiator = TelnetNegotiator.CreateTelnetNegotiator(
				binaryTelnet, terminalType, tnDest, passThrough
		);
	}

	public void filterBytes(byte[] buffer, int offset, int len)
	throws FilterException {
		try {
			if (buffer != null) {
				telnetNegotiator.process(buffer, offset, len);
			}
			else {
				// A null buffer still drives the negotiator, with empty input.
				telnetNegotiator.process(new byte[0], 0, 0);
			}
		}
		catch (Exception e) {
			// Any failure, checked or unchecked, becomes a FilterException carrying only its
			// message.
			throw new FilterException(e.getMessage());
		}
	}

	public byte[] getFilteredBytes(int max) {
		byte[] tmp;
		byte[] bytes = passThrough.getBytes();
		// Over max, the first max bytes are returned and the rest written back; for example, 10
		// buffered bytes with max 4 return 4 and leave 6.
		if (bytes.length > max) {
			tmp = new byte[max];
			System.arraycopy(bytes, 0, tmp, 0, max);
			passThrough.reset();
			for(int i=max; i < bytes.length; ++i) {
				passThrough.write(bytes[i]);
			}
			bytes = tmp;
		}
		else {
			passThrough.reset();
		}
		return bytes;
	}

	public int getAvailableCount() {
		return passThrough.getAvailableCount();
	}

}
