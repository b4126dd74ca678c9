package app.lzma;

import java.io.DataInputStream;
import java.io.IOException;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;

// Sliding dictionary window for LZ decoding. Provides inserting bytes,
// copying matches, resetting and draining decoded bytes to the caller.
public final class LzWindow {

    public final int dictSize;
    public final byte[] buf;

    /**
     * readPos only moves in drainTo, so bytes between readPos and pos are decoded but not yet
     * handed to the caller.
     */
    public int readPos = 0;   // start of the bytes not yet drained by the caller
    public int pos = 0;       // write position
    public int filled = 0;    // highest position written so far
    public int limit = 0;     // write limit for the current chunk

    // Part of a match that was cut off by the write limit, and its distance.
    public int pendingLen = 0;
    public int lastDist = 0;

    // Takes the dictionary buffer from the cache and copies in the tail of the
    // preset dictionary, if one is given.
    public LzWindow(int dictSize, byte[] presetDict, ArrayCache dictCache) {
        this.dictSize = dictSize;
        this.buf = dictCache.getByteArray(dictSize, false);

        if (presetDict != null) {
            // Only the last dictSize bytes of the preset dictionary fit. readPos starts after
            // them, so they are never drained to the caller.
            pos = Math.min(presetDict.length, dictSize);
            filled = pos;
            readPos = pos;
            System.arraycopy(presetDict, presetDict.length - pos, buf, 0, pos);
        }
    }

    public void readFrom(DataInputStream in, int length) throws IOException {
        // At most dictSize - pos bytes are read, so the copy never runs past the end of the
        // buffer.
        int copySize = Math.min(dictSize - pos, length);
        in.readFully(buf, pos, copySize);
        pos += copySize;
        if (filled < pos) filled = pos;
    }

    public int drainTo(byte[] out, int outOff) {
        int copySize = pos - readPos;
        // pos wraps to 0 only after the size is taken, so the next drain starts at the beginning
        // of the buffer.
        if (pos == dictSize) pos = 0;
        System.arraycopy(buf, readPos, out, outOff, copySize);
        readPos = pos;
        return copySize;
    }

    public int getByteAt(int dist) {
        // dist 0 is the byte just before pos. Sources behind position 0 wrap to the end: pos 2,
        // dist 4 and dictSize 16 give index 13.
        int idx = pos - dist - 1;
        if (dist >= pos) idx += dictSize;
        return buf[idx] & 0xFF;
    }

    public int getPos() {
        return pos;
    }

    public boolean hasPending() {
        return pendingLen > 0;
    }

    public boolean hasSpace() {
        return pos < limit;
    }

    // Returns the dictionary buffer to the cache.
    public void exportTo(ArrayCache dictCache) {
        dictCache.putArray(buf);
    }

    public void putByte(byte b) {
        buf[pos] = b;
        pos++;
        if (filled < pos) filled = pos;
    }

    public void copyMatch(int dist, int len) throws CorruptedInputException {
        // A distance can only reach bytes already written, so dist must be below filled.
        if (dist < 0 || dist >= filled) throw new CorruptedInputException();

        // Whatever lies past the write limit is kept in pendingLen with its distance, so
        // repeatPending can finish it after the next setLimit.
        int left = Math.min(limit - pos, len);
        pendingLen = len - left;
        lastDist = dist;

        int back = pos - dist - 1;
        if (back < 0) {
            // The match source wraps around to the end of the buffer.
            back += dictSize;
            int copySize = Math.min(dictSize - back, left);
            System.arraycopy(buf, back, buf, pos, copySize);
            pos += copySize;
            left -= copySize;
            if (left == 0) return;
            back = 0;
        }

        // Copy in chunks no longer than the distance to the source so that
        // overlapping matches repeat the bytes just written.
        do {
            // Each step copies at most dist + 1 bytes: dist 0 copies one byte at a time and dist 2
            // copies three.
            int copySize = Math.min(left, pos - back);
            System.arraycopy(buf, back, buf, pos, copySize);
            pos += copySize;
            left -= copySize;
        } while (left > 0);

        if (filled < pos) filled = pos;
    }

    public void repeatPending() throws CorruptedInputException {
        // Does nothing when no match is pending.
        if (pendingLen > 0) copyMatch(lastDist, pendingLen);
    }

    // Clears the positions and limit for a new dictionary.
    public void reset() {
        readPos = 0;
        pos = 0;
        filled = 0;
        limit = 0;
        buf[dictSize - 1] = 0;  // the byte before position 0 reads as zero
    }

    public void setLimit(int limit) {
        // The limit never passes the end of the buffer: dictSize 16 and pos 10 give 16 for limit
        // 8, and 13 for limit 3.
        if (dictSize - pos <= limit) {
            this.limit = dictSize;
        } else {
            this.limit = pos + limit;
        }
    }
}
