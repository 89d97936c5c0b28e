/*
 * Wraps an InputStream and writes every byte it reads to a second OutputStream, so the copy holds
 * exactly what the caller consumed. close closes the input first, then the tee.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public final InputStream input;
    public final OutputStream tee;

    public TeeInputStream(InputStream input, OutputStream tee) {
        this.input = input;
        this.tee = tee;
    }

    @Override
    public void close() throws IOException {
        this.input.close();
        this.tee.close();
    }

    public OutputStream getTeeOutput() {
        return this.tee;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = this.input.read(b, off, len);
        // Only positive counts are copied; -1 at end of stream and 0 write nothing to the tee.
        if (read > 0) {
            this.tee.write(b, off, read);
        }
        return read;
    }

    @Override
    public int read() throws IOException {
        int read = this.input.read();
        // -1 signals end of stream and is not written to the tee.
        if (read >= 0) {
            this.tee.write(read);
        }
        return read;
    }
}
