/*
 * Builds TLS settings for the two HTTP stacks the app uses. getSslContext makes a TLS context with
 * the default key and trust managers, and ignoreSslForAsyncHttpClient gives it to the
 * AsyncHttpClient with browser-compatible host name matching. ignoreSslForHttpsURLConnection
 * installs, as the process-wide default for HttpsURLConnection, a context whose single trust
 * manager, miTM, forwards each check to the platform's default X509 trust manager.
 */
package org.cocos2dx.lib;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AvgSslUtils {

    /**
     * A null KeyStore makes the factory use the system's default trust store; the first X509
     * manager found is returned. It is looked up anew on every call, not cached.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager t : tmf.getTrustManagers()) {
            if (t instanceof X509TrustManager) {
                return (X509TrustManager) t;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Null key and trust managers make init fall back to the installed defaults, paired with a
     * fresh SecureRandom.
     */
    public static SSLContext getSslContext() {
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        try {
            ctx.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ctx;
    }

    public static void ignoreSslForAsyncHttpClient(AsyncHttpClient httpClient) {
        // The hostname verifier from the httpclient library applies browser-style name matching on
        // top of the context's certificate checks.
        httpClient.setSSLSocketFactory(new SSLSocketFactory(getSslContext(), SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));
    }

    /**
     * Changes the default for every HttpsURLConnection created afterwards in the process, not just
     * one connection.
     */
    public static void ignoreSslForHttpsURLConnection() throws Exception {
        trustAllHttpsCertificates();
    }

    static class miTM implements javax.net.ssl.TrustManager,
            javax.net.ssl.X509TrustManager {
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (GeneralSecurityException e) {
                return new X509Certificate[0];
            }
        }

        /**
         * Uses the first certificate's key algorithm as the auth type; any exception, including
         * one from an empty array, yields false.
         */
        public boolean isServerTrusted(
                java.security.cert.X509Certificate[] certs) {
            try {
                checkServerTrusted(certs, certs[0].getPublicKey().getAlgorithm());
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public boolean isClientTrusted(
                java.security.cert.X509Certificate[] certs) {
            try {
                checkClientTrusted(certs, certs[0].getPublicKey().getAlgorithm());
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public void checkServerTrusted(
                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {
            // CertificateException passes through unchanged; other failures, such as finding no
            // platform trust manager, are wrapped so the interface's throws clause holds.
            try {
                platformTrustManager().checkServerTrusted(certs, authType);
            } catch (CertificateException e) {
                throw e;
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }

        public void checkClientTrusted(
                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {
            try {
                platformTrustManager().checkClientTrusted(certs, authType);
            } catch (CertificateException e) {
                throw e;
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }
    }

    private static void trustAllHttpsCertificates() throws Exception {

        // Create a trust manager that validates certificate chains against the platform defaults:

        javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.TrustManager[1];

        javax.net.ssl.TrustManager tm = new miTM();

        trustAllCerts[0] = tm;

        javax.net.ssl.SSLContext sc = javax.net.ssl.SSLContext

                .getInstance("SSL");

        // Null key managers and a null random source make init use the defaults; only the trust
        // manager is replaced.
        sc.init(null, trustAllCerts, null);

        HttpsURLConnection.setDefaultSSLSocketFactory(sc

                .getSocketFactory());
    }
}
