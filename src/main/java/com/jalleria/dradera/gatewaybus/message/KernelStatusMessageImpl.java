/*
 * Parses and rebuilds a kernel status message whose optional fields depend on the parameter count
 * word. After the count and a request info block, the status is always read. A count above 2 adds
 * reason code and sub code, a count of 5 or 7 adds a results parameter block, and 7 also adds
 * transaction id and sequence number. constructBytes writes the fields in the same order, each
 * setter clears mci, and the type byte marks the message as client (0) or kernel (64).
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

import java.util.Hashtable;

/**
 * Kernel status message
 *
 */
public class KernelStatusMessageImpl extends BusMessageRoot implements KernelStatusMessageInterface,
                                                                       BusMessageVisitableInterface,
                                                                       MessageTypeExchangeInterface{

  private String status;
  private String reasonCode;
  private String subCode;
  private String transactionId;
  private String sequenceNumber;
  private MessageParamsImpl results;

  public static final String ERRSTATUS = "Error creating status.";
  public static final String ERRCODE = "Error creating reason code.";
  public static final String ERRSUBCODE = "Error creating sub code.";
  public static final String ERRRESULTS = "Error creating results.";
  public static final String ERRTRANSID = "Error creating PPM transaction id.";
  public static final String ERRSEQNO = "Error creating PPM sequence number.";

  /**
   * Order matches the reads in the parsing constructor, so count, the number of reads that
   * succeeded, picks the entry for the read that failed; count reaches 8 only after the last read,
   * so index 8 is never used.
   */
  private static final String [] constructionError =
      {"Error creating number of parameters.", "Error creating request info block", ERRSTATUS ,ERRCODE, ERRSUBCODE, ERRRESULTS, ERRTRANSID, ERRSEQNO};

  /**
   * Get the status
   * @return String
   */
  public String getStatus(){
    return status;
  }

  /**
   * Get the reason code
   * @return String
   */
  public String getReasonCode(){
    return reasonCode;
  }

  /**
   * Get the sub code
   * @return String
   */
  public String getSubCode(){
    return subCode;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public String getSequenceNumber() {
    return sequenceNumber;
  }

  /**
   * Get the results
   * @return MessageParamsInterface
   */
  public MessageParamsInterface getResults(){
    return results;
  }

  /**
   * Constructor
   * @param mci MessageComponentInterface
   * @throws MessageException
   */
  public KernelStatusMessageImpl(MessageComponentInterface mci)
  throws MessageException{

    super(mci);

    int count = 0;

    try{

      numParams = mci.nextWord();
      count++;

      rib = new RequestInfoBlockThreeImpl(mci);
      count++;

      status = mci.nextPrefixString();
      count++;

      // Example: a count of 3 or 4 reads reason and sub code but no results; 5 adds results; 6
      // reads the same as 4; 7 reads all eight parts.
      if(numParams > 2){

        reasonCode = mci.nextPrefixString();
        count++;

        subCode = mci.nextPrefixString();
        count++;

        if (numParams == 5 || numParams == 7) {
          results = new MessageParamsImpl(mci);
          count++;
        }

        if (numParams == 7) {
          transactionId = mci.nextPrefixString();
          count++;

          sequenceNumber = mci.nextPrefixString();
          count++;
        }
      }

    }catch (MessageException bme){
      throw new MessageException(constructionError[count]+" "+bme.getMessage());
    }

  }

  /**
   * Builds an outgoing message of type 2 with a count of 4 when there are no results, otherwise 5;
   * the given table itself becomes the parameter store, so later changes to it show in the
   * message.
   */
  public KernelStatusMessageImpl(String vid, String rid, String sid, String stat,
                                 String rc, String sc, Hashtable<String, String[]> res){

    this.type = 2;

    if(res == null || res.size() == 0)
      numParams = 4;
    else{
      numParams = 5;
      results = new MessageParamsImpl(res);
    }

    rib = new RequestInfoBlockThreeImpl(vid, rid, sid);
    status = stat;
    reasonCode = rc;
    subCode = sc;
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

    // Status
    retVal = MessageUtils.appendPrefixString(status, retVal, index);

    // Reason code
    if(reasonCode != null){
      // Reason and sub code are written only when reasonCode is set, whatever numParams holds; the
      // parsing constructor leaves it null for a count of 2.
      retVal = MessageUtils.appendPrefixString(reasonCode, retVal, index);

      // Sub code
      retVal = MessageUtils.appendPrefixString(subCode, retVal, index);

    }

    // Results
    if (results != null && results.numberParams() > 0) {
      // Non-empty results write their own length, count and entries.
      retVal = results.constructBytes(retVal, index);
    } else if(numParams == 5 || numParams == 7) {
      // Empty parameter block for counts 5 and 7: a double-word length of 2 that covers only the
      // following word count of 0, the same layout MessageParamsImpl writes for an empty table.
      byte[] bytesToAdd = {0, 0, 0, 2, 0, 0};
      retVal = MessageUtils.appendBytes(bytesToAdd, retVal, index);
    }

    // Transaction id and sequence number go last and only for a count of 7, matching where the
    // parsing constructor reads them.
    if (numParams == 7) {
      retVal = MessageUtils.appendPrefixString(transactionId, retVal, index);

      retVal = MessageUtils.appendPrefixString(sequenceNumber, retVal, index);
    }

    setMessageComponentInterface(new MessageComponentImpl(retVal));

    return retVal;
  }

  /**
   * Set the status
   * @param s String
   */
  public void setStatus(String s){
    mci = null;
    status = s;
  }

  /**
   * Set the reason code
   * @param s String
   */
  public void setReasonCode(String s){
    mci = null;
    reasonCode = s;
  }

  /**
   * Set the sub code
   * @param s String
   */
  public void setSubCode(String s){
    mci = null;
    subCode = s;
  }

  public void setSequenceNumber(String s) {
    mci = null;
    sequenceNumber = s;
  }

  public void setTransactionId(String s){
    mci = null;
    transactionId = s;
  }

  /**
   * Set the results
   * @param mpi MessageParamsInterface
   */
  public void setResults(MessageParamsInterface mpi){
    mci = null;
    results = (MessageParamsImpl)mpi;
  }

  /**
   * accept
   * @param visitor BusMessageVisitorInterface
   * @return byte[]
   */
  public byte [] accept(BusMessageVisitorInterface visitor){
    return visitor.visit(this);
  }

  /**
   * isClient
   * @return boolean
   */
  public boolean isClient(){
    // Client and kernel are told apart by the type byte alone, so any other type, such as the 2
    // set by the building constructor, is neither.
    return type == 0;
  }

  /**
   * asClient
   */
  public void asClient(){
    type = 0;
    // Patches byte 0 of the existing buffer in place so it matches the new type without a rebuild;
    // once mci is cleared, the type field alone carries the change.
    if (mci != null) {
      mci.byteSource()[0] = type;
    }
  }

  /**
   * isKernel
   * @return boolean
   */
  public boolean isKernel(){
    return type == 64;
  }

  /**
   * asKernel
   */
  public void asKernel(){
    type = 64;
    if (mci != null) {
      mci.byteSource()[0] = type;
    }
  }

  /**
   * Log item string
   * @return String
   */
  public String getLogItemString() {

    String retVal = "";

    retVal += "Kernel Status Message\r\n";
    retVal += "\tType : " + type + (isClient() ? " Client" : " Kernel") + "\r\n";

    retVal += ( (RequestInfoBlockThreeImpl) rib).getLogItemString();
    retVal += "\tStatus : " + status + "\r\n";
    retVal += "\tReason Code : " + reasonCode + "\r\n";
    retVal += "\tSub Code : " + subCode + "\r\n";
    // Results are null when no results block was read or supplied; transaction id and sequence
    // number are not logged.
    if (results != null) {
      retVal += results.getLogItemString();
    }
    retVal += "\tByte Dump : " + bytesAsString() + "\r\n";

    return retVal;
  }
}
