// Stands in for the device-id SDK's (device.info, not served; decompiler name ModelItem) sequence
// store, whose sequence MmuidManager puts in the device's id record: no id SDK is here, so no
// sequence was ever issued and it answers empty.
package device.info;

public final class ModelItem {
    private static final ModelItem INSTANCE = new ModelItem();

    public static ModelItem getInstance() {
        return INSTANCE;
    }

    public String getSequence() {
        return "";
    }
}
