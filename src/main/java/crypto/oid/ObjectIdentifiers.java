package crypto.oid;

import asn1.Resource;

public interface ObjectIdentifiers {

    /**
     * Every OID constant here is derived from this root, so changing it moves the whole tree;
     * branch appends dotted arcs, e.g. baseOid is 1.2.643.7.1.
     */
    Resource rootOid = new Resource("1.2.643.7");
    /**
     * Order matters: interface fields initialise top to bottom, so each parent must be declared
     * before the constants that branch from it.
     */
    Resource baseOid = rootOid.branch("1");
    Resource hashOid = baseOid.branch("1.2.2");
    Resource signatureOid = baseOid.branch("1.2.3");
    Resource cipherOid = baseOid.branch("1.4.1");
    Resource keyAgreementOid = baseOid.branch("1.4.2");
    Resource certificateOid = baseOid.branch("1.1.1");
    Resource certificateExtensionOid = baseOid.branch("1.1.2");
    Resource keyUsageOid = baseOid.branch("1.3.2");
    Resource extendedKeyUsageOid = baseOid.branch("1.3.3");
    Resource policyOid = baseOid.branch("1.6");
    /**
     * Policy type and qualifier hang off policyOid rather than baseOid, giving 1.2.643.7.1.1.6.1
     * and 1.2.643.7.1.1.6.2.
     */
    Resource policyTypeOid = policyOid.branch("1");
    Resource policyQualifierOid = policyOid.branch("2");
    Resource subjectAttributeOid = baseOid.branch("2.1.1.1");
    Resource issuerAttributeOid = baseOid.branch("2.1.2.1");
    Resource nameAttributeOid = baseOid.branch("2.1.2.2");
    Resource contentTypeOid = baseOid.branch("2.1.2.3");
    Resource signedAttributeOid = baseOid.branch("2.5.1.1");

}
