/*
 * Drives a byte-at-a-time state machine, in which a chain of IByteReceiver objects decides how
 * each incoming byte is handled. The processor holds one piece of state: the receiver that will
 * take the next byte. Every call to a process method replaces that receiver with whatever the
 * receiver's per-value method returns. The buffer overload walks a slice of an array and feeds
 * each byte, in order, through the single-byte overload, so both paths advance the same field. A
 * later call therefore continues exactly where an earlier one stopped, and getCurrentReceiver
 * exposes that field between calls without changing it.
 */
package com.jalleria.dradera.openclient.util.byteprocessing;

/**
 * <p>
 * A somewhat brute-force implementation of a byte processor. Each byte is handed to the method of the current
 * receiver named after its value, and the receiver returned by that method takes the next byte.
 */
public class Processor implements IProcessor
{
    /**
     * The receiver that the next byte will be dispatched to. The constructor sets it, and it is
     * then overwritten after every byte, so it reflects the last method's return value rather than
     * the start receiver. Because it is protected, a subclass can read or swap it, and a swap
     * takes effect from the next byte on. A null here makes the next dispatched byte throw
     * NullPointerException, because the switch calls a method on it.
     */
    protected IByteReceiver currentReceiver;

    /**
     * Stores the start receiver as given, with no null check. A null start is only noticed when
     * the first byte is processed; until then getCurrentReceiver just returns null.
     */
    public Processor(IByteReceiver startReceiver)
    {
        currentReceiver = startReceiver;
    }
    
    /**
     * Returns the receiver the next byte would go to, without processing anything, so two calls in
     * a row yield the same object. After process(buffer, offset, len), it gives the same value
     * that call returned.
     */
    @Override
    public IByteReceiver getCurrentReceiver()
    {
        // Reading the field has no side effect. It is the only way to see the receiver between
        // process calls when callers discard their return values.
        return currentReceiver;
    }
    
    /**
     * Processes len bytes starting at buffer[offset] and returns the receiver left in charge
     * afterwards. Example: with start receiver R0 and bytes {65, 10} at offset 0 and len 2,
     * R0.byte0x41 returns R1, then R1.byte0x0A returns R2. R2 is returned and kept for the next
     * call.
     */
    @Override
    public IByteReceiver process(byte[] buffer, int offset, int len)
    {
        // The end bound is exclusive, so the last byte read is buffer[offset + len - 1]. With len
        // of zero or less, the body never runs and the current receiver is returned unchanged,
        // even for a null buffer. Bounds are not checked up front: if the slice runs past the
        // array, every byte before the bad index has already been dispatched and the receiver has
        // moved on before ArrayIndexOutOfBoundsException is thrown. With a non-negative offset, if
        // offset + len exceeds Integer.MAX_VALUE, the int sum wraps negative and no byte is
        // processed.
        for (int i = offset; i < offset + len; i++)
        {
            // Delegates to the single-byte overload rather than switching here, so each byte sees
            // the receiver produced by the byte before it. The strict left-to-right order matters,
            // because reordering bytes changes which receiver handles each one. The return value
            // is ignored since the same receiver is already stored in the field.
            process(buffer[i]);
        }
        // Reads the field after the loop. That is the receiver returned by the last byte's method,
        // or the receiver from before the call if no byte was processed.
        return currentReceiver;
    }
    
    /**
     * Stores the chosen method's result as the new current receiver and returns it. The case
     * labels cover every value from -128 to 127, all 256 a byte can hold, so no default branch is
     * needed and no input byte is dropped. Label order has no effect on dispatch, since each label
     * is a distinct constant.
     */
    @Override
    public IByteReceiver process(byte b)
    {
        // One case per byte value, each calling the receiver method named after that value
        switch (b)
        {
        // Java bytes are signed, so the hex digits in each method name are the unsigned value b &
        // 0xFF. Here 0x80 is 128, and 128 - 256 gives the label -128. The cast only makes the byte
        // type explicit; every label from -128 to 127 already fits in a byte.
        case (byte) -128:
            // If byte0x80 throws, the assignment is skipped and currentReceiver stays the receiver
            // that threw, so processing after a caught exception resumes at that same receiver.
            // Within any case, b equals the value in the method name, so byte0x80 is only ever
            // called with -128.
            currentReceiver = currentReceiver.byte0x80(b);
            // Each case ends with break. Without it, control would fall through into the next
            // label: a -128 byte would also call byte0x81 on the receiver just returned,
            // dispatching one input byte twice.
            break;
        case (byte) -127:
            currentReceiver = currentReceiver.byte0x81(b);
            break;
        case (byte) -126:
            currentReceiver = currentReceiver.byte0x82(b);
            break;
        case (byte) -125:
            currentReceiver = currentReceiver.byte0x83(b);
            break;
        case (byte) -124:
            currentReceiver = currentReceiver.byte0x84(b);
            break;
        case (byte) -123:
            currentReceiver = currentReceiver.byte0x85(b);
            break;
        case (byte) -122:
            currentReceiver = currentReceiver.byte0x86(b);
            break;
        case (byte) -121:
            currentReceiver = currentReceiver.byte0x87(b);
            break;
        // -120 + 256 = 136 = 8 * 16 + 8, so this case calls byte0x88. A label and method that
        // disagree would route one value to the wrong handler with no compile error, since every
        // such method takes the same byte parameter.
        case (byte) -120:
            currentReceiver = currentReceiver.byte0x88(b);
            break;
        case (byte) -119:
            currentReceiver = currentReceiver.byte0x89(b);
            break;
        case (byte) -118:
            currentReceiver = currentReceiver.byte0x8A(b);
            break;
        case (byte) -117:
            currentReceiver = currentReceiver.byte0x8B(b);
            break;
        case (byte) -116:
            currentReceiver = currentReceiver.byte0x8C(b);
            break;
        case (byte) -115:
            currentReceiver = currentReceiver.byte0x8D(b);
            break;
        case (byte) -114:
            currentReceiver = currentReceiver.byte0x8E(b);
            break;
        case (byte) -113:
            currentReceiver = currentReceiver.byte0x8F(b);
            break;
        // -112 + 256 = 144 = 0x90. From here, each run of sixteen labels shares one leading hex
        // digit: 0x90 through 0x9F for -112 through -97.
        case (byte) -112:
            currentReceiver = currentReceiver.byte0x90(b);
            break;
        case (byte) -111:
            currentReceiver = currentReceiver.byte0x91(b);
            break;
        case (byte) -110:
            currentReceiver = currentReceiver.byte0x92(b);
            break;
        case (byte) -109:
            currentReceiver = currentReceiver.byte0x93(b);
            break;
        case (byte) -108:
            currentReceiver = currentReceiver.byte0x94(b);
            break;
        case (byte) -107:
            currentReceiver = currentReceiver.byte0x95(b);
            break;
        case (byte) -106:
            currentReceiver = currentReceiver.byte0x96(b);
            break;
        case (byte) -105:
            currentReceiver = currentReceiver.byte0x97(b);
            break;
        case (byte) -104:
            currentReceiver = currentReceiver.byte0x98(b);
            break;
        case (byte) -103:
            currentReceiver = currentReceiver.byte0x99(b);
            break;
        case (byte) -102:
            currentReceiver = currentReceiver.byte0x9A(b);
            break;
        // Negative labels map to the high half of the unsigned range: -101 + 256 = 155, which is 9
        // * 16 + 11, written 0x9B.
        case (byte) -101:
            currentReceiver = currentReceiver.byte0x9B(b);
            break;
        case (byte) -100:
            currentReceiver = currentReceiver.byte0x9C(b);
            break;
        case (byte) -99:
            currentReceiver = currentReceiver.byte0x9D(b);
            break;
        case (byte) -98:
            currentReceiver = currentReceiver.byte0x9E(b);
            break;
        case (byte) -97:
            currentReceiver = currentReceiver.byte0x9F(b);
            break;
        case (byte) -96:
            currentReceiver = currentReceiver.byte0xA0(b);
            break;
        case (byte) -95:
            currentReceiver = currentReceiver.byte0xA1(b);
            break;
        case (byte) -94:
            currentReceiver = currentReceiver.byte0xA2(b);
            break;
        case (byte) -93:
            currentReceiver = currentReceiver.byte0xA3(b);
            break;
        case (byte) -92:
            currentReceiver = currentReceiver.byte0xA4(b);
            break;
        case (byte) -91:
            currentReceiver = currentReceiver.byte0xA5(b);
            break;
        case (byte) -90:
            currentReceiver = currentReceiver.byte0xA6(b);
            break;
        case (byte) -89:
            currentReceiver = currentReceiver.byte0xA7(b);
            break;
        case (byte) -88:
            currentReceiver = currentReceiver.byte0xA8(b);
            break;
        case (byte) -87:
            currentReceiver = currentReceiver.byte0xA9(b);
            break;
        // -86 + 256 = 170 = 10 * 16 + 10 = 0xAA. Each step of one in the label moves the method
        // name up by one, which keeps labels and names aligned through the whole negative block.
        case (byte) -86:
            currentReceiver = currentReceiver.byte0xAA(b);
            break;
        case (byte) -85:
            currentReceiver = currentReceiver.byte0xAB(b);
            break;
        case (byte) -84:
            currentReceiver = currentReceiver.byte0xAC(b);
            break;
        case (byte) -83:
            currentReceiver = currentReceiver.byte0xAD(b);
            break;
        case (byte) -82:
            currentReceiver = currentReceiver.byte0xAE(b);
            break;
        case (byte) -81:
            currentReceiver = currentReceiver.byte0xAF(b);
            break;
        case (byte) -80:
            currentReceiver = currentReceiver.byte0xB0(b);
            break;
        case (byte) -79:
            currentReceiver = currentReceiver.byte0xB1(b);
            break;
        case (byte) -78:
            currentReceiver = currentReceiver.byte0xB2(b);
            break;
        case (byte) -77:
            currentReceiver = currentReceiver.byte0xB3(b);
            break;
        case (byte) -76:
            currentReceiver = currentReceiver.byte0xB4(b);
            break;
        case (byte) -75:
            currentReceiver = currentReceiver.byte0xB5(b);
            break;
        case (byte) -74:
            currentReceiver = currentReceiver.byte0xB6(b);
            break;
        case (byte) -73:
            currentReceiver = currentReceiver.byte0xB7(b);
            break;
        case (byte) -72:
            currentReceiver = currentReceiver.byte0xB8(b);
            break;
        case (byte) -71:
            currentReceiver = currentReceiver.byte0xB9(b);
            break;
        case (byte) -70:
            currentReceiver = currentReceiver.byte0xBA(b);
            break;
        case (byte) -69:
            currentReceiver = currentReceiver.byte0xBB(b);
            break;
        case (byte) -68:
            currentReceiver = currentReceiver.byte0xBC(b);
            break;
        case (byte) -67:
            currentReceiver = currentReceiver.byte0xBD(b);
            break;
        case (byte) -66:
            currentReceiver = currentReceiver.byte0xBE(b);
            break;
        case (byte) -65:
            currentReceiver = currentReceiver.byte0xBF(b);
            break;
        // -64 + 256 = 192 = 12 * 16 = 0xC0. This starts the run from -64 to -49, which covers 0xC0
        // to 0xCF.
        case (byte) -64:
            currentReceiver = currentReceiver.byte0xC0(b);
            break;
        case (byte) -63:
            currentReceiver = currentReceiver.byte0xC1(b);
            break;
        case (byte) -62:
            currentReceiver = currentReceiver.byte0xC2(b);
            break;
        case (byte) -61:
            currentReceiver = currentReceiver.byte0xC3(b);
            break;
        case (byte) -60:
            currentReceiver = currentReceiver.byte0xC4(b);
            break;
        case (byte) -59:
            currentReceiver = currentReceiver.byte0xC5(b);
            break;
        case (byte) -58:
            currentReceiver = currentReceiver.byte0xC6(b);
            break;
        case (byte) -57:
            currentReceiver = currentReceiver.byte0xC7(b);
            break;
        case (byte) -56:
            currentReceiver = currentReceiver.byte0xC8(b);
            break;
        case (byte) -55:
            currentReceiver = currentReceiver.byte0xC9(b);
            break;
        case (byte) -54:
            currentReceiver = currentReceiver.byte0xCA(b);
            break;
        case (byte) -53:
            currentReceiver = currentReceiver.byte0xCB(b);
            break;
        case (byte) -52:
            currentReceiver = currentReceiver.byte0xCC(b);
            break;
        case (byte) -51:
            currentReceiver = currentReceiver.byte0xCD(b);
            break;
        case (byte) -50:
            currentReceiver = currentReceiver.byte0xCE(b);
            break;
        case (byte) -49:
            currentReceiver = currentReceiver.byte0xCF(b);
            break;
        // -48 + 256 = 208 = 13 * 16 = 0xD0. This starts the run from -48 to -33, which covers 0xD0
        // to 0xDF.
        case (byte) -48:
            currentReceiver = currentReceiver.byte0xD0(b);
            break;
        case (byte) -47:
            currentReceiver = currentReceiver.byte0xD1(b);
            break;
        case (byte) -46:
            currentReceiver = currentReceiver.byte0xD2(b);
            break;
        case (byte) -45:
            currentReceiver = currentReceiver.byte0xD3(b);
            break;
        case (byte) -44:
            currentReceiver = currentReceiver.byte0xD4(b);
            break;
        case (byte) -43:
            currentReceiver = currentReceiver.byte0xD5(b);
            break;
        case (byte) -42:
            currentReceiver = currentReceiver.byte0xD6(b);
            break;
        case (byte) -41:
            currentReceiver = currentReceiver.byte0xD7(b);
            break;
        case (byte) -40:
            currentReceiver = currentReceiver.byte0xD8(b);
            break;
        case (byte) -39:
            currentReceiver = currentReceiver.byte0xD9(b);
            break;
        case (byte) -38:
            currentReceiver = currentReceiver.byte0xDA(b);
            break;
        case (byte) -37:
            currentReceiver = currentReceiver.byte0xDB(b);
            break;
        case (byte) -36:
            currentReceiver = currentReceiver.byte0xDC(b);
            break;
        case (byte) -35:
            currentReceiver = currentReceiver.byte0xDD(b);
            break;
        case (byte) -34:
            currentReceiver = currentReceiver.byte0xDE(b);
            break;
        case (byte) -33:
            currentReceiver = currentReceiver.byte0xDF(b);
            break;
        // -32 + 256 = 224 = 14 * 16 = 0xE0. The run from -32 to -17 covers 0xE0 to 0xEF.
        case (byte) -32:
            currentReceiver = currentReceiver.byte0xE0(b);
            break;
        case (byte) -31:
            currentReceiver = currentReceiver.byte0xE1(b);
            break;
        case (byte) -30:
            currentReceiver = currentReceiver.byte0xE2(b);
            break;
        case (byte) -29:
            currentReceiver = currentReceiver.byte0xE3(b);
            break;
        case (byte) -28:
            currentReceiver = currentReceiver.byte0xE4(b);
            break;
        case (byte) -27:
            currentReceiver = currentReceiver.byte0xE5(b);
            break;
        case (byte) -26:
            currentReceiver = currentReceiver.byte0xE6(b);
            break;
        case (byte) -25:
            currentReceiver = currentReceiver.byte0xE7(b);
            break;
        case (byte) -24:
            currentReceiver = currentReceiver.byte0xE8(b);
            break;
        case (byte) -23:
            currentReceiver = currentReceiver.byte0xE9(b);
            break;
        case (byte) -22:
            currentReceiver = currentReceiver.byte0xEA(b);
            break;
        case (byte) -21:
            currentReceiver = currentReceiver.byte0xEB(b);
            break;
        case (byte) -20:
            currentReceiver = currentReceiver.byte0xEC(b);
            break;
        case (byte) -19:
            currentReceiver = currentReceiver.byte0xED(b);
            break;
        case (byte) -18:
            currentReceiver = currentReceiver.byte0xEE(b);
            break;
        case (byte) -17:
            currentReceiver = currentReceiver.byte0xEF(b);
            break;
        // -16 + 256 = 240 = 0xF0. The sixteen labels from -16 to -1 are the only ones whose method
        // names begin with F.
        case (byte) -16:
            currentReceiver = currentReceiver.byte0xF0(b);
            break;
        case (byte) -15:
            currentReceiver = currentReceiver.byte0xF1(b);
            break;
        case (byte) -14:
            currentReceiver = currentReceiver.byte0xF2(b);
            break;
        case (byte) -13:
            currentReceiver = currentReceiver.byte0xF3(b);
            break;
        case (byte) -12:
            currentReceiver = currentReceiver.byte0xF4(b);
            break;
        case (byte) -11:
            currentReceiver = currentReceiver.byte0xF5(b);
            break;
        case (byte) -10:
            currentReceiver = currentReceiver.byte0xF6(b);
            break;
        case (byte) -9:
            currentReceiver = currentReceiver.byte0xF7(b);
            break;
        case (byte) -8:
            currentReceiver = currentReceiver.byte0xF8(b);
            break;
        case (byte) -7:
            currentReceiver = currentReceiver.byte0xF9(b);
            break;
        case (byte) -6:
            currentReceiver = currentReceiver.byte0xFA(b);
            break;
        case (byte) -5:
            currentReceiver = currentReceiver.byte0xFB(b);
            break;
        case (byte) -4:
            currentReceiver = currentReceiver.byte0xFC(b);
            break;
        case (byte) -3:
            currentReceiver = currentReceiver.byte0xFD(b);
            break;
        case (byte) -2:
            currentReceiver = currentReceiver.byte0xFE(b);
            break;
        // -1 is the largest unsigned value, 255 = 0xFF, so the negative block ends with byte0xFF;
        // the next label, 0, wraps back to byte0x00.
        case (byte) -1:
            currentReceiver = currentReceiver.byte0xFF(b);
            break;
        // From 0 upward, the signed and unsigned values agree, so no offset of 256 applies and the
        // label equals the hex in the name; here 0 calls byte0x00.
        case (byte) 0:
            currentReceiver = currentReceiver.byte0x00(b);
            break;
        case (byte) 1:
            currentReceiver = currentReceiver.byte0x01(b);
            break;
        case (byte) 2:
            currentReceiver = currentReceiver.byte0x02(b);
            break;
        case (byte) 3:
            currentReceiver = currentReceiver.byte0x03(b);
            break;
        case (byte) 4:
            currentReceiver = currentReceiver.byte0x04(b);
            break;
        case (byte) 5:
            currentReceiver = currentReceiver.byte0x05(b);
            break;
        case (byte) 6:
            currentReceiver = currentReceiver.byte0x06(b);
            break;
        case (byte) 7:
            currentReceiver = currentReceiver.byte0x07(b);
            break;
        case (byte) 8:
            currentReceiver = currentReceiver.byte0x08(b);
            break;
        case (byte) 9:
            currentReceiver = currentReceiver.byte0x09(b);
            break;
        // 10 is written 0x0A. The method names use two upper-case hex digits, padding values below
        // 16 with a leading zero.
        case (byte) 10:
            currentReceiver = currentReceiver.byte0x0A(b);
            break;
        case (byte) 11:
            currentReceiver = currentReceiver.byte0x0B(b);
            break;
        case (byte) 12:
            currentReceiver = currentReceiver.byte0x0C(b);
            break;
        case (byte) 13:
            currentReceiver = currentReceiver.byte0x0D(b);
            break;
        case (byte) 14:
            currentReceiver = currentReceiver.byte0x0E(b);
            break;
        case (byte) 15:
            currentReceiver = currentReceiver.byte0x0F(b);
            break;
        case (byte) 16:
            currentReceiver = currentReceiver.byte0x10(b);
            break;
        case (byte) 17:
            currentReceiver = currentReceiver.byte0x11(b);
            break;
        case (byte) 18:
            currentReceiver = currentReceiver.byte0x12(b);
            break;
        case (byte) 19:
            currentReceiver = currentReceiver.byte0x13(b);
            break;
        case (byte) 20:
            currentReceiver = currentReceiver.byte0x14(b);
            break;
        case (byte) 21:
            currentReceiver = currentReceiver.byte0x15(b);
            break;
        case (byte) 22:
            currentReceiver = currentReceiver.byte0x16(b);
            break;
        case (byte) 23:
            currentReceiver = currentReceiver.byte0x17(b);
            break;
        case (byte) 24:
            currentReceiver = currentReceiver.byte0x18(b);
            break;
        case (byte) 25:
            currentReceiver = currentReceiver.byte0x19(b);
            break;
        case (byte) 26:
            currentReceiver = currentReceiver.byte0x1A(b);
            break;
        case (byte) 27:
            currentReceiver = currentReceiver.byte0x1B(b);
            break;
        case (byte) 28:
            currentReceiver = currentReceiver.byte0x1C(b);
            break;
        case (byte) 29:
            currentReceiver = currentReceiver.byte0x1D(b);
            break;
        case (byte) 30:
            currentReceiver = currentReceiver.byte0x1E(b);
            break;
        case (byte) 31:
            currentReceiver = currentReceiver.byte0x1F(b);
            break;
        // 32 = 2 * 16 = 0x20. In the non-negative block, the label is simply the decimal form of
        // the hex in the method name.
        case (byte) 32:
            currentReceiver = currentReceiver.byte0x20(b);
            break;
        case (byte) 33:
            currentReceiver = currentReceiver.byte0x21(b);
            break;
        case (byte) 34:
            currentReceiver = currentReceiver.byte0x22(b);
            break;
        case (byte) 35:
            currentReceiver = currentReceiver.byte0x23(b);
            break;
        case (byte) 36:
            currentReceiver = currentReceiver.byte0x24(b);
            break;
        case (byte) 37:
            currentReceiver = currentReceiver.byte0x25(b);
            break;
        case (byte) 38:
            currentReceiver = currentReceiver.byte0x26(b);
            break;
        case (byte) 39:
            currentReceiver = currentReceiver.byte0x27(b);
            break;
        case (byte) 40:
            currentReceiver = currentReceiver.byte0x28(b);
            break;
        case (byte) 41:
            currentReceiver = currentReceiver.byte0x29(b);
            break;
        case (byte) 42:
            currentReceiver = currentReceiver.byte0x2A(b);
            break;
        case (byte) 43:
            currentReceiver = currentReceiver.byte0x2B(b);
            break;
        case (byte) 44:
            currentReceiver = currentReceiver.byte0x2C(b);
            break;
        case (byte) 45:
            currentReceiver = currentReceiver.byte0x2D(b);
            break;
        case (byte) 46:
            currentReceiver = currentReceiver.byte0x2E(b);
            break;
        case (byte) 47:
            currentReceiver = currentReceiver.byte0x2F(b);
            break;
        case (byte) 48:
            currentReceiver = currentReceiver.byte0x30(b);
            break;
        case (byte) 49:
            currentReceiver = currentReceiver.byte0x31(b);
            break;
        case (byte) 50:
            currentReceiver = currentReceiver.byte0x32(b);
            break;
        case (byte) 51:
            currentReceiver = currentReceiver.byte0x33(b);
            break;
        case (byte) 52:
            currentReceiver = currentReceiver.byte0x34(b);
            break;
        case (byte) 53:
            currentReceiver = currentReceiver.byte0x35(b);
            break;
        case (byte) 54:
            currentReceiver = currentReceiver.byte0x36(b);
            break;
        case (byte) 55:
            currentReceiver = currentReceiver.byte0x37(b);
            break;
        case (byte) 56:
            currentReceiver = currentReceiver.byte0x38(b);
            break;
        case (byte) 57:
            currentReceiver = currentReceiver.byte0x39(b);
            break;
        case (byte) 58:
            currentReceiver = currentReceiver.byte0x3A(b);
            break;
        case (byte) 59:
            currentReceiver = currentReceiver.byte0x3B(b);
            break;
        case (byte) 60:
            currentReceiver = currentReceiver.byte0x3C(b);
            break;
        case (byte) 61:
            currentReceiver = currentReceiver.byte0x3D(b);
            break;
        case (byte) 62:
            currentReceiver = currentReceiver.byte0x3E(b);
            break;
        case (byte) 63:
            currentReceiver = currentReceiver.byte0x3F(b);
            break;
        case (byte) 64:
            currentReceiver = currentReceiver.byte0x40(b);
            break;
        // 65 = 4 * 16 + 1 = 0x41, so an input byte of 65 goes to byte0x41 on whichever receiver
        // the previous byte left in place.
        case (byte) 65:
            currentReceiver = currentReceiver.byte0x41(b);
            break;
        case (byte) 66:
            currentReceiver = currentReceiver.byte0x42(b);
            break;
        case (byte) 67:
            currentReceiver = currentReceiver.byte0x43(b);
            break;
        case (byte) 68:
            currentReceiver = currentReceiver.byte0x44(b);
            break;
        case (byte) 69:
            currentReceiver = currentReceiver.byte0x45(b);
            break;
        case (byte) 70:
            currentReceiver = currentReceiver.byte0x46(b);
            break;
        case (byte) 71:
            currentReceiver = currentReceiver.byte0x47(b);
            break;
        case (byte) 72:
            currentReceiver = currentReceiver.byte0x48(b);
            break;
        case (byte) 73:
            currentReceiver = currentReceiver.byte0x49(b);
            break;
        case (byte) 74:
            currentReceiver = currentReceiver.byte0x4A(b);
            break;
        case (byte) 75:
            currentReceiver = currentReceiver.byte0x4B(b);
            break;
        case (byte) 76:
            currentReceiver = currentReceiver.byte0x4C(b);
            break;
        case (byte) 77:
            currentReceiver = currentReceiver.byte0x4D(b);
            break;
        case (byte) 78:
            currentReceiver = currentReceiver.byte0x4E(b);
            break;
        case (byte) 79:
            currentReceiver = currentReceiver.byte0x4F(b);
            break;
        case (byte) 80:
            currentReceiver = currentReceiver.byte0x50(b);
            break;
        case (byte) 81:
            currentReceiver = currentReceiver.byte0x51(b);
            break;
        case (byte) 82:
            currentReceiver = currentReceiver.byte0x52(b);
            break;
        case (byte) 83:
            currentReceiver = currentReceiver.byte0x53(b);
            break;
        case (byte) 84:
            currentReceiver = currentReceiver.byte0x54(b);
            break;
        case (byte) 85:
            currentReceiver = currentReceiver.byte0x55(b);
            break;
        case (byte) 86:
            currentReceiver = currentReceiver.byte0x56(b);
            break;
        case (byte) 87:
            currentReceiver = currentReceiver.byte0x57(b);
            break;
        case (byte) 88:
            currentReceiver = currentReceiver.byte0x58(b);
            break;
        case (byte) 89:
            currentReceiver = currentReceiver.byte0x59(b);
            break;
        case (byte) 90:
            currentReceiver = currentReceiver.byte0x5A(b);
            break;
        case (byte) 91:
            currentReceiver = currentReceiver.byte0x5B(b);
            break;
        // 92 = 5 * 16 + 12 = 0x5C, with C as the hex digit for twelve.
        case (byte) 92:
            currentReceiver = currentReceiver.byte0x5C(b);
            break;
        case (byte) 93:
            currentReceiver = currentReceiver.byte0x5D(b);
            break;
        case (byte) 94:
            currentReceiver = currentReceiver.byte0x5E(b);
            break;
        case (byte) 95:
            currentReceiver = currentReceiver.byte0x5F(b);
            break;
        case (byte) 96:
            currentReceiver = currentReceiver.byte0x60(b);
            break;
        case (byte) 97:
            currentReceiver = currentReceiver.byte0x61(b);
            break;
        case (byte) 98:
            currentReceiver = currentReceiver.byte0x62(b);
            break;
        case (byte) 99:
            currentReceiver = currentReceiver.byte0x63(b);
            break;
        case (byte) 100:
            currentReceiver = currentReceiver.byte0x64(b);
            break;
        case (byte) 101:
            currentReceiver = currentReceiver.byte0x65(b);
            break;
        case (byte) 102:
            currentReceiver = currentReceiver.byte0x66(b);
            break;
        case (byte) 103:
            currentReceiver = currentReceiver.byte0x67(b);
            break;
        case (byte) 104:
            currentReceiver = currentReceiver.byte0x68(b);
            break;
        case (byte) 105:
            currentReceiver = currentReceiver.byte0x69(b);
            break;
        case (byte) 106:
            currentReceiver = currentReceiver.byte0x6A(b);
            break;
        case (byte) 107:
            currentReceiver = currentReceiver.byte0x6B(b);
            break;
        case (byte) 108:
            currentReceiver = currentReceiver.byte0x6C(b);
            break;
        case (byte) 109:
            currentReceiver = currentReceiver.byte0x6D(b);
            break;
        case (byte) 110:
            currentReceiver = currentReceiver.byte0x6E(b);
            break;
        case (byte) 111:
            currentReceiver = currentReceiver.byte0x6F(b);
            break;
        // 112 = 7 * 16 = 0x70, the start of the last run of sixteen, which ends at 127 = 0x7F.
        case (byte) 112:
            currentReceiver = currentReceiver.byte0x70(b);
            break;
        case (byte) 113:
            currentReceiver = currentReceiver.byte0x71(b);
            break;
        case (byte) 114:
            currentReceiver = currentReceiver.byte0x72(b);
            break;
        case (byte) 115:
            currentReceiver = currentReceiver.byte0x73(b);
            break;
        case (byte) 116:
            currentReceiver = currentReceiver.byte0x74(b);
            break;
        case (byte) 117:
            currentReceiver = currentReceiver.byte0x75(b);
            break;
        case (byte) 118:
            currentReceiver = currentReceiver.byte0x76(b);
            break;
        case (byte) 119:
            currentReceiver = currentReceiver.byte0x77(b);
            break;
        case (byte) 120:
            currentReceiver = currentReceiver.byte0x78(b);
            break;
        case (byte) 121:
            currentReceiver = currentReceiver.byte0x79(b);
            break;
        case (byte) 122:
            currentReceiver = currentReceiver.byte0x7A(b);
            break;
        case (byte) 123:
            currentReceiver = currentReceiver.byte0x7B(b);
            break;
        case (byte) 124:
            currentReceiver = currentReceiver.byte0x7C(b);
            break;
        case (byte) 125:
            currentReceiver = currentReceiver.byte0x7D(b);
            break;
        case (byte) 126:
            currentReceiver = currentReceiver.byte0x7E(b);
            break;
        // 127, the largest signed byte, maps to 0x7F and closes the range. Together with the block
        // from -128 to -1, this gives 256 labels with no gaps or repeats.
        case (byte) 127:
            currentReceiver = currentReceiver.byte0x7F(b);
            // This last break has no following case to guard against. Keeping it means a label
            // appended after this one would not receive fall-through from 127.
            break;  
        }
        // Returns the field rather than a local, so the caller gets exactly what was stored. When
        // the receiver method returned null, null is returned here and the next call to process
        // throws NullPointerException.
        return currentReceiver;
    }
}
