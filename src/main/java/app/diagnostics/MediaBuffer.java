/*
 * Carries one chunk of media payload with its timestamp, flags, validity mark and optional tag,
 * held as a byte array, a ByteBuffer or both. Each constructor fills a different subset of fields,
 * and clear() empties the payload while keeping flags and validity.
 */
package app.diagnostics;

import java.nio.ByteBuffer;

public class MediaBuffer {

    public int flags ;
    public ByteBuffer buffer ;
    public boolean valid ;
    public long timestamp ;
    public byte[] data ;
    public String tag ;
    public int length ;

    public boolean isValid() {
        return valid;
    }

    public String getTag() {
        return tag;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLength() {
        return length;
    }

    /**
     * data and buffer share one array, so writes through either show in the other; length covers
     * the whole array.
     */
    public MediaBuffer(byte[] b, long millis, int flags) {
        this.data = b;
        this.buffer = ByteBuffer.wrap(b);
        this.valid = true;
        this.flags = flags;
        this.timestamp = millis;
        if (b != null)
            this.length = b.length;

    }

    /**
     * length is the buffer's limit only when its backing array is accessible; a direct buffer
     * leaves data null and length 0. The buffer's position is not taken into account.
     */
    public MediaBuffer(ByteBuffer buffer, long millis, int flags) {
        this.data = null;
        this.tag = null;
        this.length = 0;
        this.valid = true;
        this.buffer = buffer;
        this.timestamp = millis;
        this.flags = flags;
        this.data = buffer.hasArray() ? buffer.array() : null;
        if (this.data != null) {
            this.length = this.buffer.limit();
        }
    }

    /**
     * Empty placeholder with flags 2, a zero-length array and no ByteBuffer.
     */
    public MediaBuffer() {
        this.flags = 2;
        this.valid = true;
        this.length = 0;
        this.data = new byte[0];
    }

    public void clear() {
        this.length = 0;
        this.data = null;
        this.buffer = null;
        this.timestamp = 0L;
        this.tag = null;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
