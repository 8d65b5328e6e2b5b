package com.jalleria.dradera.licenceserver.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.utils.message.MessageException;

/**
 * Message reader that can also decode the nested licence detail and option lists.
 */
public interface LicenceMessageComponentInterface extends MessageComponentInterface
{
	/**
	 * Retrieve the next Licence Details object in the stream
	 */
	public LicenceDetailInterface[] nextLicenceDetails () throws MessageException;
	/**
	 * Retrieve the next Licence Options object in the stream
	 */
	public LicenceOptionInterface[] nextLicenceOptions () throws MessageException;
}
