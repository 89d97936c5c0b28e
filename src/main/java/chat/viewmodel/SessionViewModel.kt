/*
 * Reads the IM session list inside launchApi and posts it to sessions.
 */
package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import im.viewmodel.BaseViewModel
import com.galravan.photon.im.PhotonIMSession
import app.im.bridge.ImSessionHelper

class SessionViewModel : BaseViewModel() {

    var sessions: MutableLiveData<List<PhotonIMSession>> = MutableLiveData()

    fun loadLocalSessions() {
        launchApi({
            val list = ImSessionHelper().getSessionList()
            // postValue allows the list to be set from a background thread.
            sessions.postValue(list)
        })
    }

}
