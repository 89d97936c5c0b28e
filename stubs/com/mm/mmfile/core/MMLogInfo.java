// Stands in for MMFile (com.mm.mmfile, not served): the common information heading each log file.
package com.mm.mmfile.core;

import java.util.List;

public final class MMLogInfo {
    final List<String> keys;
    final String info;

    public MMLogInfo(List<String> keys, String info) {
        this.keys = keys;
        this.info = info;
    }

    /** The header line: each key with the information. */
    public String header() {
        StringBuilder line = new StringBuilder();
        for (String key : keys) line.append(key).append(": ").append(info).append('\n');
        return line.toString();
    }
}
