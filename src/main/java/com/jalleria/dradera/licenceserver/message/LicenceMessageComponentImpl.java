/*
 * Extends the generic byte-stream reader MessageComponentImpl so that it can decode lists of
 * licence details and licence options. nextLicenceDetails reads each detail's type, expiry and
 * expiry-type strings and then calls nextLicenceOptions for that detail's options. Both methods
 * advance the same stream cursor, in wire order.
 */
package com.jalleria.dradera.licenceserver.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.dradera.licenceserver.core.table.SimpleLicenceOptionImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.utils.message.MessageException;

import java.util.ArrayList;
import java.util.List;

public class LicenceMessageComponentImpl extends MessageComponentImpl implements LicenceMessageComponentInterface
{

	public LicenceMessageComponentImpl(byte[] source)
	{
		super(source);
	}

	/**
	 * Retrieve the next Licence Details object in the stream.
	 */
	public LicenceDetailInterface[] nextLicenceDetails () throws MessageException
	{
		LicenceDetailInterface [] retval = null;
		// A length word of zero or less means the list is absent, and null is returned without
		// reading further. Otherwise the length is only tested; it does not bound the reading.
		int detailsLength = nextWord();
		if ( detailsLength > 0 )
		{
			int numDetails = nextWord();
			// A count of 0 passes and yields an empty array, not null.
			if ( numDetails < 0 )
				throw new MessageException("Invalid licence detail count: " + numDetails);
			List details = new ArrayList();
			for ( int i=0; i<numDetails; i++ )
			{
				LicenceDetailInterface ldi = new LicenceDetail();
				ldi.setType(nextPrefixString());
				ldi.setExpiry(nextPrefixString());
				// Only the first character is kept; an empty string here throws
				// StringIndexOutOfBoundsException rather than MessageException.
				ldi.setExpiryType(nextPrefixString().charAt(0));

				ldi.setOptions(nextLicenceOptions());
				details.add(ldi);
			}
			retval = (LicenceDetailInterface[]) details.toArray(new LicenceDetailInterface[details.size()]);
		}
		return retval;
	}

	/**
	 * Retrieve the next Licence options object in the stream
	 */
	public LicenceOptionInterface[] nextLicenceOptions () throws MessageException
	{
		LicenceOptionInterface[] optionArray = null;

		int optionsLength = nextWord();
		if ( optionsLength > 0 )
		{
			int optionCount = nextWord();
			if ( optionCount < 0 )
				throw new MessageException("Invalid licence option count: " + optionCount);
			List options = new ArrayList();
			for ( int index = 0; index<optionCount; index++ )
			{
				// Arguments are evaluated left to right, so the first string read becomes the
				// first constructor argument.
				options.add(new SimpleLicenceOptionImpl(nextPrefixString(),nextPrefixString()));
			}
			optionArray = (LicenceOptionInterface[]) options.toArray(new LicenceOptionInterface[options.size()]);
		}
		return optionArray;

	}

}
