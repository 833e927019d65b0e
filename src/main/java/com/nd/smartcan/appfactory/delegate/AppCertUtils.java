package com.nd.smartcan.appfactory.delegate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;

/**
 * The APK signature check.
 */
public class AppCertUtils {

    /**
     * True when the installed app is signed with the certificate the app was built for: the public
     * key of a signing certificate that Android's package manager reports equals the one the app
     * handed over as "AppFactoryCertificate".
     */
    public static boolean isAPKNotBeChange(Context context) throws Exception {
        IAppCertificate certificate = AppICerManager.instance().getICertificate("AppFactoryCertificate");
        if (certificate == null || certificate.getPublicKey() == null) {
            return false;
        }
        byte[] expected = Base64.decode(certificate.getPublicKey(), Base64.DEFAULT);
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info.signatures == null) {
            return false;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (Signature signature : info.signatures) {
            byte[] publicKey = factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()))
                    .getPublicKey().getEncoded();
            if (java.util.Arrays.equals(expected, publicKey)) {
                return true;
            }
        }
        return false;
    }
}
