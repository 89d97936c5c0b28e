/*
 * A Transformer that also exposes clearing, a size and two int arrays.
 */
package crypto.chain;

public interface Storage extends Transformer {

    void clear();

    int size();

    int[] getFirstArray();

    int[] getSecondArray();

    @Override
    Element transform(Element index);
}
