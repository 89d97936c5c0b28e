/*
 * Mutable holder of one view's visual properties; index starts at -1 and every other field at its
 * Java default.
 */
package com.talvetra.autotracker.android.sdk.visual.model;

import java.util.List;

public class VisualViewInfo {
    public int index = -1;
    public boolean clickable;
    public boolean selected = false;
    public String text;
    public String url;
    public String description;
    public String type;
    public float alpha;
    public List<WebNodeInfo.AlertInfo> alertInfos;

    public VisualViewInfo() {
    }
}
