/*
 * Hands out suppliers of random bytes of a requested bit length, all drawing from one SecureRandom
 * and tagged with the strict flag fixed at construction.
 */
package app.security;

import java.security.SecureRandom;

import app.entropy.EntropyProvider;
import app.entropy.EntropySupplier;

public class SecureRandomSource implements EntropyProvider {
    /**
     * Shared by every supplier this provider returns.
     */
    public final SecureRandom random = new SecureRandom();
    public final boolean strict;
    public SecureRandomSource(boolean param1Boolean) {
        this.strict = param1Boolean;
    }

    @Override
    public EntropySupplier get(final int bitLength) {
        return new EntropySupplier() {
            @Override
            public byte[] getBytes() {
                // Round the requested bit count up to whole bytes
                byte[] arrayOfByte = new byte[(bitLength + 7) / 8];
                // Example: 12 bits gives (12+7)/8 = 2 bytes, all 16 bits random. 0 gives an empty
                // array. -16 gives -9/8 = -1, so the allocation throws NegativeArraySizeException
                // before this call.
                SecureRandomSource.this.random.nextBytes(arrayOfByte);
                return arrayOfByte;
            }

            @Override
            public boolean isStrict() {
                return SecureRandomSource.this.strict;
            }

            @Override
            public int getBitLength() {
                return bitLength;
            }
        };
    }
}
