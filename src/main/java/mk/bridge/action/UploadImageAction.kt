/*
 * Uploads a local image named by filePath in the H5 request and reports the result to the page's
 * callback. handle maps the request JSON onto MkUploadImageData and hands the path to
 * ImageUploader. The success and failure handlers each send an ec/em/url object: ec "0" with the
 * uploaded URL on success, and ec "-1" with empty strings on failure.
 */
package mk.bridge.action

import android.app.Activity
import app.common2.stringOrEmpty
import app.gif.ImageUploader
import app.util.JsonUtils
import com.dd.base.bean.UploadImageBean
import com.google.gson.Gson
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.bridge.action.MkUploadImageData
import org.json.JSONObject

/**
 * 上传图片
 * uploadImage
 * H5: {'filePath':'本地图片路径 必填','_callback':'uploadimage_callback' }
 * 回调{'ec':0表示成功，-1表示失败,'em':'错误说明','url':'上传后的图片地址'}
 */
class UploadImageAction : BridgeAction {

    companion object{
        const val UPLOAD_IMAGE_ACTION = "uploadImage"
    }

    override fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean {
        // With no parameters, no upload starts and no callback is sent, yet the request still
        // counts as handled.
        if (params != null) {
            val formData = JsonUtils.fromJson(
                params.toString(),
                MkUploadImageData::class.java
            )
            // A missing path or a failed parse passes an empty string to the uploader.
            ImageUploader.upload(formData?.filePath.stringOrEmpty(), {
                onUploadSuccess(params, mkWebView, it)
            }, {
                onUploadFailure(params, mkWebView)
            })
        }
        return true
    }

    /**
     * The callback id is read again from the original params, so the reply reaches the same page
     * callback that made the request.
     */
    private fun onUploadSuccess(params: JSONObject, view: MKWebView, result: UploadImageBean) {
        val response = mapOf("ec" to "0", "em" to "", "url" to result.url)
        view.callJs(MKWebView.getCallbackId(params), Gson().toJson(response))
    }

    private fun onUploadFailure(params: JSONObject, view: MKWebView) {
        val response = mapOf("ec" to "-1", "em" to "", "url" to "")
        view.callJs(MKWebView.getCallbackId(params), Gson().toJson(response))
    }

}
