/*
 * Converts the target field of big-endian 4-byte words of two accepted shapes, adding the
 * word-counted stream offset when encoding and subtracting it when decoding. Position grows by the
 * bytes handled on each call.
 */
package branchfilter;

import byteio.IntBytes;

public final class SparcBranchConverter implements BranchConverter {
    public final boolean encoding;
    public int position;

    public SparcBranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        this.position = position;
    }

    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int i;
        int limit = (dataStart + inputLength) - 4;
        for (i = dataStart; i <= limit; i += 4) {
            if ((data[i] == 64 && (data[i + 1] & 192) == 0) || (data[i] == Byte.MAX_VALUE && (data[i + 1] & 192) == 192)) {
                int addr = IntBytes.readIntBigEndian(data, i);
                // The offset is counted in 4-byte words here, so a word at offset 12 from position
                // 0 is adjusted by 3.
                int src = ((position + i) - dataStart) >>> 2;
                if (!encoding) {
                    src = -src;
                }
                // Shifting left and then arithmetically right by 9 copies bit 22 upward. The
                // rewritten word therefore again has one of the two shapes the match test accepts,
                // and decoding will find it.
                int instruct = 1073741824 | ((((addr + src) << 9) >> 9) & 1073741823);
                IntBytes.writeIntBigEndian(data, i, instruct);
            }
        }
        inputLength = i - dataStart;
        position += inputLength;
        return inputLength;
    }
}
