/*
 * Holds a whole dialog queue as one object.
 */
package com.talvetra.miraimind.dialogqueue

import androidx.annotation.Keep

@Keep
data class PriorityDialogWrapper(val queue: List<PriorityDialog>)
