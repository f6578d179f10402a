/*
 * Turns picked files into server PDFs. The helpers send bytes to the upload and append endpoints
 * through UploadRequest.upload, and imageToPdf builds a one-page PDF from a decoded bitmap, so an
 * image can go through createPdf or appendToPdf. The writer emits five numbered objects, then a
 * table of their byte offsets and a trailer that points at it.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.util.Locale
import java.util.zip.DeflaterOutputStream

/**
 * The name the provider shows for uri, else the last segment of its path, else "document".
 */
fun queryDisplayName(context: Context, uri: Uri): String {
    // Asks only for the display-name column. A null or empty cursor gives null, and use closes the
    // cursor either way.
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
    // A null name also falls through, e.g. a uri ending in /files/42 gives "42".
    return name ?: uri.lastPathSegment ?: "document"
}

/**
 * Uploads a picked file (an Office file, an image or a PDF) as a new PDF named name; the server
 * converts it. Blocks, so callers run it on Dispatchers.IO.
 */
fun importDocument(name: String, bytes: ByteArray) =
    UploadRequest.upload("/api/pdf/upload", name, URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream", bytes)

/**
 * Appends a file of type mime, named name, to the PDF at path (a [DocumentInfo.path]); the server
 * converts it first when it is no PDF. Blocks.
 */
fun appendToDocument(path: String, name: String, mime: String, bytes: ByteArray) = UploadRequest.upload("$path/append", name, mime, bytes)

/** Uploads PDF bytes as a new PDF named name. Blocks. */
fun createPdf(name: String, bytes: ByteArray) = UploadRequest.upload("/api/pdf/upload", name, "application/pdf", bytes)

/** Appends the pages of PDF bytes to the PDF at path (a [DocumentInfo.path]). Blocks. */
fun appendToPdf(path: String, bytes: ByteArray) = appendToDocument(path, "append.pdf", "application/pdf", bytes)

/**
 * Decodes image bytes, or null when they are no image the platform can read.
 */
fun decodeImage(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

/**
 * A one-page PDF holding image at its own size (one point per pixel), or null when there is no
 * image. The pixels go in as a deflated RGB image, so no platform PDF writer is needed.
 */
fun imageToPdf(image: Bitmap?): ByteArray? {
    if (image == null) {
        return null
    }
    val width = image.width
    val height = image.height
    val pixels = IntArray(width * height)
    // Stride width reads rows top to bottom with no gaps, and each int is an ARGB colour, e.g. 100
    // by 50 pixels fill 5000 ints.
    image.getPixels(pixels, 0, width, 0, 0, width, height)
    val rgb = ByteArray(pixels.size * 3)
    for (i in pixels.indices) {
        // toByte keeps the low eight bits, so the shifts take red, green and blue and drop alpha,
        // e.g. 0xFF336699 gives 0x33, 0x66, 0x99.
        rgb[i * 3] = (pixels[i] shr 16).toByte()
        rgb[i * 3 + 1] = (pixels[i] shr 8).toByte()
        rgb[i * 3 + 2] = pixels[i].toByte()
    }
    val deflated = ByteArrayOutputStream()
    // use closes the stream, which writes the end of the zlib data that FlateDecode reads;
    // deflated is complete only after this.
    DeflaterOutputStream(deflated).use { it.write(rgb) }
    val content = "q $width 0 0 $height 0 0 cm /Im0 Do Q".toByteArray(Charsets.US_ASCII)

    val out = ByteArrayOutputStream()
    val offsets = ArrayList<Int>()
    fun ascii(text: String) = out.write(text.toByteArray(Charsets.US_ASCII))
    // Objects are numbered from 1 upward in call order, so the fixed references below (2 0 R, 4 0
    // R and the rest) hold only while the five calls stay in this order.
    fun obj(body: String, stream: ByteArray? = null) {
        offsets.add(out.size())
        ascii("${offsets.size} 0 obj\n$body\n")
        if (stream != null) {
            ascii("stream\n")
            out.write(stream)
            ascii("\nendstream\n")
        }
        ascii("endobj\n")
    }
    ascii("%PDF-1.4\n")
    obj("<< /Type /Catalog /Pages 2 0 R >>")
    obj("<< /Type /Pages /Kids [3 0 R] /Count 1 >>")
    obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>")
    obj("<< /Type /XObject /Subtype /Image /Width $width /Height $height /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${deflated.size()} >>", deflated.toByteArray())
    obj("<< /Length ${content.size} >>", content)
    val xref = out.size()
    ascii("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
    for (offset in offsets) {
        // Each entry must be exactly 20 bytes, with ten-digit offsets. Locale.ROOT keeps the
        // digits ASCII in any device locale.
        ascii(String.format(Locale.ROOT, "%010d 00000 n \n", offset))
    }
    ascii("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toByteArray()
}
