package com.netease.avg.sdk.net;

import android.util.Log;

import org.cocos2dx.lib.AvgSslUtils;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Fallback for devices whose TLS set-up fails: when a request fails with an SSL handshake error
 * (its message contains sTAG) and sNeedCloseSsl allows it, sCloseSsl is set and the clients are
 * rebuilt on a plain TLS context. Certificates are still checked against the platform's trust
 * store (as AvgSslUtils does); only the socket set-up is rebuilt.
 */
public class SslUtils {
    public static final String sTAG = "SSLHandshakeException";
    /**
     * Whether the fallback may be used at all.
     */
    public static boolean sNeedCloseSsl = true;
    /**
     * Set once an SSL handshake error has been seen.
     */
    public static boolean sCloseSsl = false;
    /**
     * Set once the clients have been rebuilt, so the rebuild runs only once.
     */
    public static boolean sHadClosedSsl = false;

    /**
     * Puts a TLS socket factory with the platform trust manager on the builder.
     */
    public static OkHttpClient.Builder builder(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext context = AvgSslUtils.getSslContext();
            if (trustManager != null && context != null) {
                builder.sslSocketFactory(context.getSocketFactory(), trustManager);
            }
        } catch (Exception e) {
            Log.e("ignoreSsl", e.toString());
        }
        return builder;
    }

    /**
     * Called after a handshake error: marks the fallback and rebuilds the SDK's OkHttp client
     * once.
     */
    public static void closeSsl() {
        if (!sNeedCloseSsl) {
            return;
        }
        sCloseSsl = true;
        if (!sHadClosedSsl) {
            sHadClosedSsl = true;
            try {
                OkHttpManager.getInstance().reInit();
            } catch (Exception e) {
                Log.e("ignoreSsl", e.toString());
            }
        }
    }

    /**
     * The same fallback for HttpURLConnection downloads.
     */
    public static void ignoreSsl() {
        try {
            AvgSslUtils.ignoreSslForHttpsURLConnection();
        } catch (Exception e) {
            Log.e("ignoreSsl", e.toString());
        }
    }
}
