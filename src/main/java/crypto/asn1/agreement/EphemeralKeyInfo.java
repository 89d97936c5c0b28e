/*
 * Holds an ephemeral public key and optional extra octets, encoded as a SEQUENCE of the key
 * structure followed, when present, by the extras under explicit tag [0]. Instances come from the
 * checked constructor or from decoding a one- or two-element sequence through getInstance.
 */
package crypto.asn1.agreement;

import asn1.Asn1TaggedObject;
import asn1.Asn1EncodableVector;
import asn1.Asn1Object;
import asn1.Asn1OctetString;
import asn1.DerSequence;
import asn1.Asn1Reader;
import asn1.Asn1Sequence;
import asn1.DerTaggedObject;

import keyinfo.PublicKeyStructure;

public class EphemeralKeyInfo
        extends Asn1Object {
    public PublicKeyStructure ephemeralPublicKey;
    public Asn1OctetString extras;

    public EphemeralKeyInfo(PublicKeyStructure ephemeralPublicKey, Asn1OctetString extras) {
        // A null key is rejected because toASN1Primitive adds the key as the first element
        // unconditionally.
        if (ephemeralPublicKey == null) {
            throw new IllegalArgumentException("Ephemeral public key cannot be null");
        }
        this.ephemeralPublicKey = ephemeralPublicKey;
        this.extras = extras;
    }

    public EphemeralKeyInfo(Asn1Sequence seq) {
        // Only one or two elements are accepted; with one, extras stays null and is then left out
        // when re-encoding.
        if (seq.size() != 1 && seq.size() != 2) {
            throw new IllegalArgumentException("Sequence has incorrect number of elements");
        }

        this.ephemeralPublicKey = PublicKeyStructure.getInstance(seq.getObjectAt(0));

        if (seq.size() > 1) {
            // Element 1 is read as explicitly tagged, matching the explicit [0] written by
            // toASN1Primitive; its tag number is not checked.
            this.extras = Asn1OctetString.getInstanceTagged((Asn1TaggedObject)seq.getObjectAt(1), true);
        }
    }

    public static EphemeralKeyInfo getInstanceTagged(Asn1TaggedObject taggedObject, boolean explicit) {
        return getInstance(Asn1Sequence.getInstanceTagged(taggedObject, explicit));
    }

    public static EphemeralKeyInfo getInstance(Object obj) {

        if (obj instanceof EphemeralKeyInfo) {
            return (EphemeralKeyInfo)obj;
        } else if (obj != null) {
            return new EphemeralKeyInfo(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public Asn1Reader toASN1Primitive() {
        Asn1EncodableVector content = new Asn1EncodableVector();

        content.add(ephemeralPublicKey);
        if (extras != null) {
            content.add(new DerTaggedObject(true, 0, extras));
        }

        return new DerSequence(content);
    }

    public Asn1OctetString getExtras() {
        return extras;
    }

    public PublicKeyStructure getEphemeralPublicKey() {
        return ephemeralPublicKey;
    }
}
