/*
 * Resolves an item string from UploadTokenParams through the TokenSource, passing the two
 * IsolateScopes providers to BaseSource; null params give an empty Flowable without calling the
 * repository.
 */
package content.source

import app.auth.TokenSource
import app.thread.BaseSource
import app.thread.IsolateScopes
import util.Flowable
import upload.UploadTokenParams

class ItemSource(val repository: TokenSource): BaseSource<String, UploadTokenParams> (provider = IsolateScopes.getProvider(), IsolateScopes.getResultProvider()) {
    override fun load(owner: UploadTokenParams?): Flowable<String> {
        if (owner == null) {
            return Flowable.empty()
        }

        return repository.resolveItem(owner)
    }

}
