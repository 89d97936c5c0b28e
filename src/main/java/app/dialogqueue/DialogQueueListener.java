/*
 * Lets a caller register a single callback that receives the current list of PriorityDialog
 * objects.
 */
package app.dialogqueue;

import com.talvetra.miraimind.dialogqueue.PriorityDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface DialogQueueListener {
    void setOnQueueChanged(@NotNull Function1<? super List<PriorityDialog>, Unit> f);
}
