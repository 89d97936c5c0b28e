/*
 * Reorders the chroma of frames laid out as pixelCount luma bytes followed by pixelCount/2 bytes
 * of interleaved pairs. setSize must run first to fix pixelCount and the original size; the
 * rotated and mirrored flags choose between swapping each pair in place and splitting pairs into
 * two quarter-size planes, and padding adds a gap before chroma in a reused scratch array.
 */
package media.yuv;

import java.nio.ByteBuffer;

public class YuvFrameProcessor {

    /**
     * Set only by setSize, so setWidth or setHeight leave it stale and make transform return input
     * unchanged.
     */
    public int pixelCount;
    public boolean rotated;
    public int width;
    public int height;
    public int originalHeight;
    public int originalWidth;
    public boolean mirrored = false;
    public int padding;
    public byte[] scratch;
    public ByteBuffer outBuffer;

    public void convertInto(byte[] raw, ByteBuffer out) {
        byte[] transformed = transform(raw);
        // Copies from index 0 at most raw.length bytes and at most out's capacity.
        out.put(transformed, 0, out.capacity() < raw.length ? out.capacity() : raw.length);
    }

    public byte[] transform(byte[] data) {
        // E.g. 4x2 with padding 2 gives 4*3*2/2 + 2 = 14 bytes; reallocated only when that size
        // changes.
        if (scratch == null || scratch.length != width * 3 * height / 2 + padding) {
            scratch = new byte[width * 3 * height / 2 + padding];
        }

        if (!rotated) {
            if (width != originalWidth || height != originalHeight) return data;
            if (!this.mirrored) {
                // Swap the two bytes of every interleaved chroma pair
                for (int i = pixelCount; i < pixelCount + pixelCount / 2; i += 2) {
                    // scratch[0] is the swap temporary, so the caller's data array itself is
                    // modified.
                    scratch[0] = data[i + 1];
                    data[i + 1] = data[i];
                    data[i] = scratch[0];
                }
            }

            if (padding > 0) {
                System.arraycopy(data, 0, scratch, 0, pixelCount);
                // Chroma lands padding bytes after luma, leaving that gap unwritten.
                System.arraycopy(data, pixelCount, scratch, pixelCount + padding, pixelCount / 2);
                return scratch;
            } else
                return data;
        } else {
            // De-interleave the chroma plane into two separate planes
            if (!this.mirrored && width == originalWidth && height == originalHeight) {
                // Pair i's second byte fills the first plane; e.g. pixelCount 16 reads
                // data[16..23] into scratch[0..3] and scratch[4..7].
                for (int i = 0; i < pixelCount / 4; i++) {
                    scratch[i] = data[pixelCount + i * 2 + 1];
                    scratch[pixelCount / 4 + i] = data[pixelCount + i * 2];
                }
            } else if (mirrored && width == originalWidth && height == originalHeight) {
                for (int i = 0; i < pixelCount / 4; i++) {
                    scratch[i] = data[pixelCount + i * 2];
                    scratch[pixelCount / 4 + i] = data[pixelCount + i * 2 + 1];
                }
            } else {
                return data;
            }

            if (padding == 0) {
                System.arraycopy(scratch, 0, data, pixelCount, pixelCount / 2);
                return data;
            } else {
                // Chroma moves to its padded offset before luma is copied, since luma would
                // overwrite the planes at the front; arraycopy handles the overlap.
                System.arraycopy(scratch, 0, scratch, pixelCount + padding, pixelCount / 2);
                System.arraycopy(data, 0, scratch, 0, pixelCount);
                return scratch;
            }
        }
    }

    public int getFrameSize() {
        return pixelCount * 3 / 2;
    }

    public boolean isRotated() {
        return rotated;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public int getPadding() {
        return padding;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setOrientation(int orientation) {
        // 21, 39, 2130706688 and 2141391872 clear the flag, every other value sets it
        if (orientation != 39 && orientation != 2130706688 && orientation != 2141391872) {
            switch (orientation) {
                case 19:
                case 20:
                    setRotated(true);
                    return;
                case 21:
                    break;
                default:
                    setRotated(true);
                    return;
            }
        }
        setRotated(false);
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    /**
     * Height comes first; resets working size to the original.
     */
    public void setSize(int h, int w) {
        originalWidth = w;
        originalHeight = h;
        width = w;
        height = h;
        pixelCount = width * height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
