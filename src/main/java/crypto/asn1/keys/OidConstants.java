package crypto.asn1.keys;

import asn1.Asn1ObjectIdentifier;

import curveids.SharedCurveIds;

/**
 * Interface fields are implicitly public, static and final, so the explicit modifiers add nothing.
 * Reading any of these fields initializes the whole interface, which also initializes
 * SharedCurveIds for secgArcG and secgArcH.
 */
public interface OidConstants {
    // secg arc
    static final Asn1ObjectIdentifier secgArc = new Asn1ObjectIdentifier(
            "1.3.132.0");

    // secg named curves
    static final Asn1ObjectIdentifier secgArc1 = secgArc.branch("1");
    /**
     * Each branch appends one arc to the base, so secgArc2 is 1.3.132.0.2. The base is declared
     * above these because the initializers run in textual order.
     */
    static final Asn1ObjectIdentifier secgArc2 = secgArc.branch("2");
    static final Asn1ObjectIdentifier secgArc3 = secgArc.branch("3");
    static final Asn1ObjectIdentifier secgArc4 = secgArc.branch("4");
    static final Asn1ObjectIdentifier secgArc5 = secgArc.branch("5");
    static final Asn1ObjectIdentifier secgArc6 = secgArc.branch("6");
    static final Asn1ObjectIdentifier secgArc7 = secgArc.branch("7");
    static final Asn1ObjectIdentifier secgArc8 = secgArc.branch("8");
    static final Asn1ObjectIdentifier secgArc9 = secgArc.branch("9");
    static final Asn1ObjectIdentifier secgArc10 = secgArc.branch("10");
    /**
     * The suffixes are not contiguous: after 10 the list resumes at 15, and after 17 at 22.
     * Numbers in the gaps have no constant here, which leaves thirty-one branches of secgArc in
     * all.
     */
    static final Asn1ObjectIdentifier secgArc15 = secgArc.branch("15");
    static final Asn1ObjectIdentifier secgArc16 = secgArc.branch("16");
    static final Asn1ObjectIdentifier secgArc17 = secgArc.branch("17");
    static final Asn1ObjectIdentifier secgArc22 = secgArc.branch("22");
    static final Asn1ObjectIdentifier secgArc23 = secgArc.branch("23");
    static final Asn1ObjectIdentifier secgArc24 = secgArc.branch("24");
    static final Asn1ObjectIdentifier secgArc25 = secgArc.branch("25");
    static final Asn1ObjectIdentifier secgArc26 = secgArc.branch("26");
    static final Asn1ObjectIdentifier secgArc27 = secgArc.branch("27");
    static final Asn1ObjectIdentifier secgArc28 = secgArc.branch("28");
    static final Asn1ObjectIdentifier secgArc29 = secgArc.branch("29");
    static final Asn1ObjectIdentifier secgArc30 = secgArc.branch("30");
    static final Asn1ObjectIdentifier secgArc31 = secgArc.branch("31");
    static final Asn1ObjectIdentifier secgArc32 = secgArc.branch("32");
    static final Asn1ObjectIdentifier secgArc33 = secgArc.branch("33");
    static final Asn1ObjectIdentifier secgArc34 = secgArc.branch("34");
    static final Asn1ObjectIdentifier secgArc35 = secgArc.branch("35");
    static final Asn1ObjectIdentifier secgArc36 = secgArc.branch("36");
    static final Asn1ObjectIdentifier secgArc37 = secgArc.branch("37");
    static final Asn1ObjectIdentifier secgArc38 = secgArc.branch("38");
    static final Asn1ObjectIdentifier secgArc39 = secgArc.branch("39");

    /**
     * These two hold the same object references as the SharedCurveIds fields; they are not new
     * identifiers built from secgArc.
     */
    static final Asn1ObjectIdentifier secgArcG = SharedCurveIds.firstSharedCurve;
    static final Asn1ObjectIdentifier secgArcH = SharedCurveIds.secondSharedCurve;

    static final Asn1ObjectIdentifier certicomArc = new Asn1ObjectIdentifier(
            "1.3.132.1");

    /**
     * The branch string carries two arcs, 11 and 0, under certicomArc instead of one.
     */
    static final Asn1ObjectIdentifier certicomArc11_0 = certicomArc
            .branch("11.0");
    static final Asn1ObjectIdentifier certicomArc11_1 = certicomArc
            .branch("11.1");
    static final Asn1ObjectIdentifier certicomArc11_2 = certicomArc
            .branch("11.2");
    static final Asn1ObjectIdentifier certicomArc11_3 = certicomArc
            .branch("11.3");
    static final Asn1ObjectIdentifier certicomArc14_0 = certicomArc
            .branch("14.0");
    static final Asn1ObjectIdentifier certicomArc14_1 = certicomArc
            .branch("14.1");
    static final Asn1ObjectIdentifier certicomArc14_2 = certicomArc
            .branch("14.2");
    static final Asn1ObjectIdentifier certicomArc14_3 = certicomArc
            .branch("14.3");
    static final Asn1ObjectIdentifier certicomArc15_0 = certicomArc
            .branch("15.0");
    static final Asn1ObjectIdentifier certicomArc15_1 = certicomArc
            .branch("15.1");
    static final Asn1ObjectIdentifier certicomArc15_2 = certicomArc
            .branch("15.2");
    static final Asn1ObjectIdentifier certicomArc15_3 = certicomArc
            .branch("15.3");
    /**
     * Four groups of four, with suffixes 11, 14, 15 and 16 each followed by .0 to .3, give sixteen
     * identifiers under this arc.
     */
    static final Asn1ObjectIdentifier certicomArc16_0 = certicomArc
            .branch("16.0");
    static final Asn1ObjectIdentifier certicomArc16_1 = certicomArc
            .branch("16.1");
    static final Asn1ObjectIdentifier certicomArc16_2 = certicomArc
            .branch("16.2");
    static final Asn1ObjectIdentifier certicomArc16_3 = certicomArc
            .branch("16.3");
}
