/*
 * Pairs a Block with a BigInteger scalar in two public mutable fields, without checks.
 */
package crypto.chain;

import java.math.BigInteger;

public class ScalarPair {

    public Block point;
    public BigInteger scalar;

    public ScalarPair(Block point, BigInteger scalar) {
        this.point = point;
        this.scalar = scalar;
    }
}
