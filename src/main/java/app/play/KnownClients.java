/*
 * Builds, once when the class loads, two PackageCerts records and creates the shared cache map.
 * Each record pairs a package name and a minimum stamped version with ordered test and production
 * certificate bytes taken from KnownCertificates.
 */
package app.play;

import app.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.common.zzah;

import java.util.HashMap;

@ShowFirstParty
@KeepForSdk
public class KnownClients {

    public static final PackageCerts gmsClientInfo;

    public static final PackageCerts vendingClientInfo;

    public static final HashMap cache;

    static {
        PackageCertsBuilder gmsBuilder = new PackageCertsBuilder();
        gmsBuilder.setPackageName("com.google.android.gms");
        gmsBuilder.setMinimumStampedVersion(204200000L);
        ByteSource gmsFirst = KnownCertificates.gmsFirst;
        gmsBuilder.setOrderedTestCerts(zzah.zzm(gmsFirst.getBytes(), KnownCertificates.gmsSecond.getBytes(), KnownCertificates.gmsThird.getBytes()));
        ByteSource prodFirst = KnownCertificates.prodFirst;
        byte[] prodFirstBytes = prodFirst.getBytes();
        ByteSource prodSecond = KnownCertificates.prodSecond;
        gmsBuilder.setOrderedProdCerts(zzah.zzm(prodFirstBytes, prodSecond.getBytes(), KnownCertificates.prodThird.getBytes()));
        gmsClientInfo = gmsBuilder.build();

        PackageCertsBuilder vendingBuilder = new PackageCertsBuilder();
        vendingBuilder.setPackageName("com.android.vending");
        vendingBuilder.setMinimumStampedVersion(82240000L);
        // The second record reuses sources from the first: only the first test certificate, and
        // only the first two production certificates.
        vendingBuilder.setOrderedTestCerts(zzah.zzk(gmsFirst.getBytes()));
        vendingBuilder.setOrderedProdCerts(zzah.zzl(prodFirst.getBytes(), prodSecond.getBytes()));
        vendingClientInfo = vendingBuilder.build();

        // The map starts empty, and this static block puts no entries in it.
        cache = new HashMap();
    }
}
