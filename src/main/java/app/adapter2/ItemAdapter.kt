package app.adapter2

/** Adapter over a flat list of rows, each row its own section. */
open class ItemAdapter : AdapterHelper<CementModel<*>>() {
    override fun updateSection(data: CementModel<*>) = notifyModelChanged(data)

    override fun getItemsOf(data: CementModel<*>): Collection<CementModel<*>> = listOf(data)

    override fun isSectionEmpty() = sections.isEmpty()

    val models: List<CementModel<*>> get() = sections.toList()

    fun setModels(models: Collection<CementModel<*>>) {
        sections.clear()
        sections.addAll(models)
        notifyDataChanged()
    }

    fun addModels(models: Collection<CementModel<*>>) {
        sections.addAll(models)
        notifyDataChanged()
    }

    fun addModel(model: CementModel<*>) = addModel(sections.size, model)

    fun addModel(index: Int, model: CementModel<*>) {
        sections.add(index.coerceIn(0, sections.size), model)
        notifyDataChanged()
    }

    fun removeModel(model: CementModel<*>) {
        if (sections.remove(model)) notifyDataChanged()
    }

    fun clearModels() = setModels(emptyList())
}
