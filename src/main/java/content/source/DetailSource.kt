/*
 * Resolves a title for an owner through the TokenSource, passing the two IsolateScopes providers
 * to BaseSource; a null owner gives an empty Flowable without calling the repository.
 */
package content.source

import app.auth.TokenSource
import app.thread.BaseSource
import app.thread.IsolateScopes
import util.Flowable

class DetailSource(val repository: TokenSource): BaseSource<String, String> (provider = IsolateScopes.getProvider(), IsolateScopes.getResultProvider()) {
    override fun load(owner: String?): Flowable<String> {
        if (owner == null) {
            return Flowable.empty()
        }

        return repository.resolveTitle(owner)
    }

}
