/*
 * A single "name: value" header line of a PEM block, with value equality and hashing.
 */
package pem;

public class PemHeader {
    public String name;
    public String value;


    public PemHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A null string hashes to 1 rather than failing.
     */
    public final int hashOf(String val) {
        return val == null ? 1 : val.hashCode();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PemHeader)) {
            return false;
        }
        PemHeader other = (PemHeader) o;
        // Two headers are equal when both name and value match, with null equal only to null.
        return other == this || (equalsNullSafe(name, other.name) && this.equalsNullSafe(value, other.value));
    }

    public final boolean equalsNullSafe(String v1, String v2) {
        return v1 == v2 || (v1 != null && v2 != null && v1.equals(v2));
    }

    public int hashCode() {
        // Combines with weight 31 on the value. For example, both fields null give 1 + 1 * 31 =
        // 32.
        return hashOf(name) + hashOf(value) * 31;
    }
}
