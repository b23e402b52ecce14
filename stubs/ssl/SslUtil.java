// Stand-in for okhttputils' com.zhy.http.okhttp.https.HttpsUtils and its SSLParams (com.zhy:okhttputils, not
// served here). Unlike that library it never trusts everything: with no certificates it answers the platform's
// default trust manager and the socket factory built on it.
package ssl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslUtil {

    public static final class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    private SslUtil() {
    }

    /**
     * certificates: the servers' certificates to trust instead of the platform's (null: the platform's);
     * bksFile and password: a BKS key store holding this client's key (null: no client key).
     */
    public static SslConfig create(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trusted = null;
            if (certificates != null) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                int index = 0;
                for (InputStream in : certificates) {
                    Certificate certificate = factory.generateCertificate(in);
                    trusted.setCertificateEntry(Integer.toString(index++), certificate);
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null && password != null) {
                KeyStore clientKeys = KeyStore.getInstance("BKS");
                clientKeys.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientKeys, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            SslConfig config = new SslConfig();
            config.socketFactory = context.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (Exception e) {
            throw new IllegalStateException("cannot set up TLS", e);
        }
    }
}
