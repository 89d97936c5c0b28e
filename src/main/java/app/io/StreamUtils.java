/*
 * Static helpers that move bytes out of an InputStream in chunks of DEFAULT_BUFFER_SIZE. They can
 * discard the data, copy it, copy it with a size cap, collect it into a byte array, or fill a
 * caller's array. None of them closes either stream.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.spongycastle.util.io.StreamOverflowException;

public final class StreamUtils {
    /**
     * This field is not final, and each call reads it when allocating its buffer, so a change
     * affects only later calls.
     */
    public static int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Reads and discards until the stream returns -1 for end of stream.
     */
    public static void drain(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        do {
        } while (inputStream.read(buffer, 0, buffer.length) >= 0);
    }

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        while (true) {
            int read = inputStream.read(buffer, 0, buffer.length);
            // A read of 0 bytes writes nothing and loops again; only -1 ends the copy.
            if (read >= 0) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Copies at most limit bytes and returns the count, so exactly limit bytes succeeds. The check
     * runs before each write, so a chunk that would pass the limit throws StreamOverflowException
     * after earlier chunks were written. With limit 5000 and 4096-byte reads, the first chunk is
     * written and a second full chunk fails because only 904 bytes remain.
     */
    public static long copyLimited(InputStream inputStream, long limit, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer, 0, buffer.length);
            if (read >= 0) {
                if (limit - total >= ((long) read)) {
                    total += (long) read;
                    outputStream.write(buffer, 0, read);
                } else {
                    throw new StreamOverflowException("Data Overflow");
                }
            } else {
                return total;
            }
        }
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * A negative limit stays negative after widening, so any non-empty read overflows.
     */
    public static byte[] toByteArrayLimited(InputStream inputStream, int limit) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copyLimited(inputStream, (long) limit, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static int readFully(InputStream inputStream, byte[] buffer) throws IOException {
        return readFullyRange(inputStream, buffer, 0, buffer.length);
    }

    /**
     * Loops because a single read may return fewer bytes than asked. It returns less than length
     * only when the stream ends first; for example, 10 bytes left for a 16-byte request returns
     * 10.
     */
    public static int readFullyRange(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = inputStream.read(buffer, offset + total, length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    public static void writeTo(ByteArrayOutputStream byteArrayOutputStream, OutputStream outputStream) throws IOException {
        byteArrayOutputStream.writeTo(outputStream);
    }
}
