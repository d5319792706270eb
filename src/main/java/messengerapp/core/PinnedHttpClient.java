/*
 * Apache HTTP client whose https connections on port 443 are accepted only when the certificate
 * chains to an entry in the BKS trust store embedded below, with strict hostname checking; http on
 * port 80 uses plain sockets. The trust store is decoded and loaded when the connection manager is
 * created, and the result is a single-connection manager.
 */
package messengerapp.core;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * 証明書ピンニングされたHTTPクライアント。
 */
public class PinnedHttpClient extends DefaultHttpClient {

    /**
     * Base64 text of the BKS keystore; openTrustStream decodes it with default flags.
     */
    private String trustStoreData = "AAAAAQAAABT07RwuudrzGMQFghWbCF8AnyK7qQAABh0BAAZyb290Y2EAAAE9bz4K/gAAAAAABVguNTA5AAADWDCCA1QwggI8oAMCAQICAwI0VjANBgkqhkiG9w0BAQUFADBCMQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEbMBkGA1UEAxMSR2VvVHJ1c3QgR2xvYmFsIENBMB4XDTAyMDUyMTA0MDAwMFoXDTIyMDUyMTA0MDAwMFowQjELMAkGA1UEBhMCVVMxFjAUBgNVBAoTDUdlb1RydXN0IEluYy4xGzAZBgNVBAMTEkdlb1RydXN0IEdsb2JhbCBDQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANrMGGMw/fQXIxpWflvfPGw45HG3eJHUvKHYTPioQ7YD6U0hBwiI2lgvZjkpvQV4i5046AW3an5xpObEYKaw74DkiSgPniXW7YPzraaRx5jJQhg1FJ2tmEaSLk/K8YdDwRaVVy1Q74ktgHpXrfLuX2vSAI25FPgUFTXZwEaje3LIkb/JVSvN0Jc+nCZkzN/Ogxlxyk7m1NV7qRnNVd7I7NJeOFPlXE+MLf5QIzb8ZubLjqQ5GQC3lQI5kQsO/jgu0R0FmvZNPm8PBx2vLB6PYDni+jZTEznUXiYr2z2oFL0y6xgDKFIEceWrMz3hOLsHNoRinHnqFjD0X8Ar6HFr5PkCAwEAAaNTMFEwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUwHqYaI2J+6sFZAwRfap9ZbjKzE4wHwYDVR0jBBgwFoAUwHqYaI2J+6sFZAwRfap9ZbjKzE4wDQYJKoZIhvcNAQEFBQADggEBADXjKWrlL11UjilQlJ+ZGhTkj3gqYpSiJ2ee0M8aXkfpwbKkz91BGgVOm0vuSm9VUrMkoTcK62R2Ki4s8/07dZC/+nHYxz030rUFlWK5pt6JPTZ7OHdIl6ymII8upskMwrKZRQDHzhFRIiLgpeq2FUgJZOpeT3T3BT7HilIM2xW0vW2b5caxVGip42mQtpqlD7i5PyB9rkq1uJzkHbar5pSlwceDrdv1J4cOBGzV/92gXe2HUrcrFQKuOaZqdOnaxOe8TTQeqVxNM1+SCS+IZl13l8cddhOp1eXxFgkRNdWs2yRxcCyYVgvZF7TR41ErXnXo1dDcTzTtwgVmgKHL5jMAtp7ml5Ms61US0I7dwcIA/exue5I=";

    public PinnedHttpClient() {
        super();
    }

    public PinnedHttpClient(HttpParams params) {
        super(params);
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            // BKS is the Bouncy Castle keystore format that Android can load.
            KeyStore trustStore = KeyStore.getInstance("BKS");
            InputStream in = openTrustStream();
            try {
                char[] password = getTrustStorePassword();
                trustStore.load(in, password);
                // The password array is zeroed once loading succeeds. If load throws, the fill is
                // skipped, but the stream is still closed.
                Arrays.fill(password, (char) 0x0);
            } finally {
                in.close();
            }
            SSLSocketFactory sslSocketFactory = new SSLSocketFactory(trustStore);
            // STRICT_HOSTNAME_VERIFIER requires the host to match the certificate's names, with a
            // wildcard covering one label only.
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            return sslSocketFactory;

        } catch (Exception e) {
            // Any failure becomes an AssertionError, an unchecked Error that reaches whoever first
            // needs the connection manager.
            throw new AssertionError(e);
        }
    }

    /**
     * Protected, so a subclass can supply a different store and password.
     */
    protected InputStream openTrustStream() {
        return new ByteArrayInputStream(Base64.decode(trustStoreData, 0));
    }

    protected char[] getTrustStorePassword() {
        return "12345678".toCharArray();
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", createSslSocketFactory(), 443));
        // SingleClientConnManager holds one connection at a time, so this client serves one
        // request at a time.
        return new SingleClientConnManager(getParams(), registry);
    }
}
