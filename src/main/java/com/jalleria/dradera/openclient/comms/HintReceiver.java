package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.hints.IHintFactory;
import com.jalleria.dradera.openclient.hints.IRawHintFactory;
import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.xml.DRADERASessionSchema;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The Class HintReceiver.
 */
public class HintReceiver 
extends ANSIReceiver
implements IRawHintListener 
{
	/** The raw hint data. */
	private byte[] rawHintData;
	
	/** The raw hint factory. */
	private IRawHintFactory rawHintFactory;
	
	/** The session schema. */
	private DRADERASessionSchema sessionSchema;
	
	/**
	 * Instantiates a new hint receiver.
	 *
	 * @param schema the schema
	 */
	public HintReceiver(DRADERASessionSchema schema) 
	{
		super(schema);
		sessionSchema = schema;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#getRawHintData()
	 */
	@Override
	public byte[] getRawHintData() 
	{
		// Fails with NullPointerException if setRawHintData has not been called first.
		ByteArrayOutputStream os = new ByteArrayOutputStream(rawHintData.length + 6);
		
		IRawHintFactory rhf = getRawHintFactory();
		if (rhf != null) {
			// Synthetic hints get a two-byte length header. The length counts the payload plus the
			// 6 header bytes, so a 10-byte payload gives 16, written as 0x00 and 0x10.
			if (rhf instanceof IHintFactory) {
				// Synthetic
				// <ESC>{!<len hi byte><len lo byte><hint type>

				int hintLen = rawHintData.length + 6;
				
				os.write(27); // <esc>
				os.write(123); //{
				os.write(33); //!
				// Only the low 16 bits of the length are written, so a payload over 65529 bytes
				// wraps around.
				os.write((hintLen & 0xff00) >> 8);
				os.write(hintLen & 0xff);
				os.write(rhf.getNumber());
			}
			else {
				os.write(27); // <esc>
				os.write(123); //{
				os.write(33); //!
				os.write(rhf.getNumber());
			}
			
			try {
				os.write(rawHintData);
			}
			catch (IOException e) {
				//OK in this case
			}
		}
		
		// With no factory set, the result is empty and the hint data is dropped.
		return os.toByteArray();
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#getRawHintFactory()
	 */
	@Override
	public IRawHintFactory getRawHintFactory() 
	{
		return rawHintFactory;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#isRawHintDataRequired()
	 */
	@Override
	public boolean isRawHintDataRequired() 
	{
		return sessionSchema.isRawHintDataRequired();
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#setRawHintData(byte[])
	 */
	@Override
	public void setRawHintData(byte[] bytes) 
	{
		rawHintData = bytes;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#setRawHintDataRequired(boolean)
	 */
	@Override
	public void setRawHintDataRequired(boolean newState) 
	{
		sessionSchema.setRawHintDataRequired(newState);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IRawHintListener#setRawHintFactory(com.jalleria.dradera.openclient.hints.IRawHintFactory)
	 */
	@Override
	public void setRawHintFactory(IRawHintFactory factory) 
	{
		rawHintFactory = factory;
		// The factory must be set after the raw data, because the schema receives the encoded hint
		// at that moment.
		sessionSchema.setRawHintData(getRawHintData());
	}

	public void actionNotify() {
	}

	/**
	 * Always 0 here; no byte is ever tracked as actioned.
	 */
	public int getLastActionedByteIndex() {
		return 0;
	}
}
