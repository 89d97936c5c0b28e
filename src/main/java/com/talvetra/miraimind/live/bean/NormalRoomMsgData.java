/*
 * Holds the content of a normal room message as an ordered list of blocks plus a list of
 * background colour strings. Either list may be null, so readers must handle null separately from
 * an empty list.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class NormalRoomMsgData implements Serializable {
    /**
     * Colours are kept as strings, so a reader must parse them into colour values before drawing.
     */
    @Nullable
    private List<String> backgroundColors;
    /**
     * The order of the list is the order in which the blocks are presented.
     */
    @Nullable
    private List<NormalRoomMsgBlock> blocks;

    @Nullable
    public final List<String> getBackgroundColors() {
        return this.backgroundColors;
    }

    @Nullable
    public final List<NormalRoomMsgBlock> getBlocks() {
        return this.blocks;
    }

    public final void setBackgroundColors(@Nullable List<String> backgroundColors) {
        this.backgroundColors = backgroundColors;
    }

    public final void setBlocks(@Nullable List<NormalRoomMsgBlock> blocks) {
        this.blocks = blocks;
    }
}
