package branchfilter;

/**
 * The returned count can be below inputLength; the unscanned tail must be passed again with the
 * next data.
 */
public interface BranchConverter {
    /**
     * Converts bytes on supported CPU arch.
     *
     * @param data Data
     * @param dataStart Data start
     * @param inputLength Input length
     * @return Number of converted bytes
     */
    int convert(byte[] data, int dataStart, int inputLength);
}
