/*
 * The server stand-in's files: what the app uploads is stored and served back; any other file name is a plain
 * solid-colour PNG made here, its colour taken from the name, standing in for the art and the images the real server
 * keeps or a model makes. Part of the server stand-in (see StandInServer).
 */
package server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Files {
    const val PATH = "/stand-in/files/"
    private val stored = HashMap<String, Pair<String, ByteArray>>()

    fun register() {
        StandInServer.route("$PATH*") { call ->
            val name = call.path.removePrefix(PATH)
            stored[name]?.let { RawReply(it.first, it.second) } ?: RawReply("image/png", solidPng(colorOf(name)))
        }
    }

    /** Keeps [bytes] under a new name and returns the address the app loads it from. */
    fun store(bytes: ByteArray, contentType: String = "image/png", extension: String = "png"): String {
        val name = "upload-${StandInServer.state.newId()}.$extension"
        stored[name] = contentType to bytes
        return StandInServer.baseUrl + PATH + name
    }

    /** The address of a plain placeholder PNG for [name] (its colour follows the name). */
    fun placeholder(name: String): String = StandInServer.baseUrl + PATH + name + ".png"

    fun colorOf(name: String): Color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.5f, 0.8f)

    fun solidPng(color: Color, width: Int = 64, height: Int = 64): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = color; fillRect(0, 0, width, height); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
