package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Message params
 *
 */
public class MessageParamsImpl extends AbstractParamsImpl{

  /**
   * Constructor
   * @param mci MessageComponentInterface
   * @throws MessageException
   */
  public MessageParamsImpl(MessageComponentInterface mci)
  throws MessageException{
    // The parsed table is used directly as the backing parameter map.
    parameters = mci.nextLongParameters();
  }

  /**
   * Constructor
   * @param res Hashtable
   */
  public MessageParamsImpl(Hashtable<String, String[]> res){
    // The caller's table is kept by reference, so later changes to it show up in the serialised
    // output.
    parameters = res;
  }

  /**
   * Construct byte array
   * @param retVal byte[]
   * @param index int[]
   * @return byte[]
   */
  public byte [] constructBytes(byte [] retVal, int [] index){

    // Because we don't know how long this section is we need to calculate it
    // so insert a dummy value as a double word and then at the end compute what
    // it should be and insert that into the array
    int lenAt = index[0];

    // Length of parameters section.
    retVal = Convert.IntToDoubleWord(0, retVal, index);

    // Number of parameters
    retVal = Convert.IntToWord(numberParams(), retVal, index);

    // Hashtable key order is unspecified, so the order of parameters on the wire can vary between
    // runs.
    Enumeration<String> paramNames = parameters.keys();
    while(paramNames.hasMoreElements()){
      String pn = paramNames.nextElement();

      retVal = MessageUtils.appendPrefixString(pn, retVal, index);

      String [] vals = parameters.get(pn);
      int numEls = vals.length;

      // We have parameter with array
      if(pn.indexOf("()") != -1){

        // Dummy length of the elements, corrected once they are written
        int lenElsAt = index[0];
        retVal = Convert.IntToWord(0, retVal, index);

        retVal = Convert.IntToWord(numEls, retVal, index);

        for(int i = 0; i < numEls; i++){
          retVal = MessageUtils.appendPrefixString(vals[i], retVal, index);
        }

        // It is always a word value - Check if length increases if not
        // increase possibility that it might go over 255 though
        // and may need to be double word
        int msb = ( (index[0] - lenElsAt -2)/256);
        int lsb = index[0] - lenElsAt - 2 - ((msb)*256);
        retVal[lenElsAt] = (byte)msb;
        retVal[lenElsAt+1] = (byte)lsb;

      // Parameter name ending in a numeric subscript
      }else if(Pattern.matches(".*\\([0-9]*\\)", pn)){
        retVal = MessageUtils.appendPrefixString(vals[0], retVal, index);
      // We have a normal parameter
      }else{
        // Plain parameters send only the first value, with the long prefix form.
        retVal = MessageUtils.appendLongPrefixString(vals[0], retVal, index);
      }
    }

    // Insert correct value for whole length
    int mmmsb = (index[0]-(lenAt+4))/0x1000000;
    int mmsb = (index[0]-(lenAt+4))/0x10000;
    int msb = (index[0]-(lenAt+4))/256;
    int lsb = index[0]-(lenAt+4) - (msb*256);
    retVal[lenAt] = (byte)mmmsb;
    retVal[lenAt+1] = (byte)mmsb;
    retVal[lenAt+2] = (byte)msb;
    retVal[lenAt+3] = (byte)lsb;

    return retVal;
  }
}
