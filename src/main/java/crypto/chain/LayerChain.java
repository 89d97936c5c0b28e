/*
 * Combines three Layer transformers into one Transformer. The input goes through the first layer
 * and then the second, and the third layer's output for the same input is added to that result.
 * The Element, Block and constant-term versions follow this same pattern. A chain comes from
 * random generation, a stream or a byte array. toBytes writes the three layers in the order first,
 * second, third, the same order in which fromStream reads them.
 */
package crypto.chain;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import org.spongycastle.util.Arrays;

public class LayerChain implements Transformer {

    /**
     * equals and hashCode accept null layers, but transform, constantTerm and toBytes need all
     * three set.
     */
    public Layer first, second, third;

    public LayerChain(Layer first, Layer second, Layer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The first layer uses intBits for both size parameters, the second uses poly1 twice, and the
     * third uses poly2 then poly3. generate pairs them the same way, so keep this argument order
     * when reading back what toBytes wrote.
     */
    public static LayerChain fromStream(InputStream s, int size, int intBits, int poly1, int poly2, int poly3) throws IOException {
        return new LayerChain(Layer.fromStream(s, size, intBits, intBits), Layer.fromStream(s, size, poly1, poly1), Layer.fromStream(s, size, poly2, poly3));
    }

    public static LayerChain fromBytes(byte[] b, int size, int intBits, int poly1, int poly2, int poly3)
        throws IOException {
        return fromStream(new ByteArrayInputStream(b), size, intBits, poly1, poly2, poly3);
    }

    public static LayerChain generate(int size, int intBits, int poly1, int poly2, int poly3, SecureRandom r) {
        return new LayerChain(Layer.generate(size, intBits, intBits, r), Layer.generate(size, poly1, poly1, r), Layer.generate(size, poly2, poly3, r));
    }

    /**
     * Computes second(first(x)) + third(x). The add call changes the second layer's result in
     * place, and that object is returned.
     */
    @Override
    public Element transform(Element in) {
        Element h2 = this.first.transform(in);
        Element h1 = this.second.transform(h2);
        // The third layer takes the original input, not the output of the first layer.
        h1.add(this.third.transform(in));
        return h1;
    }

    @Override
    public Element constantTerm() {
        // The first layer's constant is passed through the second layer here, the same order used
        // in transform.
        Element h1 = this.second.transform(this.first.constantTerm());
        h1.add(this.third.constantTerm());
        return h1;
    }

    /**
     * Same composition as transform, applied to whole blocks.
     */
    @Override
    public Block transformBlock(Block in) {
        Block h0 = this.first.transformBlock(in);
        Block h1 = this.second.transformBlock(h0);
        h1.add(this.third.transformBlock(in));
        return h1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
        } else {
            LayerChain obj2 = (LayerChain) obj;
            if (this.first == null) {
                if (obj2.first != null) {
                    return false;
                }
            } else if (!this.first.equals(obj2.first)) {
                return false;
            }
            if (this.second == null) {
                if (obj2.second != null) {
                    return false;
                }
            } else if (!this.second.equals(obj2.second)) {
                return false;
            }
            return this.third == null ? obj2.third == null : this.third.equals(obj2.third);
        }
    }

    /**
     * Squares the result of the full chain, not the input.
     */
    @Override
    public Element transformSquare(Element in, int nSquares) {
        Element h1 = this.transform(in);
        h1.square(nSquares);
        return h1;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the three layers, with a null layer counted as 0 to
        // match equals. With all three null it gives 31*(31*(31*1)) = 29791.
        return (31 * ((31 * ((31 * 1) + (this.first == null ? 0 : this.first.hashCode()))) + (this.second == null ? 0 : this.second.hashCode()))) + (this.third == null ? 0 : this.third.hashCode());
    }

    /**
     * Concatenates the three encodings. With lengths 3, 4 and 5 the result is 12 bytes, with the
     * second layer at offset 3 and the third at offset 7.
     */
    public byte[] toBytes() {
        byte[] l0 = this.first.toBytes();
        byte[] l1 = this.second.toBytes();
        byte[] l2 = this.third.toBytes();
        byte[] res = Arrays.copyOf(l0, l0.length + l1.length + l2.length);
        System.arraycopy(l1, 0, res, l0.length, l1.length);
        System.arraycopy(l2, 0, res, l0.length + l1.length, l2.length);
        return res;
    }
}
