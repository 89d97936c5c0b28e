/*
 * Collects writes in a fixed byte array, 4096 bytes by default, and passes them to the wrapped
 * stream in blocks. Each flush writes the pending bytes, resets count and zero-fills the buffer.
 * close flushes before closing the wrapped stream.
 */
package app.io;

import java.io.IOException;
import java.io.OutputStream;

import org.spongycastle.util.Arrays;

public class BufferedOutput extends OutputStream {
    public final byte[] buffer;
    public final OutputStream out;
    /**
     * Number of pending bytes at the start of buffer. After every write it is below buffer.length,
     * because a full buffer is flushed at once.
     */
    public int count;

    public BufferedOutput(OutputStream out) {
        this.out = out;
        this.buffer = new byte[4096];
    }

    public BufferedOutput(OutputStream out, int size) {
        this.out = out;
        this.buffer = new byte[size];
    }

    @Override
    public void close() throws IOException {
        flush();
        this.out.close();
    }

    @Override
    public void flush() throws IOException {
        this.out.write(this.buffer, 0, this.count);
        this.count = 0;
        Arrays.fill(this.buffer, (byte) 0);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // When the chunk fills the rest of the buffer, the buffer is topped up and flushed.
        // Full-size slices then go straight to the wrapped stream and the remainder is buffered.
        // For example, with a 4096-byte buffer holding 100 bytes, writing 10000 bytes copies 3996,
        // flushes 4096, writes 4096 directly and buffers the last 1908.
        if (len >= this.buffer.length - this.count) {
            int limit = this.buffer.length - this.count;
            System.arraycopy(b, off, this.buffer, this.count, limit);
            this.count += limit;
            flush();
            off += limit;
            for (len -= limit; len >= this.buffer.length; len -= this.buffer.length) {
                this.out.write(b, off, this.buffer.length);
                off += this.buffer.length;
            }
            if (len > 0) {
                System.arraycopy(b, off, this.buffer, this.count, len);
                this.count += len;
                return;
            }
            return;
        }
        System.arraycopy(b, off, this.buffer, this.count, len);
        this.count += len;
    }

    @Override
    public void write(int b) throws IOException {
        byte[] buf = this.buffer;
        int index = this.count;
        this.count = index + 1;
        buf[index] = (byte) b;
        // Flushing as soon as the last slot fills keeps the next single-byte write in bounds.
        if (this.count == this.buffer.length) {
            flush();
        }
    }
}
