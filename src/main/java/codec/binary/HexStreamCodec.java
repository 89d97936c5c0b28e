/*
 * Writes each byte as two lowercase hex digits to an OutputStream, and decodes hex from a byte
 * range or a String into bytes written to a stream. The constructor fills decodeTable once,
 * mapping each ASCII hex digit of either case to its value and every other code below 128 to -1.
 * Both decoders skip spaces, tabs and line breaks anywhere, pair the remaining digits, and reject
 * odd counts or unmapped characters with an IOException.
 */
package codec.binary;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A streaming Hex encoder.
 */
public class HexStreamCodec
    implements StreamCodec
{
    /**
     * Index is the nibble value; initTables also reads this array to build the reverse mapping, so
     * its order defines decoding too.
     */
    public final byte[] hexDigits = {
            (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4',
            (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
            (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f' };

    /**
     * Indexed by character code; -1 marks characters that are not hex digits.
     */
    public final byte[] decodeTable = new byte[128];

    public HexStreamCodec()
    {
        initTables();
    }

    private static boolean isWhitespace(char c)
    {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out)
        throws IOException
    {
        for (int i = off; i < off + length; i++)
        {
            // Masking to 0..255 lets the unsigned shift give the high nibble, e.g. 0xab becomes
            // 171 and 171 >>> 4 = 10, written as 'a'.
            int v = data[i] & 0xff;

            out.write(hexDigits[(v >>> 4)]);
            out.write(hexDigits[v & 0xf]);
        }

        // Returns the number of characters written, two per input byte.
        return length * 2;
    }

    @Override
    public int decode(byte[] data, int off, int length, OutputStream out)
        throws IOException
    {
        byte b1, b2;
        int outLen = 0;
        int        end = off + length;

        // Trimming trailing whitespace first guarantees that, once the outer loop starts, a
        // non-whitespace character remains before end for b1.
        while (end > off)
        {
            if (!isWhitespace((char)data[end - 1]))
            {
                break;
            }

            end--;
        }

        int i = off;
        while (i < end)
        {
            while (i < end && isWhitespace((char)data[i]))
            {
                i++;
            }

            b1 = decodeTable[data[i++]];

            while (i < end && isWhitespace((char)data[i]))
            {
                i++;
            }

            // Reaching end right after the first digit means the digit count is odd.
            if (i >= end)
            {
                throw new IOException("odd number of characters in Hex data");
            }

            b2 = decodeTable[data[i++]];

            // An unmapped character gives -1 from decodeTable, making the OR negative; e.g. 'g'
            // with '0' gives -1 | 0 = -1.
            if ((b1 | b2) < 0)
            {
                throw new IOException("invalid characters encountered in Hex data");
            }

            // E.g. "7F" gives b1 = 7 and b2 = 15, writing 0x7f.
            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    @Override
    public int decodeString(String data, OutputStream out)
        throws IOException
    {
        byte b1, b2;
        int length = 0;

        // Same algorithm as decode, reading chars from the String instead of bytes from an array;
        // returns the number of bytes written.
        int        end = data.length();

        while (end > 0)
        {
            if (!isWhitespace(data.charAt(end - 1)))
            {
                break;
            }

            end--;
        }

        int i = 0;
        while (i < end)
        {
            while (i < end && isWhitespace(data.charAt(i)))
            {
                i++;
            }

            b1 = decodeTable[data.charAt(i++)];

            while (i < end && isWhitespace(data.charAt(i)))
            {
                i++;
            }

            if (i >= end)
            {
                throw new IOException("odd number of characters in Hex string");
            }

            b2 = decodeTable[data.charAt(i++)];

            if ((b1 | b2) < 0)
            {
                throw new IOException("invalid characters encountered in Hex string");
            }

            out.write((b1 << 4) | b2);

            length++;
        }

        return length;
    }

    public void initTables()
    {
        for (int i = 0; i < decodeTable.length; i++)
        {
            // Every entry starts as -1 so that only the hex digits written below become valid.
            decodeTable[i] = (byte) 0xff;
        }

        for (int i = 0; i < hexDigits.length; i++)
        {
            decodeTable[hexDigits[i]] = (byte) i;
        }

        // Upper-case letters reuse the lower-case values so decoding accepts either case, while
        // encoding still emits lower case.
        decodeTable['A'] = decodeTable['a'];
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
    }
}
