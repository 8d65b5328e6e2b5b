/*
 * Gives a receiver of single bytes one public handler for each byte value from 0x00 to 0xFF. Each
 * handler forwards its argument to defaultProcess and returns whatever receiver that call yields.
 * A subclass overrides only the handlers for values it treats specially and leaves the rest on the
 * shared fallback. Beside the handlers, the class keeps one reference to another receiver,
 * exitState, which setExitState writes and getExitState or any subclass reads. No handler reads or
 * writes exitState, so nothing ties when it is set to the order in which bytes arrive.
 */
package com.jalleria.dradera.openclient.util.byteprocessing;

/**
 * The class is abstract, so only a subclass can be instantiated; that subclass inherits all 256
 * handlers and may override any subset of them. No handler is final, so a single value such as
 * 0x41 can be redirected without touching the other 255.
 */
public abstract class DefaultReceiver implements IByteReceiver {
	  /**
	   * Starts as null and stays null until something assigns it. Because the field is protected,
	   * subclasses and classes in the same package can read or replace it without the accessors,
	   * so setExitState is not the only possible writer.
	   */
	  protected IByteReceiver exitState;
	  /**
	   * Stores the given reference as it is, with no null check, so passing null clears the field.
	   * A later call replaces the earlier reference, and nothing stops a receiver from naming
	   * itself as its own exit state.
	   */
	  public void setExitState(IByteReceiver processor)
	  {
			exitState = processor;
	  }
	  /**
	   * Returns the current reference unchanged. The result is null if setExitState was never
	   * called or was last called with null, so callers that act on it must handle that case.
	   */
	  public IByteReceiver getExitState()
	  {
			// A subclass reading the field directly gets the same value, because this accessor
			// neither wraps nor caches it.
			return exitState;
	  }
	  
	  // Every byte handler falls back to defaultProcess unless a subclass overrides it.
	  public IByteReceiver byte0x00(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * Like every handler below, this one passes aByte on untouched and adds no state.
       * defaultProcess therefore sees only the byte and cannot tell which handler forwarded it
       * except from that value.
       */
      public IByteReceiver byte0x01(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x02(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x03(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x04(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x05(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x06(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x07(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x08(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x09(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x0A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x0B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x0C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x0D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x0E(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0x0F closes the first run of sixteen handlers. For each of 0x00 through 0x0F called with
       * its matching byte, (aByte & 0xF0) is 0.
       */
      public IByteReceiver byte0x0F(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x10(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x11(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x12(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x13(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x14(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x15(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x16(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x17(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x18(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x19(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x1A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x1B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x1C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x1D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x1E(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0x1F ends the thirty-two handlers below 0x20; for each of them, called with its matching
       * byte, aByte & 0xE0 is 0.
       */
      public IByteReceiver byte0x1F(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * The signed and unsigned readings still agree here: for the matching byte, aByte is 32, the
       * same number as the hex in the name.
       */
      public IByteReceiver byte0x20(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x21(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x22(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x23(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x24(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x25(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x26(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x27(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x28(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x29(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x2F(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x30(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x31(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x32(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x33(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x34(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x35(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x36(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x37(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x38(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x39(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x3F(byte aByte)    	{ return defaultProcess(aByte); }                
      /**
       * For 0x40 the matching byte is 64. Every handler from 0x00 to 0x7F sees a non-negative
       * aByte, so a comparison such as aByte < 0x40 behaves as the names suggest within this half.
       */
      public IByteReceiver byte0x40(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x41(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x42(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x43(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x44(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x45(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x46(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x47(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x48(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x49(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x4F(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x50(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x51(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x52(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x53(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x54(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x55(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x56(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x57(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x58(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x59(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x5F(byte aByte)    	{ return defaultProcess(aByte); }                
      /**
       * Handlers are grouped here only by hex value. Overriding byte0x60 affects only calls to
       * that method and leaves the neighbouring values on the fallback.
       */
      public IByteReceiver byte0x60(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x61(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x62(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x63(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x64(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x65(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x66(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x67(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x68(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x69(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x6F(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * For 0x70 the matching byte is 112. Arithmetic on aByte promotes it to int, so aByte + 0x10
       * gives 128 rather than the wrapped byte -128, unless an override casts the result back to
       * byte.
       */
      public IByteReceiver byte0x70(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x71(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x72(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x73(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x74(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x75(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x76(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x77(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x78(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x79(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x7A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x7B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x7C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x7D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x7E(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0x7F is the last handler whose matching byte is positive: 127, which is Byte.MAX_VALUE.
       * Any override up to this point can use aByte directly as a non-negative int index.
       */
      public IByteReceiver byte0x7F(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * From here on, Java's signed byte differs from the name: the matching byte for 0x80 arrives
       * as -128, because 128 - 256 = -128. An override that needs the unsigned value must use
       * aByte & 0xFF, which gives 128, or Byte.toUnsignedInt(aByte).
       */
      public IByteReceiver byte0x80(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x81(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x82(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x83(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x84(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x85(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x86(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x87(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x88(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x89(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x8F(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0x90 matches -112 when signed. Handlers 0x80 through 0xFF cover all 128 negative byte
       * values in order, from -128 up to -1.
       */
      public IByteReceiver byte0x90(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x91(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x92(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x93(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x94(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x95(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x96(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x97(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x98(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x99(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9A(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9B(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9C(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9D(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9E(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0x9F(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * For the matching byte 0xA0, the signed value is 160 - 256 = -96. A test such as aByte ==
       * 0xA0 compares against the int 160 and is always false, so an override must compare against
       * (byte) 0xA0 instead.
       */
      public IByteReceiver byte0xA0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xA9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAD(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAE(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xAF(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xB0 arrives as -80, and arithmetic treats it as that negative number, so aByte / 2 gives
       * -40 rather than 88.
       */
      public IByteReceiver byte0xB0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xB9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBD(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBE(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xBF(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xC0 arrives as 192 - 256 = -64. Widening to int keeps the sign, so (int) aByte is -64
       * while aByte & 0xFF is 192.
       */
      public IByteReceiver byte0xC0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xC9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCD(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCE(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xCF(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xD0 is -48 when signed. Because of sign extension, Integer.toHexString(aByte) prints
       * ffffffd0, while Integer.toHexString(aByte & 0xFF) prints d0.
       */
      public IByteReceiver byte0xD0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xD9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDD(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDE(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xDF(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xE0 matches -32 as a signed byte. Sign extension makes aByte >> 4 give -2, whereas (aByte
       * & 0xFF) >> 4 gives 14, the high nibble shown in the name.
       */
      public IByteReceiver byte0xE0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xE9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xEA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xEB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xEC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xED(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xEE(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xEF(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xF0 is -16 when signed. In a switch over aByte, its case label must be written as (byte)
       * 0xF0 or -16, because the int literal 240 lies outside the byte range and will not compile
       * as a label.
       */
      public IByteReceiver byte0xF0(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF1(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF2(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF3(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF4(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF5(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF6(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF7(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF8(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xF9(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xFA(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xFB(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xFC(byte aByte)    	{ return defaultProcess(aByte); }
      public IByteReceiver byte0xFD(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * 0xFE arrives as -2; aByte & 0xFF restores 254, and the signed form sorts below every
       * handler value from 0x00 to 0x7F.
       */
      public IByteReceiver byte0xFE(byte aByte)    	{ return defaultProcess(aByte); }
      /**
       * This is the last handler. For the matching byte, aByte is -1 because 255 - 256 = -1, and
       * aByte & 0xFF restores 255. Its default forwards to defaultProcess like the other 255
       * handlers, so with no overrides every byte value takes the same path.
       */
      public IByteReceiver byte0xFF(byte aByte)    	{ return defaultProcess(aByte); }
}
