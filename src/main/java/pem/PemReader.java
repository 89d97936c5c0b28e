/*
 * Reads PEM blocks from text by scanning for a BEGIN line and taking the type up to its first
 * dash. readBlock then collects header lines and Base64 body lines until the matching END tag. The
 * concatenated body is decoded into a PemObject. readPemObject must be called first, as readBlock
 * assumes the BEGIN line was already consumed.
 */
package pem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.spongycastle.util.encoders.Base64;

public class PemReader extends BufferedReader {
    public final static String BEGIN_PREFIX = "-----BEGIN ";
    public final static String END_PREFIX = "-----END ";


    public PemReader(Reader reader) {
        super(reader);
    }

    /**
     * Any line containing a colon is treated as a header, split at the first colon with the value
     * trimmed. A line containing the END tag for this type stops the loop. All other lines are
     * trimmed and appended to the Base64 buffer.
     */
    public final PemObject readBlock(final String type) throws IOException {
        final String endTag = END_PREFIX + type;

        StringBuffer buf = new StringBuffer();
        List headers = new ArrayList();

        String line;
        while ((line = this.readLine()) != null) {
            final int colonIdx = line.indexOf(":");
            if (colonIdx >= 0) {
                String hdr = line.substring(0, colonIdx);
                String val = line.substring(colonIdx + 1).trim();
                headers.add(new PemHeader(hdr, val));
                continue;
            }
            if (line.indexOf(endTag) != -1) {
                break;
            }
            buf.append(line.trim());
        }

        // The stream ended before the END tag, so the block is incomplete.
        if (line == null) {
            throw new IOException(endTag + " not found");
        }

        return new PemObject(type, headers, Base64.decode(buf.toString()));
    }

    /**
     * Skips lines until one starts with the BEGIN prefix. For "-----BEGIN CERTIFICATE-----" the
     * type is "CERTIFICATE". Returns null at end of stream or when no type precedes the first
     * dash.
     */
    public PemObject readPemObject() throws IOException {
        String line = this.readLine();
        while (line != null && !line.startsWith(BEGIN_PREFIX)) {
            line = this.readLine();
        }
        if (line != null) {
            String trimmedLine = line.substring((BEGIN_PREFIX).length());
            int i = trimmedLine.indexOf('-');
            if (i > 0) {
                String type = trimmedLine.substring(0, i);
                return this.readBlock(type);
            }
        }
        return null;
    }
}
