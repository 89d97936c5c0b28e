/*
 * Converts bytes to lowercase hex digits and back between caller-supplied arrays, one byte to two
 * characters, which is the 1:2 ratio the block-size methods report.
 */
package codec.binary;

public
class HexCodec
    implements BlockCodec
{
    public static final byte[] hexChars =
    {
            (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f'
    };

    @Override
    public
    int getDecodedBlockSize()
    {
        return 1;
    }

    @Override
    public
    int getEncodedBlockSize()
    {
        return 2;
    }

    @Override
    public
    int decode(byte[] in, int inOff, int inLen, byte[] out, int outOff)
    {
        // An odd trailing character is ignored because inLen / 2 rounds down.
        for (int i = 0; i < inLen / 2; i++)
        {
            int codeA = in[inOff + i * 2];
            int codeB = in[inOff + i * 2 + 1];

            // Codes below 97 are taken as '0'..'9'; anything else as 'a'..'f', where subtracting
            // 'W' (87) turns 'a' into 10.
            if (codeA < 97)    // 'a' is lower case
            {
                codeA -= '0';
                out[outOff] = (byte)(codeA << 4);
            }
            else
            {
                codeA -= 'W';
                out[outOff] = (byte)(codeA << 4);
            }

            if (codeB < 97)    // 'a' is lower case
            {
                // The low nibble is added to the high nibble already stored, e.g. "3f" gives 0x30
                // + 15 = 0x3f.
                out[outOff] += (byte)(codeB - '0');
            }
            else
            {
                out[outOff] += (byte)(codeB - 'W');
            }

            outOff++;
        }

        return inLen / 2;
    }

    @Override
    public
    int encode(byte[] in, int inOff, int inLen, byte[] out, int outOff)
    {
        for (int i = 0, k = 0; i < inLen; i++)
        {
            // Masking after the shift drops the sign bits of negative bytes, so (byte)0x9c yields
            // '9' then 'c'.
            out[outOff + k]    = hexChars[(in[inOff] >> 4) & 0xf];
            out[outOff + k + 1] = hexChars[in[inOff] & 0xf];
            inOff++;
            k += 2;
        }

        return inLen * 2;
    }
}
