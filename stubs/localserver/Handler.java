// Local server (stand-in for the operator's servers): answers one request. The answer may be a
// Reply, a String (sent as it is), byte[] or any other object (sent as JSON).
package localserver;

public interface Handler {
    Object handle(Req request) throws Exception;
}
