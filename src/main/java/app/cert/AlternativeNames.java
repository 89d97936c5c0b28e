/*
 * Converts DER-encoded X.509 alternative-name extension values into unmodifiable collections of
 * two-element lists. Each list holds the general-name tag as an Integer and a value decoded
 * according to that tag. parseCertificateStructure strips the octet string that
 * X509Certificate.getExtensionValue wraps around an extension. parseGeneralNames walks the
 * resulting sequence, and the two certificate accessors feed it the subject or issuer
 * alternative-name extension. Any decoding failure surfaces as CertificateParsingException.
 */
package app.cert;

import asn1.AsnPrimitive;
import asn1.ObjectId;
import asn1.OctetValue;
import asn1.SequenceValue;
import asn1.StringValue;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongycastle.util.Integers;

import names.DirectoryName;

import x509.CertExtension;
import x509.NameEntry;

public class AlternativeNames
{
    // Unwraps the octet string around an extension value and parses its content.
    public static AsnPrimitive parseCertificateStructure(byte [] encoded)
        throws IOException
    {

        // The cast throws ClassCastException when the bytes do not decode to an octet string.
        OctetValue extractedExtensionValue = (OctetValue)AsnPrimitive.fromByteArray(encoded);

        // The octets are parsed a second time, so the result is the extension's own structure,
        // such as the GeneralNames sequence, rather than its wrapper.
        return AsnPrimitive.fromByteArray(extractedExtensionValue.getOctets());
    }

    public static Collection parseGeneralNames(byte[] encoded)
        throws CertificateParsingException
    {
        // getExtensionValue yields null when the certificate lacks the extension, so an absent
        // extension gives an empty list instead of an error.
        if (encoded == null)
        {
            return Collections.EMPTY_LIST;
        }

        try
        {
            Collection temp = new ArrayList();
            SequenceValue altNames = SequenceValue.getInstance(parseCertificateStructure(encoded));
            Enumeration e = altNames.getObjects();
            while (e.hasMoreElements())
            {
                NameEntry genName = NameEntry.getInstance(e.nextElement());
                List list = new ArrayList();
                // The tag number comes first, so callers can tell which form the second element
                // takes.
                list.add(Integers.valueOf(genName.getTagNo()));
                switch (genName.getTagNo())
                {
                    // Tags 0, 3 and 5 keep the raw ASN.1 primitive rather than a string.
                    case 0:
                    case 3:
                    case 5:
                        list.add(genName.getName().toPrimitive());
                        break;
                    // Tags 1, 2 and 6 are cast to a string value; a name of any other type there
                    // fails the cast and aborts the parse.
                    case 1:
                    case 2:
                    case 6:
                        list.add(((StringValue)genName.getName()).getString());
                        break;
                    case 4:
                        // Tag 4 is rendered as text through DirectoryName.toString.
                        list.add(DirectoryName.getInstance(genName.getName()).toString());
                        break;
                    case 7:
                        // Tag 7 yields a byte array and tag 8 yields the dotted object identifier
                        // string.
                        list.add(OctetValue.getInstance(genName.getName()).getOctets());
                        break;
                    case 8:
                        list.add(ObjectId.getInstance(genName.getName()).getId());
                        break;
                    default:
                        // Any other tag aborts the whole parse; the catch below turns this
                        // IOException into CertificateParsingException.
                        throw new IOException("Bad tag number: " + genName.getTagNo());
                }
                temp.add(list);
            }
            // Only the outer collection is unmodifiable; each inner list is still a plain
            // ArrayList.
            return Collections.unmodifiableCollection(temp);
        }
        catch (Exception e)
        {
            // Every exception, including failed casts and bad tags, is rethrown with only its
            // message text.
            throw new CertificateParsingException(e.getMessage());
        }
    }

    /**
     * Returns the subject alternative names in the same tag-and-value form, or an empty list when
     * the extension is absent.
     */
    public static Collection getSubjectAlternativeNames(X509Certificate certificate)
        throws CertificateParsingException
    {
        return parseGeneralNames(certificate.getExtensionValue(CertExtension.SUBJECT_ALT_NAME.getId()));
    }

    /**
     * Return an immutable collection of the issuer alternative names from a certificate.
     *
     * @param certificate X509Certificate to access.
     * @return the issuer alternative names as a collection of array lists
     * @throws CertificateParsingException if things go wrong.
     */
    public static Collection getIssuerAlternativeNames(X509Certificate certificate)
        throws CertificateParsingException
    {
        return parseGeneralNames(certificate.getExtensionValue(CertExtension.ISSUER_ALT_NAME.getId()));
    }
}
