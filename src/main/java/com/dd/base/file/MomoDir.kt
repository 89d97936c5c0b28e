/*
 * Named relative folder paths. toString yields the path, and since each path ends in a slash, a
 * file name can be appended directly.
 */
package com.dd.base.file

/** The app's folders on shared storage; each stands for its path, relative to the app's root. */
enum class MomoDir(private val path: String) {
    TALVETRA("talvetra/"),
    TALVETRA_AVATAR_THUMB("avatar/thumb/"),
    TALVETRA_GIF_THUMB("gif/thumb/");

    override fun toString() = path
}
