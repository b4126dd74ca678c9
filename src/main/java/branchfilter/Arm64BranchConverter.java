/*
 * Rewrites a relative target field inside chosen slots of 16-byte bundles. When encoding is true
 * it adds the bundle's stream offset, and when it is false it subtracts it, so starting both
 * directions from the same position undoes the change. Position carries over between calls and
 * grows by the bytes handled, so chunks must be passed in stream order.
 */
package branchfilter;

public final class Arm64BranchConverter implements BranchConverter {
    public final boolean encoding;
    public int position;
    /**
     * Indexed by the low five bits of a bundle's first byte; bit n of the looked-up value decides
     * whether slot n is examined.
     */
    public static final int[] branchTypes = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0
    };

    public Arm64BranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        this.position = position;
    }

    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int opCode;
        int i;
        // Only whole bundles are handled: with inputLength 40, the bundles at offsets 0 and 16 are
        // converted and 32 is returned, leaving the last 8 bytes uncounted.
        int limit = dataStart + inputLength - 16;
        for (i = dataStart; i <= limit; i += 16) {
            int opId = branchTypes[data[i] & 31];
            int bitPos = 5;
            // each 16-byte bundle holds three 41-bit slots after a 5-bit template
            for (int id = 0; id < 3; id++) {
                if (((opId >>> id) & 1) != 0) {
                    // Slots start at bits 5, 46 and 87, which is byte 0 shift 5, byte 5 shift 6
                    // and byte 10 shift 7. Six bytes always cover the 41 slot bits plus a shift of
                    // at most 7.
                    int byteOffset = bitPos >>> 3;
                    int bitShift = bitPos & 7;
                    long opCodeVal = 0;
                    for (int byteNum = 0; byteNum < 6; byteNum++) {
                        opCodeVal |= (data[i + byteOffset + byteNum] & 255L) << (byteNum * 8);
                    }
                    long shiftOpcode2 = opCodeVal >>> bitShift;
                    // Only slots whose 4-bit field at bit 37 equals 5 and whose 3 bits at bit 9
                    // are zero are changed.
                    if (((shiftOpcode2 >>> 37) & 15L) == 5 && ((shiftOpcode2 >>> 9) & 7) == 0) {
                        // Twenty bits from bit 13, with bit 36 as the top bit, form a 21-bit field
                        // counted in 16-byte units, hence the shifts by 4 around the offset
                        // arithmetic. For example, field 1 in the bundle at offset 32 becomes (16
                        // + 32) >>> 4 = 3 when encoding from position 0.
                        int addrOpCode = (((int) (shiftOpcode2 >>> 36) & 1) << 20) | ((int) (shiftOpcode2 >>> 13) & 1048575);
                        int addrOpCode2 = addrOpCode << 4;
                        long addressReferent = (encoding ? addrOpCode2 + position + i - dataStart : addrOpCode2 - (position + (i - dataStart))) >>> 4;
                        // Clears exactly those 21 field bits, inserts the new value and shifts
                        // back. The next step restores the bits below the slot start, which the
                        // earlier right shift had dropped.
                        long shiftOpcode3 = ((shiftOpcode2 & ~0x11ffffe000L) | ((addressReferent & 1048575) << 13) | ((addressReferent & 1048576) << 16)) << bitShift;
                        long bitShift2 = opCodeVal & (1 << bitShift) - 1;
                        long opCodeVal2 = shiftOpcode3 | bitShift2;
                        for (int index = 0; index < 6; index++) {
                            opCode = 255 & ((int) (opCodeVal2 >>> (index * 8)));
                            data[i + byteOffset + index] = (byte) opCode;
                        }
                    }
                }
                bitPos += 41;
            }
        }
        inputLength = i - dataStart;
        position += inputLength;
        return inputLength;
    }
}
