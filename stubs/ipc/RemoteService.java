package ipc;

/**
 * Stand-in for the binder interface marker under the shrunk name that ServiceProxy and ServiceStub implement; nothing in the app binds them.
 */
public interface RemoteService {
}
