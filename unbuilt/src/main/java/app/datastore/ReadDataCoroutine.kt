/*
 * Handles one store message: a WriteState starts a file read only when the current state calls for
 * one, and a ReadRequest goes to handleRead.
 */
package app.datastore

class ReadDataCoroutine(
    private val storage: FileDataStore
) : suspend (StoreMessage) -> Unit {

    override suspend fun invoke(message: StoreMessage) {
        if (message is WriteState) {
            // WriteState branch: check if state already captured, else read
            val current = storage.state.value
            if (current is ReadyState) {
                return
            } else if (current is ErrorState) {
                // An error state is re-read only if it is the same instance the message carried,
                // so a request made against an older state triggers no extra read.
                if (current === message.state) storage.read()
            } else if (current == EmptyState) {
                storage.read()
            } else if (current is FinalState) {
                throw IllegalStateException("Can't read in final state.".toString())
            }
        } else if (message is ReadRequest) {
            storage.handleRead(message)
        }
    }
}
