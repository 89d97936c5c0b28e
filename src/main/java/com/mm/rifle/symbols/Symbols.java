/*
 * Mutable holder for one native library entry: a uuid, its full path in libName, the file name
 * part in simpleLibName, and a type that is either TYPE_APP or TYPE_SYSTEM.
 */
package com.mm.rifle.symbols;

public class Symbols {

    public static final int TYPE_APP = 1;
    public static final int TYPE_SYSTEM = 2;
    private String uuid;
    private String libName;
    private String simpleLibName;
    private int type;

    public String getLibName() {
        return libName;
    }

    public String getSimpleLibName() {
        return simpleLibName;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public void setSimpleLibName(String simpleLibName) {
        this.simpleLibName = simpleLibName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The type field is left out of this text.
     */
    @Override
    public String toString() {
        return "Symbols{" +
                "uuid='" + uuid + '\'' +
                ", libName='" + libName + '\'' +
                ", simpleLibName='" + simpleLibName + '\'' +
                '}';
    }
}
