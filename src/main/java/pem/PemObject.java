/*
 * An immutable-view PEM block made of a type label, header list and decoded content bytes. It is
 * its own generator, so it can be handed straight to PemWriter.writeObject.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongycastle.util.io.pem.PemGenerationException;

public class PemObject
        implements PemObjectGenerator {
    /**
     * Shared read-only empty header list used by the two-argument constructor.
     */
    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());

    public String type;
    public List headers;
    public byte[] content;


    public PemObject(String type, byte[] content) {
        this(type, EMPTY_HEADERS, content);
    }

    public PemObject(String type, List headers, byte[] content) {
        this.type = type;
        // Stores an unmodifiable view, so callers can't add headers through getHeaders. A null
        // list makes Collections.unmodifiableList throw NullPointerException.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public List getHeaders() {
        return headers;
    }

    public byte[] getContent() {
        return content;
    }

    public PemObject generate() throws PemGenerationException {
        return this;
    }
}
