/*
 * Groups models under an optional header and footer, and shows a placeholder when there are no
 * children. getVisibleItems builds the shown list and countItems returns its size by the same
 * rules.
 */
package app.adapter2

import kotlin.jvm.JvmOverloads

class Section @JvmOverloads constructor(
        val header: CementModel<*>? = null,
        val placeholder: CementModel<*>? = null,
        val footer: CementModel<*>? = null) {

    val children = mutableListOf<CementModel<*>>()

    var hidden = false

    fun getVisibleItems(): Collection<CementModel<*>> {
        // A hidden section with no children drops its header and footer; e.g. hidden and empty
        // with all three set yields only the placeholder.
        val dismissSectionItem = hidden && children.isEmpty()

        return mutableListOf<CementModel<*>>().also { list ->
            header?.takeIf { !dismissSectionItem }?.let { list.add(it) }
            if (children.isEmpty()) placeholder?.let { list.add(it) }
            else list.addAll(children)
            footer?.takeIf { !dismissSectionItem }?.let { list.add(it) }
        }
    }

    fun countItems():Int {
        val dismissSectionItem = hidden && children.isEmpty()
        var count = 0
        if (header != null && !dismissSectionItem) count += 1
        if (children.isEmpty()) {
            if (placeholder != null) count += 1
        } else count += children.size
        if (footer != null && !dismissSectionItem) count += 1

        return count
    }
}
