/*
 * Writes PEM blocks in order: BEGIN line, optional headers plus a blank line, Base64 body wrapped
 * at 64 characters, then the END line. getOutputSize predicts the character count of that output
 * from the same layout. Both rely on nlLength matching the separator that newLine emits.
 */
package pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.spongycastle.util.Strings;

import org.spongycastle.util.encoders.Base64;

public class PemWriter extends BufferedWriter {
    public static final int LINE_LENGTH = 64;
    /**
     * Reused for every output line, so writeBytes is not safe to run concurrently on one writer.
     */
    public char[] buffer = new char[LINE_LENGTH];
    public final int nlLength;


    public PemWriter(Writer out) {
        super(out);

        // Falls back to a two-character separator length when none is reported.
        String nl = Strings.lineSeparator();
        if (nl != null) {
            nlLength = nl.length();
        } else {
            nlLength = 2;
        }
    }

    public int getOutputSize(PemObject obj) {
        int size = 2 * (obj.getType().length() + 10 + this.nlLength) + 6 + 4;
        if (!obj.getHeaders().isEmpty()) {
            Iterator it = obj.getHeaders().iterator();
            while (it.hasNext()) {
                PemHeader hdr = (PemHeader) it.next();
                size += hdr.getName().length() + ": ".length() + hdr.getValue().length() + this.nlLength;
            }
            size += this.nlLength;
        }
        // encoded content plus one line separator per started line
        int dataLength = ((obj.getContent().length + 2) / 3) * 4;
        size += dataLength + ((dataLength + LINE_LENGTH - 1) / LINE_LENGTH) * this.nlLength;
        return size;
    }


    /**
     * Generates first, so a generation failure writes nothing. Headers are followed by a blank
     * line only when at least one exists.
     */
    public void writeObject(PemObjectGenerator objGen) throws IOException {
        PemObject obj = objGen.generate();

        this.writeHeader(obj.getType());

        if (!obj.getHeaders().isEmpty()) {
            Iterator it = obj.getHeaders().iterator();
            while (it.hasNext()) {
                PemHeader hdr = (PemHeader) it.next();
                this.write(hdr.getName());
                this.write(": ");
                this.write(hdr.getValue());
                this.newLine();
            }
            this.newLine();
        }

        this.writeBytes(obj.getContent());

        this.writeFooter(obj.getType());
    }


    /**
     * Copies the encoded bytes into the 64-char buffer one line at a time and ends each line with
     * a separator. For 136 characters this writes chunks of 64, 64 and 8. Empty content writes no
     * body lines.
     */
    public final void writeBytes(byte[] bytes) throws IOException {
        byte[] data = Base64.encode(bytes);

        for (int i = 0; i < data.length; i += this.buffer.length) {
            int index = 0;


            while (index != this.buffer.length && i + index < data.length) {
                this.buffer[index]
                        = (char) data[i + index];
                index++;
            }

            this.write(this.buffer, 0, index);

            this.newLine();
        }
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
