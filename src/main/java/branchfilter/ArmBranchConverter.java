/*
 * Converts the 24-bit field of 4-byte words whose fourth byte is 235 between relative and absolute
 * form, using the position plus the word's stream offset. Position advances by the bytes handled,
 * so chunks must arrive in order.
 */
package branchfilter;

public final class ArmBranchConverter implements BranchConverter {
    public final boolean encoding;
    public int position;

    public ArmBranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        // The stored position starts 8 ahead of the given one. From position 0, field 16 at offset
        // 4 becomes (64 + 8 + 4) >>> 2 = 19 when encoding, and decoding turns 19 back into 16.
        this.position = position + 8;
    }

    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int i;
        int limit = (dataStart + inputLength) - 4;
        for (i = dataStart; i <= limit; i += 4) {
            if ((data[i + 3] & 255) == 235) {
                int addr = ((((data[i + 2] & 255) << 16) | ((data[i + 1] & 255) << 8)) | (data[i] & 255)) << 2;
                if (encoding) {
                    addr += position + (i - dataStart);
                } else {
                    addr -= position + (i - dataStart);
                }
                data[i + 2] = (byte) (addr >>> 18);
                data[i + 1] = (byte) (addr >>> 10);
                data[i] = (byte) (addr >>> 2);
            }
        }
        inputLength = i - dataStart;
        position += inputLength;
        return inputLength;
    }
}
