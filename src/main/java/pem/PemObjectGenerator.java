/*
 * Supplies a PemObject for writing, possibly failing with a generation error.
 */
package pem;

import org.spongycastle.util.io.pem.PemGenerationException;

public interface PemObjectGenerator {
    PemObject generate() throws PemGenerationException;
}
