package com.jalleria.dradera.licenceserver.message;

import com.jalleria.utils.message.MessageException;

/**
 * BaseMessage an abstract class definition of the fundamental contract of a Licence request
 * and response.
 *
 * Messages can be contructed from a LicenceMessageComponentInterface which can
 * be parsed by the specific message extension implementations of Messages to populate and
 * reestablish them. Messages built from known fields are converted to bytes with
 * {@link #constructBytes() constructBytes }.
 *
 */
public abstract class BaseMessage implements LicenceMessageInterface
{
	/**
	 * Source the message was parsed from, if any
	 */
	protected LicenceMessageComponentInterface mci;


	/**
	 * Number of parameters for the fundamental message types
	 */
	protected int numParams;

	/**
	 * Type of the message as a byte
	 */
	public final byte type;

	/**
	 * Construction Error for Type
	 */
	public static final String ERRTP = "Error creating message type";
	/**
	 * Construction Error for number of parameters
	 */
	public static final String ERRNP = "Error creating number of parameters.";

	/**
	 * Base Message Constructor where no MessageComponentInterface is known. Used by inheritance.
	 *
	 * @param type - typecode of the message
	 */
	public BaseMessage(byte type)
	{
		// Used when building a message from fields; mci stays null, so toBytes falls back to
		// constructBytes.
		this.type=type;
	}

	/**
	 * Base Message Constructor where an MessageComponentInterface is known. Used by inheritance.
	 *
	 * @param type - typecode of the message
	 * @param msgCompIntf - Message source to be parsed
	 */
	public BaseMessage(byte type, LicenceMessageComponentInterface msgCompIntf) throws MessageException
	{
		this.type = type;
		try
		{
			// mci is stored before reading, so subclass constructors continue parsing from the
			// same source after the type byte has been consumed.
			mci = msgCompIntf;
			type = mci.nextByte();
		}
		catch ( MessageException bme)
		{
				// Prefixes the underlying error with ERRTP so callers can tell that the failure
				// happened while reading the type byte.
				throw new MessageException (ERRTP + " " + bme.getMessage());
		}

	}

	/**
	 *
	 * Sets the source the message was parsed from.
	 *
	 * @param msgci a link to the fields populated by parsing the Message sent in the request
	 */
	public void setMessageComponentInterface (LicenceMessageComponentInterface msgci)
	{
		// Once a source is set, toBytes returns its bytes and ignores any field values.
		mci = msgci;
	}

	/**
	 * Returns the message as a byte array: the parsed source if there is one,
	 * otherwise the bytes built from the message fields.
	 */

	public byte [] toBytes ()
	{
		// A parsed source is sent back as it was received. Setters in subclasses clear mci so that
		// edited fields are serialised instead.
		if (mci!=null)
			return (byte []) mci.byteSource();
		else
			return constructBytes();
	}

	/**
	 * The base form yields an empty array; subclasses override this to write their own fields.
	 */
	public byte [] constructBytes()
	{
		return new byte [] {};
	}

}
