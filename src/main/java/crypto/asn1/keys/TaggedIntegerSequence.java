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
 * Wraps a sequence of version 1, the key as an octet string, then optional [0] parameters and [1]
 * public key.
 */
public class TaggedIntegerSequence extends Asn1Object {
    public Asn1Sequence sequence;

    /**
     * The sequence is stored as given, and its layout is not checked here.
     */
    public TaggedIntegerSequence(Asn1Sequence seq) {
        this.sequence = seq;
    }

    public static TaggedIntegerSequence getInstance(Object obj) {
        if (obj instanceof TaggedIntegerSequence) {
            return (TaggedIntegerSequence)obj;
        } else if (obj != null) {
            return new TaggedIntegerSequence(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public Asn1Reader toASN1Primitive() {
        return sequence;
    }

    /**
     * Element 1 is read as an unsigned magnitude, so the single octet FF gives 255, not -1. A
     * non-octet-string element throws ClassCastException.
     */
    public BigInteger getValue() {
        Asn1OctetString o = (Asn1OctetString)sequence.getObjectAt(1);

        return new BigInteger(1, (o).getOctets());
    }

    /**
     * Scans every element and returns the content of the first one tagged tagNo, or null if none
     * has that tag. Untagged elements are skipped.
     */
    public final Asn1Reader getTaggedObject(int tagNo) {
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
     * Returns null if [1] is absent and throws ClassCastException if its content is not a bit
     * string.
     */
    public Asn1BitString getSecondTaggedObject() {
        return (Asn1BitString)getTaggedObject(1);
    }


    /**
     * Creates a sequence of version 1 and the key as an octet string sized to the key's bit length.
     *
     * @param privateKey the BigInteger representing the key.
     */
    public TaggedIntegerSequence(BigInteger privateKey) {
        // The width comes from the key itself, so the result is only as wide as the key's own
        // bits.
        this(privateKey.bitLength(), privateKey);
    }

    /**
     * Creates a sequence of version 1 and the key as an octet string sized to the given bit length.
     *
     * @param byteLength the bit length the key is encoded with.
     * @param privateKey the BigInteger representing the key.
     */
    public TaggedIntegerSequence(int byteLength, BigInteger privateKey) {
        // byteLength is a bit count rounded up to whole bytes: 256 gives 32 bytes and 257 gives
        // 33. A key too wide for that length makes the helper throw.
        byte[] bytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray((byteLength + 7) / 8, privateKey);

        Asn1EncodableVector v = new Asn1EncodableVector();

        v.add(new Asn1Integer(1L));
        v.add(new DerOctetString(bytes));

        sequence = new DerSequence(v);
    }

    /**
     * Creates the sequence with parameters, the key sized to its bit length.
     *
     * @param privateKey the BigInteger representing the key.
     * @param parameters the parameters added as tagged object [0].
     */
    public TaggedIntegerSequence(BigInteger privateKey, Asn1Encodable parameters) {
        // No public key is given, so only [0] is added.
        this(privateKey, null, parameters);
    }

    /**
     * Creates the sequence with parameters and public key, the key sized to its bit length.
     *
     * @param privateKey the BigInteger representing the key.
     * @param publicKey the bit string added as tagged object [1].
     * @param parameters the parameters added as tagged object [0].
     */
    public TaggedIntegerSequence(BigInteger privateKey, Asn1BitString publicKey, Asn1Encodable parameters) {
        this(privateKey.bitLength(), privateKey, publicKey, parameters);
    }

    /**
     * Creates the sequence with parameters, the key sized to the given bit length.
     *
     * @param byteLength the bit length the key is encoded with.
     * @param privateKey the BigInteger representing the key.
     * @param parameters the parameters added as tagged object [0].
     */
    public TaggedIntegerSequence(int byteLength,
                          BigInteger privateKey,
                          Asn1Encodable parameters) {
        this(byteLength, privateKey, null, parameters);
    }

    /**
     * Creates the sequence with parameters and public key, the key sized to the given bit length.
     * Null parameters or public key are left out.
     *
     * @param byteLength the bit length the key is encoded with.
     * @param privateKey the BigInteger representing the key.
     * @param publicKey the bit string added as tagged object [1].
     * @param parameters the parameters added as tagged object [0].
     */
    public TaggedIntegerSequence(int byteLength,
                                 BigInteger privateKey,
                                 Asn1BitString publicKey,
                                 Asn1Encodable parameters) {
        // A fixed width keeps small keys at constant length: with byteLength 256, the value 1
        // still takes 32 bytes, padded with leading zeros.
        byte[] bytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray((byteLength + 7) / 8, privateKey);

        Asn1EncodableVector v = new Asn1EncodableVector();

        v.add(new Asn1Integer(1L));
        v.add(new DerOctetString(bytes));

        // Parameters are added before the public key, so [0] always precedes [1] in the sequence.
        if (parameters != null) {
            v.add(new DerTaggedObject(true, 0, parameters));
        }

        if (publicKey != null) {
            v.add(new DerTaggedObject(true, 1, publicKey));
        }

        sequence = new DerSequence(v);
    }
}
