/*
 * Read-only accessors for a tree's height and digest string: the same accessors as
 * LayeredTreeInfo, minus the layer count.
 */
package crypto.merkle;

public interface TreeInfo {
    public int getHeight();

    public String getTreeDigest();
}
