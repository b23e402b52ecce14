/*
 * IOException whose message FileMessages.buildMessage builds from the file, optional other file
 * and reason.
 */
package files

import java.io.File
import java.io.IOException

open class FileAccessException(
    private val file: File,
    private val otherFile: File?,
    private val reason: String?)
    : IOException(FileMessages.buildMessage(file, otherFile, reason))
