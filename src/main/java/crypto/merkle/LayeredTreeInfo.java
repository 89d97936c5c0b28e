/*
 * Read-only accessors for a tree's height, digest string and number of layers.
 */
package crypto.merkle;

public interface LayeredTreeInfo {
    public int getHeight();

    public String getTreeDigest();

    public int getLayers();
}
