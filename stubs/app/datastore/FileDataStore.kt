package app.datastore

import java.io.File

/**
 * Stand-in for the DataStore library's file-backed store, as the shrunk app names it: only the
 * members that ProviderLambda's case 0 reads (the file and the set of files in use).
 */
abstract class FileDataStore {
    abstract fun producePath(): File

    companion object {
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()

        @JvmField
        val activeFilesLock = Any()
    }
}
