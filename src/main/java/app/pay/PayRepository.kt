/*
 * Uploads a Google purchase charge. It packs the product id, the purchase token (sent as
 * "receipt"), the signature, the source and the device mmuid into a CommonParam, posts it through
 * PayApi, and unwraps the response into an UploadGoogleChargeBean.
 */
package app.pay

import app.context.AppContext
import app.net4.ApiResponses
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.hdata.android.MDevice
import com.talvetra.miraimind.pay.PayApi
import com.talvetra.miraimind.pay.UploadGoogleChargeBean

class PayRepository {
    suspend fun uploadGoogleCharge(productId: String, purchaseToken: String, signature: String, source: String): UploadGoogleChargeBean {
        val api = NetLib.getService(PayApi::class.java)
        return ApiResponses.unwrap(api.uploadGoogleCharge(CommonParam(mapOf("productId" to productId, "receipt" to purchaseToken, "signature" to signature, "source" to source, "mmuid" to MDevice.getMMuidV3(AppContext.getContext())))))

    }
}
