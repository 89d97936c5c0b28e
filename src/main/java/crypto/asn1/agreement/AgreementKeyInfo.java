/*
 * Models an ASN.1 SEQUENCE of an algorithm identifier, an optional ephemeral octet string and a
 * static octet string. It can be built from values or decoded from a parsed sequence through
 * getInstance or getInstanceTagged. toASN1Primitive writes the same layout back, with the
 * ephemeral part under explicit tag [0] and the static part under explicit tag [2].
 */
package crypto.asn1.agreement;

import asn1.Asn1TaggedObject;
import asn1.Asn1EncodableVector;
import asn1.DerOctetString;
import asn1.Asn1Object;
import asn1.Asn1OctetString;
import asn1.DerSequence;
import asn1.Asn1Reader;
import asn1.Asn1Sequence;
import asn1.DerTaggedObject;

public class AgreementKeyInfo
        extends Asn1Object {
    public final algorithms.AlgorithmIdentifier algorithm;
    public final byte[] ephemeralData;
    public final byte[] staticData;

    public AgreementKeyInfo(algorithms.AlgorithmIdentifier algorithm, byte[] ephemeralData, byte[] staticData) {
        this.algorithm = algorithm;
        // The caller's arrays are copied, so changing them later does not alter this object.
        this.ephemeralData = org.spongycastle.util.Arrays.clone(ephemeralData);
        this.staticData = org.spongycastle.util.Arrays.clone(staticData);
    }

    public AgreementKeyInfo(algorithms.AlgorithmIdentifier algorithm, byte[] staticData) {
        this.algorithm = algorithm;
        this.ephemeralData = null;
        this.staticData = org.spongycastle.util.Arrays.clone(staticData);
    }

    public AgreementKeyInfo(Asn1Sequence seq) {
        this.algorithm = algorithms.AlgorithmIdentifier.getInstance(seq.getObjectAt(0));

        // The layout is chosen by element count: two elements mean there is no ephemeral part, and
        // any other count reads elements 1 and 2. The tag numbers are not read, so fields are
        // filled by position alone.
        if (seq.size() == 2) {
            this.ephemeralData = null;
            this.staticData = Asn1OctetString.getInstanceTagged((Asn1TaggedObject)seq.getObjectAt(1), true).getOctets();
        } else {
            this.ephemeralData = Asn1OctetString.getInstanceTagged((Asn1TaggedObject)seq.getObjectAt(1), true).getOctets();
            this.staticData = Asn1OctetString.getInstanceTagged((Asn1TaggedObject)seq.getObjectAt(2), true).getOctets();
        }
    }

    public static AgreementKeyInfo getInstanceTagged(Asn1TaggedObject taggedObject, boolean explicit) {
        return getInstance(Asn1Sequence.getInstanceTagged(taggedObject, explicit));
    }

    public static AgreementKeyInfo getInstance(Object obj) {

        // An existing instance is returned unchanged and null maps to null; anything else must be
        // accepted by Asn1Sequence.getInstance.
        if (obj instanceof AgreementKeyInfo) {
            return (AgreementKeyInfo)obj;
        } else if (obj != null) {
            return new AgreementKeyInfo(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public Asn1Reader toASN1Primitive() {
        Asn1EncodableVector v = new Asn1EncodableVector();

        v.add(algorithm);
        // Without ephemeral data the encoding has two elements, which the sequence constructor
        // reads back as static data only.
        if (ephemeralData != null) {
            v.add(new DerTaggedObject(true, 0, new DerOctetString(ephemeralData)));
        }

        v.add(new DerTaggedObject(true, 2, new DerOctetString(staticData)));

        return new DerSequence(v);
    }
}
