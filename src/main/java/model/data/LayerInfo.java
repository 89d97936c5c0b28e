/*
 * Holds a layer's name and its Transform, a nested value object that carries X/Y/Z position, scale
 * and opacity as public floats. The layer only references the Transform, so until one is set
 * getTransform returns null.
 */
package model.data;

public class LayerInfo {

    public String getName() {
        return name;
    }

    public Transform getTransform() {
        return transform;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransform(Transform transform) {
        this.transform = transform;
    }

    public String name;
    public Transform transform;

    /**
     * Static nested, so a Transform can be created or deserialized without an enclosing LayerInfo.
     * A new instance starts with every value at 0, including scale and opacity.
     */
    public static class Transform {

        public float getPosY() {
            return posY;
        }

        public float getPosZ() {
            return posZ;
        }

        public float getPosX() {
            return posX;
        }

        public float posX, posY, posZ, scale, opacity;

        public float getScale() {
            return scale;
        }

        public float getOpacity() {
            return opacity;
        }

        public void setPosY(float posY) {
            this.posY = posY;
        }

        public void setPosZ(float posZ) {
            this.posZ = posZ;
        }

        public void setPosX(float posX) {
            this.posX = posX;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setOpacity(float opacity) {
            this.opacity = opacity;
        }
    }
}
