/*
 * Mutable width and height pair that VideoScaler reads for both the view and the video dimensions.
 */
package videoscale;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
