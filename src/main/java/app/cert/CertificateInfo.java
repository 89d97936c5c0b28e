/*
 * Builds a KeyIdentifier ASN.1 sequence from one of several sources: an encoded extension value,
 * parsed extension objects, a certificate, or a public key. For a certificate,
 * extractTbsCertificate chooses between the subject key identifier octets and the public key info,
 * and pairs either with the issuer name and serial number. extractSubjectPublicKeyInfo uses the
 * key alone. Because a constructor must call super first, the static helpers compute the sequence
 * inside the super call.
 */
package app.cert;

import asn1.OctetValue;
import asn1.SequenceValue;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

import certutil.IssuerReader;

import x509.CertExtension;
import x509.ExtensionEntry;
import x509.KeyIdentifier;
import x509.NameEntry;
import x509.NameList;
import x509.PublicKeyInfo;

public class CertificateInfo

    extends KeyIdentifier
{

    public CertificateInfo(byte [] encoded)

        throws IOException
    {
        // The value is unwrapped from its octet string by AlternativeNames and must decode to a
        // sequence; otherwise the cast throws ClassCastException.
        super((SequenceValue)AlternativeNames.parseCertificateStructure(encoded)); //throws IOException
    }

    public static SequenceValue extractTbsCertificate(X509Certificate x509Certificate)
        throws CertificateParsingException
    {
        try
        {
            // A certificate of any version other than 3 always takes the public key path and never
            // looks up an extension.
            if (x509Certificate.getVersion() != 3)
            {
                // The issuer is wrapped as a single name entry inside a NameList. The NameList is
                // then paired with the certificate's serial number.
                NameEntry tbsCertificate = new NameEntry(IssuerReader.getIssuer(x509Certificate));
                PublicKeyInfo subPubInfo = PublicKeyInfo.getInstance(x509Certificate.getPublicKey().getEncoded());
                return (SequenceValue)new KeyIdentifier(subPubInfo, new NameList(tbsCertificate), x509Certificate.getSerialNumber()).toPrimitive();
            }
            else
            {

                NameEntry tbsCertificate = new NameEntry(IssuerReader.getIssuer(x509Certificate));

                // getExtensionValue returns null when the certificate has no subject key
                // identifier extension.
                byte [] extensionBytes = x509Certificate.getExtensionValue(ExtensionEntry.SUBJECT_KEY_ID.getId());

                if (extensionBytes != null) //if we have extenstions try and find the subject key id.
                {
                    // After unwrapping, the inner value is itself an octet string whose bytes are
                    // the key identifier.
                    OctetValue extractedExtensionValue = (OctetValue)AlternativeNames.parseCertificateStructure(extensionBytes);

                    return (SequenceValue)new KeyIdentifier(extractedExtensionValue.getOctets(), new NameList(tbsCertificate), x509Certificate.getSerialNumber()).toPrimitive();
                }
                else
                {
                    // Without the extension, a version 3 certificate falls back to the same
                    // public-key-info path that older versions use.
                    PublicKeyInfo subPubInfo = PublicKeyInfo.getInstance(x509Certificate.getPublicKey().getEncoded());
                    return (SequenceValue)new KeyIdentifier(subPubInfo, new NameList(tbsCertificate), x509Certificate.getSerialNumber()).toPrimitive();
                }
            }
        }
        catch (Exception e)
        {
            // All failures, including bad casts and key encodings, become
            // CertificateParsingException carrying the original exception's text.
            throw new CertificateParsingException("Exception extracting certificate details: " + e.toString());
        }
    }

    public static SequenceValue extractSubjectPublicKeyInfo(PublicKey key)
        throws InvalidKeyException
    {
        try
        {
            PublicKeyInfo subPubInfo = PublicKeyInfo.getInstance(key.getEncoded());
            // Only the key info is passed to KeyIdentifier here, with no issuer name or serial
            // number.
            return (SequenceValue)new KeyIdentifier(subPubInfo).toPrimitive();
        }
        catch (Exception e)
        {
            // Any failure, including a key whose encoding cannot be parsed, is reported as
            // InvalidKeyException.
            throw new InvalidKeyException("can't process key: " + e);
        }
    }

    public CertificateInfo(CertExtension info)
    {
        // The parsed value must be a sequence, or the cast throws ClassCastException.
        super((SequenceValue)info.getParsedValue());
    }

    public CertificateInfo(ExtensionEntry certificate)
    {
        super((SequenceValue)certificate.getParsedValue());
    }

    public CertificateInfo(X509Certificate certificate)
        throws java.security.cert.CertificateParsingException
    {
        // The certificate is reduced to a sequence before the superclass sees it;
        // CertificateParsingException from that step passes straight to the caller.
        super(extractTbsCertificate(certificate));
    }

    public CertificateInfo(PublicKey key)
        throws InvalidKeyException
    {
        super(extractSubjectPublicKeyInfo(key));
    }
}
