/*
 * Deletes a named database file under the app's data directory, defaulting to Main, and logs the
 * delete result.
 */
package com.taltalia.eye.publico.database

import android.content.Context
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils
import java.io.File

object DatabaseHelper {
    fun clearDatabase(context: Context) {
        clearDatabase(context, "Main")
    }

    fun clearDatabase(context: Context, dbName: String) {
        // The path is dataDir/databases/<dbName>.db, so Main gives databases/Main.db.
        val dataDir = context.dataDir
        val delR =
            QvFileUtils.deleteFile(dataDir.absolutePath + File.separator + "databases" + File.separator + dbName + ".db");
        LogUtil.e("clearDatabase ret = $delR")
    }
}
