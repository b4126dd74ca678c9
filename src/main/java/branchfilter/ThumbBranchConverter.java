/*
 * Looks at every even offset for a pair of 2-byte halves carrying a 22-bit field split across
 * them. It converts that field between relative and absolute form using the position plus the
 * pair's stream offset.
 */
package branchfilter;

public final class ThumbBranchConverter implements BranchConverter {
    public final boolean encoding;
    public int position;

    public ThumbBranchConverter(boolean encoding, int position) {
        this.encoding = encoding;
        // The stored position starts 4 ahead. For example, with position 0, field 16 at offset 0
        // becomes 32 + 4 = 36 and is stored back as 18.
        this.position = position + 4;
    }

    @Override
    public int convert(byte[] data, int dataStart, int inputLength) {
        int i;
        int limit = (dataStart + inputLength) - 4;
        for (i = dataStart; i <= limit; i += 2) {
            if ((data[i + 1] & 248) == 240 && (data[i + 3] & 248) == 248) {
                int instruct = (((((data[i + 1] & 7) << 19)
                        | ((data[i] & 255) << 11)) | ((data[i + 3] & 7) << 8)) | (data[i + 2] & 255))
                        << 1;
                if (encoding) {
                    instruct += position + (i - dataStart);
                } else {
                    instruct -= position + (i - dataStart);
                }
                data[i + 1] = (byte) (((instruct >>> 20) & 7) | 240);
                data[i] = (byte) (instruct >>> 12);
                data[i + 3] = (byte) (((instruct >>> 9) & 7) | 248);
                data[i + 2] = (byte) (instruct >>> 1);
                // Together with the loop step, this skips the whole converted pair, so its second
                // half is never tested as the start of a new pair.
                i += 2;
            }
        }
        inputLength = i - dataStart;
        position += inputLength;
        return inputLength;
    }
}
