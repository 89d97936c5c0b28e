/*
 * Holds one bone's name, numeric id, weight and X/Y/Z offset as public mutable fields. The getters
 * and setters only read or write those fields and do no checking.
 */
package model.data;

public class BoneInfo {

    public float getWeight() {
        return weight;
    }

    public String getBoneName() {
        return boneName;
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    public int getBoneId() {
        return boneId;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float weight;
    public String boneName;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public int boneId;

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Unlike the other setters, this one returns the same instance, so a name can be set inline
     * while the object is built.
     */
    public BoneInfo setBoneName(String boneName) {
        this.boneName = boneName;
        return this;
    }

    public void setOffsetZ(float offsetZ) {
        this.offsetZ = offsetZ;
    }

    public void setBoneId(int boneId) {
        this.boneId = boneId;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }


}
