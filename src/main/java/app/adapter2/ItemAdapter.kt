/*
 * Every row is its own section, so sections is the row list, with attached rows kept at its front.
 */
package app.adapter2

/** Adapter over a flat list of rows, each row its own section. */
open class ItemAdapter : AdapterHelper<CementModel<*>>() {
    override fun updateSection(data: CementModel<*>) = notifyModelChanged(data)

    override fun getItemsOf(data: CementModel<*>): Collection<CementModel<*>> = listOf(data)

    /**
     * Attached rows count as rows, so the empty model shows only when there are no rows at all.
     */
    override fun isSectionEmpty() = sections.isEmpty()

    val models: List<CementModel<*>> get() = sections.toList()

    /** Rows kept above the others in the order attached: [setModels] replaces only the rows after them. */
    val attachedModels: List<CementModel<*>> get() = attached.toList()
    private val attached = mutableListOf<CementModel<*>>()

    fun attach(model: CementModel<*>) {
        if (model in attached) return
        // Inserting at attached.size keeps the attach order: attaching A and then B gives A, B,
        // then the other rows.
        sections.add(attached.size, model)
        attached.add(model)
        notifyDataChanged()
    }

    fun detach(model: CementModel<*>) {
        if (!attached.remove(model)) return
        sections.remove(model)
        notifyDataChanged()
    }

    fun setModels(models: Collection<CementModel<*>>) {
        sections.clear()
        sections.addAll(attached)
        sections.addAll(models)
        notifyDataChanged()
    }

    fun addModels(models: Collection<CementModel<*>>) {
        sections.addAll(models)
        notifyDataChanged()
    }

    fun addModel(model: CementModel<*>) = addModel(sections.size, model)

    fun addModel(index: Int, model: CementModel<*>) {
        // Out-of-range indexes are clamped: 99 with three rows appends, and -1 inserts first, even
        // ahead of attached rows.
        sections.add(index.coerceIn(0, sections.size), model)
        notifyDataChanged()
    }

    fun removeModel(model: CementModel<*>) {
        // Removing an attached row here leaves it in attached, so the next setModels puts it back.
        if (sections.remove(model)) notifyDataChanged()
    }

    fun clearModels() = setModels(emptyList())
}
