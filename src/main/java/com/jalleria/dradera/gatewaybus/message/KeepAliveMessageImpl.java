/*
 * Parses and rebuilds a keep alive message whose body is only a parameter count word and a request
 * info block. The constructor reads both from the component after the root constructor.
 * constructBytes writes the type byte, the count word and the block in that same order, then
 * installs a component over the new bytes.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

/**
 * Keep Alive Message
 *
 */
public class KeepAliveMessageImpl extends BusMessageRoot implements KeepAliveMessageInterface{

  /**
   * Indexed by how many reads succeeded: 0 when the count word fails, 1 when the request info
   * block fails.
   */
  private static final String [] constructionError =
      {"Error creating number of parameters.", "Error creating request info block"};

  /**
   * Constructor
   * @param mci MessageComponentInterface
   * @throws MessageException
   */
  public KeepAliveMessageImpl(MessageComponentInterface mci)
  throws MessageException{

    super(mci);

    int count = 0;

    try{

      numParams = mci.nextWord();
      count++;

      // No count++ follows because this is the last read and index 1 already names the block.
      rib = new RequestInfoBlockThreeImpl(mci);

    }catch (MessageException bme){
      throw new MessageException(constructionError[count]+" "+bme.getMessage());
    }
  }

  /**
   * Construct byte array
   * @return byte[]
   */
  @Override
  public byte[] constructBytes(){
    byte [] retVal = new byte[0];
    int [] index = {0};

    // Type
    retVal = MessageUtils.appendByte(type, retVal, index);

    // Number of parameters
    retVal = Convert.IntToWord(numParams, retVal, index);

    // Request Info Block
    retVal = rib.constructBytes(retVal, index);

    setMessageComponentInterface(new MessageComponentImpl(retVal));

    return retVal;
  }

  /**
   * Log item string
   * @return String
   */
  public String getLogItemString() {

    String retVal = "";

    retVal += "Keep Alive Message\r\n";
    retVal += "\tType : " + type + "\r\n";

    retVal += ( (RequestInfoBlockThreeImpl) rib).getLogItemString();
    retVal += "\tByte Dump : " + bytesAsString() + "\r\n";

    return retVal;
  }
}
