/*
 * Static entry points that fetch the shared SVGAAdapterContainer and either return it or set its
 * cache size or tag-display flag.
 */
package com.talvetra.svgaplayer.setting

/**
 * Description   : svga设置适配器
 **/
class SVGASetting {

    companion object {

        fun init(): SVGAAdapterContainer {
            return SVGAAdapterContainer.get()
        }

        fun setCacheMaxSize(maxCacheSize: Int) {
            SVGAAdapterContainer.get().apply {
                sVGAMaxSize = maxCacheSize
            }
        }

        fun switchSVGADevTag(showTag: Boolean) {
            SVGAAdapterContainer.get().apply {
                sVGATagShow = showTag
            }
        }


    }

}
