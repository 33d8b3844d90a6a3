/*
 * Adds the session ID and peer certificate chains as byte arrays to SSLSession.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSession;

public interface ExtendedSslSession extends SSLSession {

    byte[] getSessionId();

    List<byte[]> getPeerCertificateChains();
}
