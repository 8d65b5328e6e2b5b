package com.jalleria.dradera.licenceserver.message;

import com.jalleria.utils.message.MessageInterface;

/**
 * The contract supported for any type of message to be handled
 *
 */
public interface LicenceMessageInterface extends MessageInterface
{
}
