/*
 * Reassembles one framed block from bytes that arrive in chunks of any size. A block is a
 * four-byte header (type byte, line-control byte, big-endian 16-bit data length) followed by that
 * many data bytes. Each receiveData call appends a chunk, filling the header first and then the
 * data, and returns true once the block is complete. Bytes beyond the block are kept as surplus,
 * and getNewBlock starts the next block from them, so a caller can walk a stream block by block.
 */
package com.dradera.proivbus;

public class DraderaBusReportBlock {

  
  /**
   * Header bytes: 0 is the block type, 1 the line control, 2 and 3 the data length, high byte
   * first.
   */
  private static final int HEADER_SIZE = 4;
  
  /**
   * Initial capacity of the data and surplus buffers; bufferCopy grows them past this as needed.
   */
  private static final int BUFFER_SIZE = 1024;
  private int blockType;
  private int lineControl;
  private int dataLength;
  
  private byte[] blockHeader;
  private byte[] blockData;  
  private byte[] surplusData;
  
  /**
   * Counts of valid bytes in blockHeader, blockData and surplusData; the arrays themselves may be
   * larger.
   */
  private int headerLength;
  private int blockLength;
  private int surplusLength;
  
  /**
   * hadHeader becomes true once all four header bytes are in, blockStarted on the first non-empty
   * chunk, and blockFinished once blockLength reaches dataLength.
   */
  private boolean hadHeader;
  private boolean blockStarted;
  private boolean blockFinished;
  
  public DraderaBusReportBlock() {
    this.blockHeader = new byte[HEADER_SIZE];
 		this.blockData = new byte[BUFFER_SIZE];
    this.surplusData = new byte[BUFFER_SIZE];
    this.headerLength = 0;
    this.blockLength = 0;
    this.surplusLength = 0;
    this.hadHeader = false;
    this.blockStarted = false;
    this.blockFinished = false;
  }

  /**
   * Builds a block from parts already in hand: the header is parsed at once and the data array's
   * full length becomes blockLength, while hadHeader stays false.
   */
  protected DraderaBusReportBlock(byte[] blockHeader, byte[] blockData) {
    this();
    setBlockHeader(blockHeader);
    setBlockData(blockData);
  }

  protected DraderaBusReportBlock(byte[] blockHeader) {
    this();
    byte[] blockData = new byte[0];
    setBlockHeader(blockHeader);
    setBlockData(blockData);
  }
  
  public int getBlockType() {
    return this.blockType;
  }
  
  public int getLineControl() {
    return this.lineControl;
  }
  
  public int getDataLength() {
    return this.dataLength;
  }
  
  public byte[] getBlockHeader() {
    return this.blockHeader;
  }
  
  public byte[] getBlockData() {
    // Trims to blockLength so callers never see the unused tail of the growable buffer.
    byte[] data = new byte[this.blockLength];
    System.arraycopy(this.blockData,0,data,0,this.blockLength);
    return data;
  }
  
  public boolean hasBlockStarted() {
    return this.blockStarted;
  }
  
  public boolean hasBlockFinished() {
    return this.blockFinished;
  }
  
  public void setBlockType(int blockType) {
    this.blockType = blockType;
  }

  public void setLineControl(int lineControl) {
    this.lineControl = lineControl;
  }
  
  public void setDataLength(int dataLength) {
    this.dataLength = dataLength;
  }
  
  /**
   * Keeps the array reference and needs at least four bytes. Bytes 0 and 1 are sign-extended, so a
   * value of 0x80 or more gives a negative type or control. The length bytes are masked first:
   * 0x01, 0x02 gives 256 + 2 = 258.
   */
  public void setBlockHeader(byte[] blockHeader) {
    this.blockHeader = blockHeader;
    this.blockType = blockHeader[0];
    this.lineControl = blockHeader[1];
    int msb = (blockHeader[2] & 0xFF) << 8;
    int lsb = blockHeader[3] & 0xFF;
    this.dataLength = msb | lsb ;

  }
  /**
   * Keeps the reference; blockLength becomes the whole array length.
   */
  public void setBlockData(byte[] blockData) {
    this.blockData = blockData;
    this.blockLength = blockData.length;
  }
  
  /**
   * Copies any surplus and feeds it to a fresh block, which may complete at once and keep its own
   * surplus in turn; the surplus here is then cleared so it is handed on only once.
   */
  protected DraderaBusReportBlock getNewBlock() {
    DraderaBusReportBlock newBlock = new DraderaBusReportBlock();
    if (this.surplusLength > 0) {
      byte[] surplus = new byte[this.surplusLength];
      System.arraycopy(this.surplusData,0,surplus,0,this.surplusLength);
      newBlock.receiveData(surplus,this.surplusLength);
      this.surplusLength = 0;
    }
    return newBlock;
  }
  
  /**
   * Only the first length bytes of data are read. Returns true only on the call that completes the
   * block; a zero length returns false without marking the block started. When
   * DraderaBusControlSession.debugFlag is set, the entry state is printed to standard output.
   */
  protected boolean receiveData(byte[] data, int length) {
    if (length == 0) return false;
    if (DraderaBusControlSession.debugFlag) {   
      System.out.println("DraderaBusReportBlock receiveData entry");
      System.out.println("  length="+length);
      System.out.println("  blockStarted="+this.blockStarted);
      System.out.println("  hadHeader="+this.hadHeader);
      System.out.println("  dataLength="+this.dataLength);
      System.out.println("  blockLength="+this.blockLength);
    }
    
    this.blockStarted = true;
    if (this.hadHeader == false) {
      // Header still short: 1 byte held plus a 2-byte chunk makes 3, so the bytes are stored and
      // the call waits for more.
      if (this.headerLength + length < HEADER_SIZE) {
        System.arraycopy(data,0,this.blockHeader,this.headerLength,length);
        this.headerLength += length;
        return false;
      } else if (this.headerLength + length == HEADER_SIZE) {
        System.arraycopy(data,0,this.blockHeader,this.headerLength,length);
        setBlockHeader(this.blockHeader);
        this.headerLength = HEADER_SIZE;
        this.hadHeader = true;
        this.blockFinished = (this.dataLength == 0);
        return this.blockFinished;
      } else if (this.headerLength + length > HEADER_SIZE) {
        // complete the header, then process the remaining bytes as block data
        int dataNeeded = HEADER_SIZE - this.headerLength;
        System.arraycopy(data,0,this.blockHeader,this.headerLength,dataNeeded);
        setBlockHeader(this.blockHeader);
        this.headerLength = HEADER_SIZE;
        this.hadHeader = true;
        // With 2 header bytes held and a 10-byte chunk, 2 bytes finish the header and the other 8
        // are passed back in, now taking the data branch.
        byte[] buffer = new byte[length-dataNeeded];
        System.arraycopy(data,dataNeeded,buffer,0,length-dataNeeded);
        return receiveData(buffer, length-dataNeeded);
      }
    } else { // already got header
      // Bytes still owed under the header's length; zero when the block is already full, in which
      // case the whole chunk goes to surplus.
      int dataNeeded = this.dataLength - this.blockLength;
      if (length <= dataNeeded) {
        this.blockData = bufferCopy(data, 0, this.blockData, this.blockLength,length);
        this.blockLength += length;
      } else { 
        // surplus bytes in this packet...
        this.blockData = bufferCopy(data, 0, this.blockData, this.blockLength,dataNeeded);
        this.blockLength += dataNeeded;
        
        // With dataLength 10, blockLength 6 and a 7-byte chunk, 4 bytes fill the block and 3 are
        // appended to surplus.
        this.surplusData = bufferCopy(data,dataNeeded, this.surplusData, this.surplusLength, length-dataNeeded);
        this.surplusLength += length - dataNeeded;
      }
      // A header with length 0 gets here only when more data arrives; when the header alone
      // completes, it is marked finished in the header branch above.
      if (this.blockLength == this.dataLength) { 
        this.blockFinished = true;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Drains the surplus: returns a trimmed copy and resets the count, so a second call returns an
   * empty array.
   */
  protected byte[] getSurplusData() {
    byte[] surplus = new byte[this.surplusLength];
    System.arraycopy(this.surplusData,0,surplus,0,this.surplusLength);
    this.surplusLength = 0;
    return surplus;
  }  

  /**
   * Returns dstBuffer itself when it has room. Otherwise returns a new array of dstOffset + length
   * + BUFFER_SIZE bytes (1000 + 100 + 1024 = 2124) holding the first dstOffset old bytes. Callers
   * must keep the returned array.
   */
  private byte[] bufferCopy(byte[] srcBuffer, int srcOffset, byte[] dstBuffer, int dstOffset, int length) {
    byte[] buffer = dstBuffer;
    if (dstBuffer.length < dstOffset + length) {
      buffer = new byte[dstOffset + length + BUFFER_SIZE];
      System.arraycopy(dstBuffer,0,buffer,0,dstOffset);
    }
    System.arraycopy(srcBuffer,srcOffset,buffer,dstOffset,length);
    return buffer;
  }
  
  
  
}
