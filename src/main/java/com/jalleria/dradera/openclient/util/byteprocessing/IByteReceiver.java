/*
 * Declares a byte-driven state machine contract, with one handler for each of the 256 possible
 * byte values plus a value-independent handler and a way to hand a receiver another receiver.
 * Every handler takes the byte and returns an IByteReceiver, so a receiver acts as a state and
 * each call yields the receiver that the next byte can be given to. A caller keeps only the
 * returned receiver between bytes; the state lives in which object that is. Nothing here fixes how
 * a byte is routed to its handler; the method names only tie each handler to one unsigned hex
 * value.
 */
package com.jalleria.dradera.openclient.util.byteprocessing;

/**
 * Implementations must supply all 258 methods, so a new receiver type has to decide an outcome for
 * every byte value even if most of them do the same thing.
 */
public interface IByteReceiver {

	/**
	 * Like the per-value handlers it takes a byte and returns the next receiver, but its name
	 * carries no value, so a single call can accept any byte from 0x00 to 0xFF and must read b
	 * itself to tell them apart.
	 */
	IByteReceiver defaultProcess(byte b);
	
	/**
	 * The only method here that returns nothing: handing over a receiver changes no state that
	 * this contract exposes, so the effect shows up only through what later handler calls return.
	 * The signature does not rule out passing null.
	 */
	void setExitState(IByteReceiver exitState);
	
	
	/**
	 * The name fixes the byte value, yet b is still passed, so a handler body can forward it
	 * unchanged to another method such as defaultProcess and the value is not lost.
	 */
	IByteReceiver byte0x00(byte b);

	IByteReceiver byte0x01(byte b);

	IByteReceiver byte0x02(byte b);

	IByteReceiver byte0x03(byte b);

	IByteReceiver byte0x04(byte b);

	IByteReceiver byte0x05(byte b);

	IByteReceiver byte0x06(byte b);

	IByteReceiver byte0x07(byte b);

	IByteReceiver byte0x08(byte b);

	IByteReceiver byte0x09(byte b);

	IByteReceiver byte0x0A(byte b);

	IByteReceiver byte0x0B(byte b);

	IByteReceiver byte0x0C(byte b);

	IByteReceiver byte0x0D(byte b);

	IByteReceiver byte0x0E(byte b);

	IByteReceiver byte0x0F(byte b);

	IByteReceiver byte0x10(byte b);

	IByteReceiver byte0x11(byte b);

	IByteReceiver byte0x12(byte b);

	IByteReceiver byte0x13(byte b);

	IByteReceiver byte0x14(byte b);

	IByteReceiver byte0x15(byte b);

	IByteReceiver byte0x16(byte b);

	IByteReceiver byte0x17(byte b);

	IByteReceiver byte0x18(byte b);

	IByteReceiver byte0x19(byte b);

	IByteReceiver byte0x1A(byte b);

	IByteReceiver byte0x1B(byte b);

	IByteReceiver byte0x1C(byte b);

	IByteReceiver byte0x1D(byte b);

	IByteReceiver byte0x1E(byte b);

	IByteReceiver byte0x1F(byte b);

	IByteReceiver byte0x20(byte b);

	IByteReceiver byte0x21(byte b);

	IByteReceiver byte0x22(byte b);

	IByteReceiver byte0x23(byte b);

	IByteReceiver byte0x24(byte b);

	IByteReceiver byte0x25(byte b);

	IByteReceiver byte0x26(byte b);

	IByteReceiver byte0x27(byte b);

	IByteReceiver byte0x28(byte b);

	IByteReceiver byte0x29(byte b);

	IByteReceiver byte0x2A(byte b);

	IByteReceiver byte0x2B(byte b);

	IByteReceiver byte0x2C(byte b);

	IByteReceiver byte0x2D(byte b);

	IByteReceiver byte0x2E(byte b);

	IByteReceiver byte0x2F(byte b);

	IByteReceiver byte0x30(byte b);

	IByteReceiver byte0x31(byte b);

	IByteReceiver byte0x32(byte b);

	IByteReceiver byte0x33(byte b);

	IByteReceiver byte0x34(byte b);

	IByteReceiver byte0x35(byte b);

	IByteReceiver byte0x36(byte b);

	IByteReceiver byte0x37(byte b);

	IByteReceiver byte0x38(byte b);

	IByteReceiver byte0x39(byte b);

	IByteReceiver byte0x3A(byte b);

	IByteReceiver byte0x3B(byte b);

	/**
	 * The handlers run in unsigned order, two hex digits each, so the handler for a value v is
	 * found by formatting v & 0xFF as two upper-case hex digits after byte0x; for example 60 gives
	 * 3C, so byte0x3C.
	 */
	IByteReceiver byte0x3C(byte b);

	IByteReceiver byte0x3D(byte b);

	IByteReceiver byte0x3E(byte b);

	IByteReceiver byte0x3F(byte b);

	IByteReceiver byte0x40(byte b);

	IByteReceiver byte0x41(byte b);

	IByteReceiver byte0x42(byte b);

	IByteReceiver byte0x43(byte b);

	IByteReceiver byte0x44(byte b);

	IByteReceiver byte0x45(byte b);

	IByteReceiver byte0x46(byte b);

	IByteReceiver byte0x47(byte b);

	IByteReceiver byte0x48(byte b);

	IByteReceiver byte0x49(byte b);

	IByteReceiver byte0x4A(byte b);

	IByteReceiver byte0x4B(byte b);

	IByteReceiver byte0x4C(byte b);

	IByteReceiver byte0x4D(byte b);

	IByteReceiver byte0x4E(byte b);

	IByteReceiver byte0x4F(byte b);

	IByteReceiver byte0x50(byte b);

	IByteReceiver byte0x51(byte b);

	IByteReceiver byte0x52(byte b);

	IByteReceiver byte0x53(byte b);

	IByteReceiver byte0x54(byte b);

	IByteReceiver byte0x55(byte b);

	IByteReceiver byte0x56(byte b);

	IByteReceiver byte0x57(byte b);

	IByteReceiver byte0x58(byte b);

	IByteReceiver byte0x59(byte b);

	IByteReceiver byte0x5A(byte b);

	IByteReceiver byte0x5B(byte b);

	IByteReceiver byte0x5C(byte b);

	IByteReceiver byte0x5D(byte b);

	IByteReceiver byte0x5E(byte b);

	IByteReceiver byte0x5F(byte b);

	IByteReceiver byte0x60(byte b);

	IByteReceiver byte0x61(byte b);

	IByteReceiver byte0x62(byte b);

	IByteReceiver byte0x63(byte b);

	IByteReceiver byte0x64(byte b);

	IByteReceiver byte0x65(byte b);

	IByteReceiver byte0x66(byte b);

	IByteReceiver byte0x67(byte b);

	IByteReceiver byte0x68(byte b);

	IByteReceiver byte0x69(byte b);

	IByteReceiver byte0x6A(byte b);

	IByteReceiver byte0x6B(byte b);

	IByteReceiver byte0x6C(byte b);

	IByteReceiver byte0x6D(byte b);

	IByteReceiver byte0x6E(byte b);

	IByteReceiver byte0x6F(byte b);

	IByteReceiver byte0x70(byte b);

	IByteReceiver byte0x71(byte b);

	IByteReceiver byte0x72(byte b);

	IByteReceiver byte0x73(byte b);

	IByteReceiver byte0x74(byte b);

	IByteReceiver byte0x75(byte b);

	IByteReceiver byte0x76(byte b);

	IByteReceiver byte0x77(byte b);

	IByteReceiver byte0x78(byte b);

	IByteReceiver byte0x79(byte b);

	IByteReceiver byte0x7A(byte b);

	IByteReceiver byte0x7B(byte b);

	IByteReceiver byte0x7C(byte b);

	IByteReceiver byte0x7D(byte b);

	IByteReceiver byte0x7E(byte b);

	/**
	 * Last handler whose byte is non-negative in Java: (byte)0x7F is 127, the largest value a byte
	 * holds, so from here down the names and the signed values of b part ways.
	 */
	IByteReceiver byte0x7F(byte b);

	/**
	 * Java bytes are signed, so the byte this handler is named for arrives as b == -128; b & 0xFF
	 * turns it back into 128. Any routing that indexes by the raw signed byte would not land here,
	 * since -128 is not a valid table index or 0x80 literal match without that mask.
	 */
	IByteReceiver byte0x80(byte b);

	IByteReceiver byte0x81(byte b);

	IByteReceiver byte0x82(byte b);

	IByteReceiver byte0x83(byte b);

	IByteReceiver byte0x84(byte b);

	IByteReceiver byte0x85(byte b);

	IByteReceiver byte0x86(byte b);

	IByteReceiver byte0x87(byte b);

	IByteReceiver byte0x88(byte b);

	IByteReceiver byte0x89(byte b);

	IByteReceiver byte0x8A(byte b);

	IByteReceiver byte0x8B(byte b);

	IByteReceiver byte0x8C(byte b);

	IByteReceiver byte0x8D(byte b);

	IByteReceiver byte0x8E(byte b);

	IByteReceiver byte0x8F(byte b);

	IByteReceiver byte0x90(byte b);

	IByteReceiver byte0x91(byte b);

	IByteReceiver byte0x92(byte b);

	IByteReceiver byte0x93(byte b);

	IByteReceiver byte0x94(byte b);

	IByteReceiver byte0x95(byte b);

	IByteReceiver byte0x96(byte b);

	IByteReceiver byte0x97(byte b);

	IByteReceiver byte0x98(byte b);

	IByteReceiver byte0x99(byte b);

	IByteReceiver byte0x9A(byte b);

	IByteReceiver byte0x9B(byte b);

	IByteReceiver byte0x9C(byte b);

	IByteReceiver byte0x9D(byte b);

	IByteReceiver byte0x9E(byte b);

	IByteReceiver byte0x9F(byte b);

	IByteReceiver byte0xA0(byte b);

	IByteReceiver byte0xA1(byte b);

	IByteReceiver byte0xA2(byte b);

	IByteReceiver byte0xA3(byte b);

	IByteReceiver byte0xA4(byte b);

	IByteReceiver byte0xA5(byte b);

	IByteReceiver byte0xA6(byte b);

	IByteReceiver byte0xA7(byte b);

	IByteReceiver byte0xA8(byte b);

	IByteReceiver byte0xA9(byte b);

	IByteReceiver byte0xAA(byte b);

	IByteReceiver byte0xAB(byte b);

	IByteReceiver byte0xAC(byte b);

	IByteReceiver byte0xAD(byte b);

	IByteReceiver byte0xAE(byte b);

	IByteReceiver byte0xAF(byte b);

	IByteReceiver byte0xB0(byte b);

	IByteReceiver byte0xB1(byte b);

	IByteReceiver byte0xB2(byte b);

	IByteReceiver byte0xB3(byte b);

	IByteReceiver byte0xB4(byte b);

	IByteReceiver byte0xB5(byte b);

	IByteReceiver byte0xB6(byte b);

	IByteReceiver byte0xB7(byte b);

	IByteReceiver byte0xB8(byte b);

	IByteReceiver byte0xB9(byte b);

	IByteReceiver byte0xBA(byte b);

	IByteReceiver byte0xBB(byte b);

	IByteReceiver byte0xBC(byte b);

	IByteReceiver byte0xBD(byte b);

	IByteReceiver byte0xBE(byte b);

	IByteReceiver byte0xBF(byte b);

	/**
	 * Handlers from 0x80 up all receive negative b, from -128 here at 0x80 rising to -1 at 0xFF;
	 * 0xC0 arrives as -64, since 192 - 256 = -64.
	 */
	IByteReceiver byte0xC0(byte b);

	IByteReceiver byte0xC1(byte b);

	IByteReceiver byte0xC2(byte b);

	IByteReceiver byte0xC3(byte b);

	IByteReceiver byte0xC4(byte b);

	IByteReceiver byte0xC5(byte b);

	IByteReceiver byte0xC6(byte b);

	IByteReceiver byte0xC7(byte b);

	IByteReceiver byte0xC8(byte b);

	IByteReceiver byte0xC9(byte b);

	IByteReceiver byte0xCA(byte b);

	IByteReceiver byte0xCB(byte b);

	IByteReceiver byte0xCC(byte b);

	IByteReceiver byte0xCD(byte b);

	IByteReceiver byte0xCE(byte b);

	IByteReceiver byte0xCF(byte b);

	IByteReceiver byte0xD0(byte b);

	IByteReceiver byte0xD1(byte b);

	IByteReceiver byte0xD2(byte b);

	IByteReceiver byte0xD3(byte b);

	IByteReceiver byte0xD4(byte b);

	IByteReceiver byte0xD5(byte b);

	IByteReceiver byte0xD6(byte b);

	IByteReceiver byte0xD7(byte b);

	IByteReceiver byte0xD8(byte b);

	IByteReceiver byte0xD9(byte b);

	IByteReceiver byte0xDA(byte b);

	IByteReceiver byte0xDB(byte b);

	IByteReceiver byte0xDC(byte b);

	IByteReceiver byte0xDD(byte b);

	IByteReceiver byte0xDE(byte b);

	IByteReceiver byte0xDF(byte b);

	IByteReceiver byte0xE0(byte b);

	IByteReceiver byte0xE1(byte b);

	IByteReceiver byte0xE2(byte b);

	IByteReceiver byte0xE3(byte b);

	IByteReceiver byte0xE4(byte b);

	IByteReceiver byte0xE5(byte b);

	IByteReceiver byte0xE6(byte b);

	IByteReceiver byte0xE7(byte b);

	IByteReceiver byte0xE8(byte b);

	IByteReceiver byte0xE9(byte b);

	IByteReceiver byte0xEA(byte b);

	IByteReceiver byte0xEB(byte b);

	IByteReceiver byte0xEC(byte b);

	IByteReceiver byte0xED(byte b);

	IByteReceiver byte0xEE(byte b);

	IByteReceiver byte0xEF(byte b);

	IByteReceiver byte0xF0(byte b);

	IByteReceiver byte0xF1(byte b);

	IByteReceiver byte0xF2(byte b);

	IByteReceiver byte0xF3(byte b);

	IByteReceiver byte0xF4(byte b);

	IByteReceiver byte0xF5(byte b);

	IByteReceiver byte0xF6(byte b);

	IByteReceiver byte0xF7(byte b);

	IByteReceiver byte0xF8(byte b);

	IByteReceiver byte0xF9(byte b);

	IByteReceiver byte0xFA(byte b);

	IByteReceiver byte0xFB(byte b);

	IByteReceiver byte0xFC(byte b);

	IByteReceiver byte0xFD(byte b);

	IByteReceiver byte0xFE(byte b);

	/**
	 * Last of the 256 handlers; the byte named here arrives as b == -1, and b & 0xFF gives 255.
	 * Together with byte0x00 it bounds the full unsigned range, so no byte value is left without a
	 * method.
	 */
	IByteReceiver byte0xFF(byte b);
}
