/*
 * Describes one model: its identity (name, title, md5, type, category), where its files sit
 * (baseDir plus folder), its size and scale, overlay points, bone layers, progress and an enabled
 * flag. MixConfig.load sets baseDir after parsing and, for listed models, width and height as
 * well. equals and hashCode cover the same fields and leave out title, coverUrl, categoryId,
 * version, progress and enabled.
 */
package model.data;

import java.util.List;

public class ModelInfo {

    public static final int STATUS_READY = 1;
    public static final int STATUS_DONE = 2;

    /**
     * Returns this so points can be set in a chain; most other setters here return void.
     */
    public ModelInfo setPoints(List<OverlayInfo> points) {
        this.points = points;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setLayers(List<BoneInfo> layers) {
        this.layers = layers;
    }

    public List<BoneInfo> getLayers() {
        return layers;
    }

    public int version;
    public int progress = 0;
    /**
     * These initial values match the fallback size in MixConfig.load. They hold for a model built
     * in code, or parsed through the no-argument constructor, when the keys are absent.
     */
    public int width = 720;
    public int height = 1280;

    public String getFolder() {
        return folder;
    }

    public String getFullPath() {
        // Joins baseDir and folder with a slash; before setBaseDir runs, the result starts with
        // "null/".
        return baseDir + "/" + folder;
    }

    public int getVersion() {
        return version;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String baseDir;
    public String name;
    public String title;
    public int type;
    public String md5;
    public String folder;//路径
    public String coverUrl;
    public int duration;
    public float scaleX;
    public float scaleY;
    public List<OverlayInfo> points;
    public List<BoneInfo> layers;
    public int categoryId;
    public boolean enabled = false;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ModelInfo that = (ModelInfo) o;

        // Float.compare makes NaN equal to NaN and -0.0f differ from 0.0f. OverlayInfo and
        // BoneInfo do not override equals, so points and layers match only when their lists hold
        // the same element instances in the same order.
        if (Float.compare(that.scaleX, scaleX) != 0) return false;
        if (Float.compare(that.scaleY, scaleY) != 0) return false;
        if (duration != that.duration) return false;
        if (type != that.type) return false;
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (folder != null ? !folder.equals(that.folder) : that.folder != null) return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) return false;
        if (points != null ? !points.equals(that.points) : that.points != null) return false;
        if (layers != null ? !layers.equals(that.layers) : that.layers != null) return false;
        return baseDir != null ? baseDir.equals(that.baseDir) : that.baseDir == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Both 0.0f and -0.0f add 0 here because == treats them as equal. This only merges hashes
        // of objects that equals tells apart, which the hashCode contract allows. Each step folds
        // in as 31 * result + field: with a name hash of 5 and scaleX 0, result goes from 5 to
        // 155.
        result = 31 * result + (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
        result = 31 * result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
        result = 31 * result + (folder != null ? folder.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (layers != null ? layers.hashCode() : 0);
        result = 31 * result + (baseDir != null ? baseDir.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


    public List<OverlayInfo> getPoints() {
        return points;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public float getScaleX() {
        return scaleX;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
