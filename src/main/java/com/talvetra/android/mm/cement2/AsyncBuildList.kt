/*
 * Implements ModelBuilder over a plain ArrayList, so addModel and addModels append models in call
 * order and the list itself holds the result.
 */
package com.talvetra.android.mm.cement2

import cement.Model
import cement.ModelBuilder

class AsyncBuildList : ArrayList<Model<*, *>>(), ModelBuilder {
    override fun addModel(model: Model<*, *>) {
        add(model)
    }

    override fun addModels(models: MutableCollection<out Model<*, *>>) {
        addAll(models)
    }
}
