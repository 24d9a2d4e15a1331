/*
 * Reads a file as one Base64 string without line breaks, and deletes a file or clears the contents
 * of a folder.
 */
package com.garsatix.breathe.utils

import android.util.Base64
import java.io.File

object FileUtils {
    fun file2byte64(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    /** Deletes a file, or empties a folder. */
    fun deleteFile(file: File) {
        // A folder is kept but emptied. If its listing fails, nothing is deleted.
        if (file.isDirectory) file.listFiles()?.forEach { it.deleteRecursively() } else file.delete()
    }
}
