/*
 * Contract for a source of crypto settings: random source, algorithm set, attributes and DH
 * parameters chosen by key size.
 */
package app.security2;

import java.util.Map;
import java.util.Set;

import javax.crypto.spec.DHParameterSpec;

import app.crypto.DefaultParameterSpec;

public interface CryptoParameters {
    DefaultParameterSpec getRandomSource();

    Set getSupportedAlgorithms();

    Map getAttributes();

    DHParameterSpec getDhParameterSpec(int keySize);
}
