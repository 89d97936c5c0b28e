package app.adapter2

class SectionGroup : AdapterHelper<Section>() {

    /**
     * anytime when child data is updated, we notify update of everything
     */
    override fun updateSection(data: Section) {
        notifyDataChanged()
    }

    override fun getItemsOf(data: Section): Collection<CementModel<*>> {
        return data.getVisibleItems()
    }

    override fun isSectionEmpty(): Boolean {
        // True only when every section shows zero items, including when there are no sections.
        return sections.map { it.countItems() }.sum() == 0
    }
}
