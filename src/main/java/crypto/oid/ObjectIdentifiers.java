/*
 * Shared ASN.1 object identifier constants. Each one is built by appending sub-arcs with branch to
 * a constant declared above it, so changing rootOid or baseOid moves every identifier below it. As
 * interface fields they are implicitly public static final and are initialized in declaration
 * order.
 */
package crypto.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers {

    ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.643.7");
    ASN1ObjectIdentifier baseOid = rootOid.branch("1");
    /**
     * For example, baseOid is 1.2.643.7.1, so this is 1.2.643.7.1.1.2.2.
     */
    ASN1ObjectIdentifier hashOid = baseOid.branch("1.2.2");
    ASN1ObjectIdentifier signatureOid = baseOid.branch("1.2.3");
    ASN1ObjectIdentifier cipherOid = baseOid.branch("1.4.1");
    ASN1ObjectIdentifier keyAgreementOid = baseOid.branch("1.4.2");
    ASN1ObjectIdentifier certificateOid = baseOid.branch("1.1.1");
    ASN1ObjectIdentifier certificateExtensionOid = baseOid.branch("1.1.2");
    ASN1ObjectIdentifier keyUsageOid = baseOid.branch("1.3.2");
    ASN1ObjectIdentifier extendedKeyUsageOid = baseOid.branch("1.3.3");
    ASN1ObjectIdentifier policyOid = baseOid.branch("1.6");
    /**
     * Branches from policyOid rather than baseOid, giving 1.2.643.7.1.1.6.1.
     */
    ASN1ObjectIdentifier policyTypeOid = policyOid.branch("1");
    ASN1ObjectIdentifier policyQualifierOid = policyOid.branch("2");
    ASN1ObjectIdentifier subjectAttributeOid = baseOid.branch("2.1.1.1");
    ASN1ObjectIdentifier issuerAttributeOid = baseOid.branch("2.1.2.1");
    ASN1ObjectIdentifier nameAttributeOid = baseOid.branch("2.1.2.2");
    ASN1ObjectIdentifier contentTypeOid = baseOid.branch("2.1.2.3");
    ASN1ObjectIdentifier signedAttributeOid = baseOid.branch("2.5.1.1");

}
