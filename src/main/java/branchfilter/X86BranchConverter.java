/*
 * Finds opcode bytes 0xE8 and 0xE9 and converts their little-endian 32-bit operand when its top
 * byte is 0x00 or 0xFF. prevMask records nearby opcode bytes that were left alone; it holds or
 * adjusts conversions close to them and is carried across calls.
 */
package branchfilter;

import byteio.IntBytes;

public final class X86BranchConverter implements BranchConverter {
    public final boolean encoding;
    public static final int[] maskToBitIndex = {0, 1, 2, 2, 3, 3, 3, 3};
    public static final boolean[] maskAllowed = {true, true, true, false, true, false, false, false};
    /**
     * One bit for each recent unconverted opcode byte within the last three positions; it indexes
     * both tables above.
     */
    public int prevMask = 0;
    public int position;

    public X86BranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        // The stored position starts 5 ahead. For example, from position 0, an opcode at offset 0
        // with operand 16 gets 21 when encoding, and decoding subtracts back to 16.
        this.position = position + 5;
    }

    /**
     * Check sign extension
     *
     * @param eb Byte
     * @return True, if the byte is 0x00 or 0xFF.
     */
    public static boolean isSignExtensionByte(byte eb) {
        // Masking to 0..255 lets 0xFF be compared as 255 rather than as the signed byte -1.
        int eb2 = eb & 255;
        return eb2 == 0 || eb2 == 255;
    }

    /**
     * Converts branches on x86 arch.
     *
     * @param data Data
     * @param dataStart Data start
     * @param inputLength input length
     * @return number of converted bytes
     */
    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int prev = dataStart - 1;
        int i;
        int limit = (dataStart + inputLength) - 5;
        int i2 = dataStart;
        while (true) {
            i = 0;
            if (i2 > limit) {
                break;
            }
            // E8 (CALL) or E9 (JMP) opcode
            if ((data[i2] & 254) == 232) {
                int j = i2 - prev;
                // A gap of 4 or more bytes since the previous opcode clears the mask. A smaller
                // gap shifts the mask so its bits stay aligned with distances from this byte.
                if ((j & (-4)) != 0) {
                    prevMask = 0;
                } else {
                    prevMask = (prevMask << (j - 1)) & 7;
                    // Near an unconverted opcode, a disallowed mask or a sign byte at the indexed
                    // operand position leaves this opcode untouched. It is recorded in the mask,
                    // and the scan moves on by one byte.
                    if (prevMask != 0 && (!maskAllowed[prevMask] || isSignExtensionByte(data[(i2 + 4) - maskToBitIndex[prevMask]]))) {
                        prevMask = (prevMask << 1) | 1;
                        prev = i2;
                        i2++;
                        continue;
                    }
                }
                if (isSignExtensionByte(data[i2 + 4])) {
                    int src = IntBytes.readIntLittleEndian(data, i2 + 1);
                    int dest;
                    while (true) {
                        if (encoding) {
                            dest = src + ((position + i2) - dataStart);
                        } else {
                            dest = src - ((position + i2) - dataStart);
                        }
                        if (prevMask == 0) {
                            break;
                        }
                        int index = maskToBitIndex[prevMask] * 8;
                        // If the byte of dest chosen by the mask is 0x00 or 0xFF, the low bits are
                        // flipped and the sum is recomputed. The loop stops once the mask is zero
                        // or that byte is anything else.
                        if (!isSignExtensionByte((byte) (dest >>> (24 - index)))) {
                            break;
                        }
                        src = dest ^ ((1 << (32 - index)) - 1);
                    }
                    // The shifts copy bit 24 into the top byte, which becomes 0x00 or 0xFF, so the
                    // opposite pass recognises the same operand.
                    IntBytes.writeIntLittleEndian(data, i2 + 1, (dest << 7) >> 7);
                    prev = i2;
                    // With the i2++ below, this skips the four operand bytes.
                    i2 += 4;
                } else {
                    prevMask = (prevMask << 1) | 1;
                    prev = i2;
                }
            }
            i2++;
        }
        // Rebases the mask on the next call's starting prev of dataStart - 1; a gap of 4 or more
        // leaves zero.
        int j2 = i2 - prev;
        if ((j2 & (-4)) == 0) {
            i = prevMask << (j2 - 1);
        }
        prevMask = i;
        inputLength = i2 - dataStart;
        position += inputLength;
        return inputLength;
    }
}
