/*
 * Rewrites the masked field of big-endian 4-byte words that match a fixed bit pattern, adding the
 * word's stream offset when encoding and subtracting it when decoding. Position grows by the bytes
 * handled on each call.
 */
package branchfilter;

import byteio.IntBytes;

public final class PowerPcBranchConverter implements BranchConverter {
    public final boolean encoding;
    public int position;

    public PowerPcBranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        this.position = position;
    }

    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int i;
        int limit = (dataStart + inputLength) - 4;
        for (i = dataStart; i <= limit; i += 4) {
            if ((data[i] & 252) == 72 && (data[i + 3] & 3) == 1) {
                int instruction = IntBytes.readIntBigEndian(data, i);
                int offset = position + i - dataStart;
                if (!encoding) {
                    offset = -offset;
                }
                // The mask drops any carry outside the field, and the constant restores exactly
                // the bits the match test checked. At offset 8 from position 0, field 16 becomes
                // 24 when encoding.
                IntBytes.writeIntBigEndian(data, i, 1207959553 | ((instruction + offset) & 67108860));
            }
        }
        inputLength = i - dataStart;
        position += inputLength;
        return inputLength;
    }
}
