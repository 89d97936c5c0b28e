/*
 * Describes a named rectangle by its left, top, right and bottom edges as floats. Equality and
 * hashing cover all five fields, so two regions built from the same values compare equal and hash
 * alike.
 */
package model.data;

import java.util.Objects;

public class CropRegion {

    public String getName() {
        return name;
    }

    public float getBottom() {
        return bottom;
    }

    public float getRight() {
        return right;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CropRegion that = (CropRegion) o;

        // Float.compare, unlike ==, treats two NaN edges as equal and tells 0.0f apart from -0.0f.
        // This keeps equals in line with the boxed floats that Objects.hash uses below.
        if (Float.compare(that.left, left) != 0) return false;
        if (Float.compare(that.top, top) != 0) return false;
        if (Float.compare(that.right, right) != 0) return false;
        if (Float.compare(that.bottom, bottom) != 0) return false;
        return Objects.equals(name, that.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal regions always give equal
        // hashes.
        return Objects.hash(name, left, top, right, bottom);
    }

    public String name;
    public float left, top, right, bottom;
}
