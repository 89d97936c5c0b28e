package app.util5;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

/** 32-bit MurmurHash3 over a range of a byte array. */
@Keep
public class MurmurHash3 {
  @Keep
  public static int hash(@NonNull byte[] bytes, int offset, int len, int seed) {
    int mixConstant1 = 0xcc9e2d51;
    int mixConstant2 = 0x1b873593;
    int h1 = seed;
    // len & ~3 rounds down to whole 4-byte blocks, e.g. len 7 gives roundedEnd = offset + 4,
    // leaving 3 tail bytes.
    int roundedEnd = offset + (len & 0xfffffffc); // round down to 4 byte block

    for (int i = offset; i < roundedEnd; i += 4) {
      // little endian load order
      int k1 =
          (bytes[i] & 0xff)
              | ((bytes[i + 1] & 0xff) << 8)
              | ((bytes[i + 2] & 0xff) << 16)
              | (bytes[i + 3] << 24);
      k1 *= mixConstant1;
      k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
      k1 *= mixConstant2;

      h1 ^= k1;
      h1 = (h1 << 13) | (h1 >>> 19); // ROTL32(h1,13);
      h1 = h1 * 5 + 0xe6546b64;
    }

    // tail
    int k1 = 0;

    // The remaining 1 to 3 bytes fall through the cases to build k1; with 0 left over, the tail
    // step is skipped.
    switch (len & 0x03) {
      case 3:
        k1 = (bytes[roundedEnd + 2] & 0xff) << 16;
        // fallthrough
      case 2:
        k1 |= (bytes[roundedEnd + 1] & 0xff) << 8;
        // fallthrough
      case 1:
        k1 |= (bytes[roundedEnd] & 0xff);
        k1 *= mixConstant1;
        k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
        k1 *= mixConstant2;
        h1 ^= k1;
    }

    // finalization
    h1 ^= len;

    // final avalanche mix
    h1 ^= h1 >>> 16;
    h1 *= 0x85ebca6b;
    h1 ^= h1 >>> 13;
    h1 *= 0xc2b2ae35;
    h1 ^= h1 >>> 16;

    return h1;
  }
}
