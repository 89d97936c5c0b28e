/*
 * Implements TokenSource by passing each lookup, whether by token, upload parameters or mac,
 * straight to the matching ApiService fetch and returning its j_2 result.
 */
package app.auth

import app.api.ApiService
import r30.j_2
import upload.UploadTokenParams

class TokenRepository : TokenSource {
    override fun resolveName(token: String): j_2<String> {
        return ApiService.fetchByToken(token)
    }

    override fun resolveItem(params: UploadTokenParams): j_2<String> {
        return ApiService.fetchByParams(params)
    }

    override fun resolveTitle(mac: String): j_2<String> {
        return ApiService.fetchByMac(mac)
    }
}
