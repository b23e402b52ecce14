package files

import java.io.File

/** Builds the message of a FileAccessException: "file -> other: reason". */
object FileMessages {
    fun buildMessage(file: File, other: File?, reason: String?): String {
        val sb = StringBuilder(file.toString())
        if (other != null) {
            sb.append(" -> ").append(other)
        }
        if (reason != null) {
            sb.append(": ").append(reason)
        }
        return sb.toString()
    }
}
