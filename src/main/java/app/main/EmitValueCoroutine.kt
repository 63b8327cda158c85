package app.main

/** Publishes the current ad flags from remote config. */
internal suspend fun MainActivityViewModel.emitAdFlags() {
    // Uses postValue because this runs on an IO coroutine, not the main thread.
    adFlags.postValue(EntitlementSource.fetchAdFlags())
}
