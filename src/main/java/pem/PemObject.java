/*
 * Holds one PEM entry as a type label, a header list and raw content bytes; toPemObject returns
 * the instance itself, so it can go straight to a PEM writer.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemObjectGenerator {
    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    public String type;
    public List headers;
    public byte[] content;

    public PemObject(String type, List headers, byte[] content) {
        this.type = type;
        // Read-only view over the caller's list; a null list throws NullPointerException, and
        // content below is kept as given.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    public PemObject(String type, byte[] content) {
        this(type, EMPTY_HEADERS, content);
    }

    public String getType() {
        return this.type;
    }

    public List getHeaders() {
        return this.headers;
    }

    public byte[] getContent() {
        return this.content;
    }

    @Override
    public PemObject toPemObject() {
        return this;
    }
}
