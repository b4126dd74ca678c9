package pem;

import org.bouncycastle.util.io.pem.PemHeader;

import encoding.Base64Codec;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.bouncycastle.util.Strings;

/**
 * A generic PEM writer.
 */
public class PemWriter extends BufferedWriter
{
    public final int nlLength;
    public char[] buf = new char[64];

    /**
     * Base64-encodes the bytes and writes them in lines of at most buf.length (64) characters,
     * each followed by a line separator. For example, 100 encoded characters give lines of 64 and
     * 36. Empty input writes nothing.
     */
    public final void writeEncoded(
            byte[]    bytes)
        throws IOException
    {
        bytes = Base64Codec.encode(bytes);

        for (int i = 0; i < bytes.length; i++)
        {
            int    index = 0;
            // Fills the buffer until it is full or the encoded bytes run out.
            while (index != buf.length)
            {
                if (i >= bytes.length)
                {
                    break;
                }
                buf[index++] = (char)(bytes[i]);
                i++;

            }

            this.write(buf, 0, index);
            this.newLine();
            // The inner loop has already moved i past the last copied byte. Stepping back cancels
            // the for loop's own increment so that no byte is skipped.
            i--;
        }
    }

    /**
     * Base constructor.
     * 
     * @param out output stream to use.
     */
    public PemWriter(
        Writer out)
    {
        super(out);

        // Records the separator length, falling back to 2 when none is reported.
        String nl = Strings.lineSeparator();
        if (nl != null)
        {
            this.nlLength = nl.length();
        }
        else
        {
            this.nlLength = 2;
        }
    }

    /**
     * Write the PemObjectGenerator out as a PEM encoded object.
     *
     * @param objGen object to be encoded as a PEM entry.
     */
    public void writeObject(
                    PemObjectGenerator    objGen)
        throws IOException
    {
        // Output order is fixed: the BEGIN line, then the encoded content, then the END line, with
        // the same type in both markers.
        PemObject    obj = objGen.toPemObject();
        writeHeader(obj.getType());

        if (!obj.getHeaders().isEmpty())
        {
            // each header entry is written as "name: value" on a line of its own, then a blank line
            Iterator it = obj.getHeaders().iterator();
            while (it.hasNext())
            {
                PemHeader hdr = (PemHeader)it.next();
                this.write(hdr.getName() + ": " + hdr.getValue());
                this.newLine();
            }
            this.newLine();
        }

        writeEncoded(obj.getContent());
        writeFooter(obj.getType());
    }

    public final void writeHeader(String type) throws IOException {
        this.write("-----BEGIN " + type + "-----");
        this.newLine();
    }

    public final void writeFooter(String type) throws IOException {
        this.write("-----END " + type + "-----");
        this.newLine();
    }
}
