/*
 * Matches the data's exact runtime class, so a subclass needs its own entry. Registering a type
 * again replaces its presenter.
 */
package render

import com.talvetra.miraimind.share.bean.ShareData

/** The presenter of each kind of share data. */
class PresenterRegistry {
    private val presenters = HashMap<Class<*>, SharePresenter>()

    fun register(type: Class<out ShareData>, presenter: SharePresenter) {
        presenters[type] = presenter
    }

    fun find(data: ShareData): SharePresenter? = presenters[data.javaClass]
}
