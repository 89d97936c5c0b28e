package pem;

import java.io.IOException;

/**
 * A basic interface for a PEM object parser.
 */
public interface PemObjectParser
{
    /**
     * Turns a PEM block into a caller-defined object; the result type is open.
     */
    Object parse(PemObject pemObject) throws IOException;
}
