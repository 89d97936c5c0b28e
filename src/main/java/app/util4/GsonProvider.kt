/*
 * Builds the shared gson with every deserializer in TypeAdapterRegistry, so gson must not be read
 * before buildGson runs.
 */
package app.util4

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    lateinit var gson: Gson

    fun buildGson() {
        val builder = GsonBuilder()
        TypeAdapterRegistry.deserializers.forEach { (type, deserializer) ->
            builder.registerTypeAdapter(type, deserializer)
        }
        gson = builder.create()
    }
}
