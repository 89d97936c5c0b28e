package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The data part of a SocketProtocol; each protocol type carries its own fields.
 */
@Keep
open class BaseData : Serializable
