package crypto.asn1.keys;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Integer;
import asn1.DerOctetString;
import asn1.Asn1Object;
import asn1.Asn1OctetString;
import asn1.DerSequence;
import asn1.Asn1Reader;
import asn1.Asn1Sequence;
import asn1.Asn1TaggedObject;
import asn1.Asn1BitString;
import asn1.DerTaggedObject;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * Same layout as TaggedIntegerSequence, but the key is always encoded at its minimal width.
 */
public class CurveParameterSequence extends Asn1Object {
    public Asn1Sequence sequence;

    public CurveParameterSequence(Asn1Sequence seq) {
        this.sequence = seq;
    }

    @Override
    public Asn1Reader toASN1Primitive() {
        return sequence;
    }

    /**
     * Element 1 is read as an unsigned magnitude; a non-octet-string element throws
     * ClassCastException.
     */
    public BigInteger getValue() {
        Asn1OctetString o = (Asn1OctetString)sequence.getObjectAt(1);

        return new BigInteger(1, (o).getOctets());
    }

    /**
     * Returns the content of the first element tagged tagNo, or null if there is none.
     */
    private Asn1Reader getTaggedObject(int tagNo) {
        Enumeration e = sequence.getObjects();

        while (e.hasMoreElements()) {
            Asn1Encodable o = (Asn1Encodable)e.nextElement();

            if (o instanceof Asn1TaggedObject) {
                Asn1TaggedObject t = (Asn1TaggedObject)o;

                if (t.getTagNo() == tagNo) {
                    return (t).getObject().toASN1Primitive();
                }
            }
        }

        return null;
    }

    public Asn1Reader getFirstTaggedObject() {
        return getTaggedObject(0);
    }

    /**
     * Throws ClassCastException if the [1] content is not a bit string.
     */
    public Asn1BitString getSecondTaggedObject() {
        return (Asn1BitString)getTaggedObject(1);
    }


    /**
     * Creates a CurveParameterSequence of version 1 and the key as an unsigned octet string.
     *
     * @param privateKey the BigInteger representing the key.
     */
    public CurveParameterSequence(BigInteger privateKey) {
        // Minimal unsigned width with no sign byte: 255 gives the single byte FF, so a key with
        // leading zero bytes is shorter than its field.
        byte[] bytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray(privateKey);

        Asn1EncodableVector v = new Asn1EncodableVector();

        v.add(new Asn1Integer(1L));
        v.add(new DerOctetString(bytes));

        sequence = new DerSequence(v);
    }

    /**
     * Creates a CurveParameterSequence with parameters.
     *
     * @param privateKey the BigInteger representing the key.
     * @param parameters the parameters added as tagged object [0].
     */
    public CurveParameterSequence(BigInteger privateKey, Asn1Encodable parameters) {
        this(privateKey, null, parameters);
    }

    /**
     * Creates a CurveParameterSequence with parameters and public key.
     * Null parameters or public key are left out.
     *
     * @param privateKey the BigInteger representing the key.
     * @param publicKey the bit string added as tagged object [1].
     * @param parameters the parameters added as tagged object [0].
     */
    public CurveParameterSequence(BigInteger privateKey, Asn1BitString publicKey, Asn1Encodable parameters) {
        byte[] bytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray(privateKey);

        Asn1EncodableVector v = new Asn1EncodableVector();

        v.add(new Asn1Integer(1L));
        v.add(new DerOctetString(bytes));

        // Parameters come before the public key, so [0] always precedes [1].
        if (parameters != null) {
            v.add(new DerTaggedObject(true, 0, parameters));
        }

        if (publicKey != null) {
            v.add(new DerTaggedObject(true, 1, publicKey));
        }

        sequence = new DerSequence(v);
    }
}
