package codec.binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.EncoderException;

/**
 * Convert binary data to and from URL safe Base64 encoding. This is URL and Filename safe.
 *
 */
public class UrlBase64Util
{
    /**
     * Every method below shares this single codec instance.
     */
    public static final StreamCodec codec = new UrlSafeBase64Codec();

    public static int decodeStringTo(String s, OutputStream out) throws IOException
    {
        return codec.decodeString(s, out);
    }

    public static int decodeTo(byte[] d, OutputStream out) throws IOException
    {
        return codec.decode(d, 0, d.length, out);
    }

    /**
     * decode the URL safe Base64 encoded input data.
     *
     * @param   d   the string to be decoded
     * @return decoded bytes.
     */
    public static byte[] decodeString(String d)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Any failure, including IOException, is rethrown as an unchecked DecoderException with
        // the original as its cause.
        try
        {
            codec.decodeString(d, out);
        }
        catch (Exception e)
        {
            throw new DecoderException("exception decoding URL safe base64 string: " + e.getMessage(), e);
        }

        // Holds only what was written before any exception; on failure nothing is returned.
        return out.toByteArray();
    }

    /**
     * decode the URL safe Base64 encoded input data.
     *
     * @param   d   the data to be decoded
     */
    public static byte[] decode(byte[] d)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try
        {
            // Decodes the whole array; a null array fails before the codec is called.
            codec.decode(d, 0, d.length, out);
        }
        catch (Exception e)
        {
            throw new DecoderException("exception decoding URL safe base64 string: " + e.getMessage(), e);
        }

        return out.toByteArray();

    }

    /**
     * encode the input data as URL safe base 64 into the given stream.
     *
     * @return  the value returned by the codec's encode call.
     */
    public static int encodeTo(byte[] data, OutputStream out) throws IOException
    {
        // Unlike encode(byte[]), an IOException from out is passed on to the caller unwrapped.
        return codec.encode(data, 0, data.length, out);
    }

    /**
     * encode the input data producing a URL safe base 64 encoded byte array.
     *
     * @return  a byte array containing the URL safe Base64 encoded data.
     */
    public static byte[] encode(byte[] data)
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        // Errors are wrapped in an unchecked EncoderException, keeping the cause.
        try
        {
            codec.encode(data, 0, data.length, bOut);
        }
        catch (Exception e)
        {
            throw new EncoderException("exception encoding URL safe base64 data: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }
}
