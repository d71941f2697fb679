// Local server (stand-in for the operator's servers): one area of endpoints; it registers its
// handlers with LocalServer.on(...) when the server starts.
package localserver;

public interface Area {
    void register(LocalServer server);
}
