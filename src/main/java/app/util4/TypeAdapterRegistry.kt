/*
 * Maps a base type to the concrete subtype Gson should build for it. It keeps one deserializer per
 * registered base type, which GsonProvider installs.
 */
package app.util4

import com.google.gson.JsonDeserializer
import java.lang.reflect.Type

object TypeAdapterRegistry {

    // ------------ 存储映射和缓存 ------------
    val typeMappings: MutableMap<Type, Type> = HashMap()
    val deserializers: MutableMap<Type, JsonDeserializer<*>> = HashMap()

    // ------------ 泛型反序列化核心方法 ------------
    fun <T> createDeserializer(baseType: Class<T>): JsonDeserializer<T> {
        // The mapping is looked up on every call, so registering a base type again changes the
        // subtype used even by deserializers already handed out.
        return JsonDeserializer { json, _, context ->
            val implType = typeMappings[baseType] ?: return@JsonDeserializer context.deserialize(
                json,
                baseType
            )
            context.deserialize(json, implType)
        }
    }

    fun <T> registerSubtype(baseType: Class<T>, subType: Class<out T>) {
        typeMappings[baseType] = subType
        // 创建并缓存反序列化器
        deserializers[baseType] = createDeserializer(baseType)
    }
}
