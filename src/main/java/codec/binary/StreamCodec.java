/*
 * Each call writes its result to the given stream and answers how many bytes it wrote; the byte
 * forms work on length bytes starting at off.
 */
package codec.binary;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An encoder/decoder that writes its output to a stream; each method returns the bytes written.
 */
public interface StreamCodec
{
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decodeString(String data, OutputStream out) throws IOException;
}
