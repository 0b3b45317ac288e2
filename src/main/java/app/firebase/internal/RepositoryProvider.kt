/*
 * Lazily builds one FirebaseRepository, using the first Context passed in and the current
 * SdkConfig, and hands that same instance to every later caller.
 */
package app.firebase.internal

import android.content.Context
import app.core.SdkConfig
import app.firebase.internal.repository.FirebaseRepository
import app.firebase.internal.repository.RepositoryConfig

internal class RepositoryProvider private constructor() {

    companion object {
        private val lock = Any()
        @Volatile
        private var repository: FirebaseRepository? = null

        fun getRepository(context: Context): FirebaseRepository {
            if (repository == null) {
                // Double-checked locking on a private lock object. Once the repository exists, any
                // context passed later is ignored.
                synchronized(lock) {
                    if (repository == null) {
                        repository = FirebaseRepository(RepositoryConfig(context,
                                SdkConfig.getConfig()))
                    }
                }
            }
            return repository as FirebaseRepository
        }
    }
}
