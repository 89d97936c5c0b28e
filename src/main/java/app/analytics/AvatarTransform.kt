package app.analytics

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Glide transformation for avatars: the image cropped to a circle. */
class AvatarTransform : CircleCrop()
