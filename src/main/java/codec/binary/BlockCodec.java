/*
 * Contract for codecs converting byte ranges between arrays, with fixed encoded and decoded block
 * sizes.
 */
package codec.binary;

public
interface BlockCodec
{
    int getEncodedBlockSize();

    int getDecodedBlockSize();

    int encode(byte[] in, int inOff, int length, byte[] out, int outOff);

    int decode(byte[] in, int inOff, int length, byte[] out, int outOff);
}
