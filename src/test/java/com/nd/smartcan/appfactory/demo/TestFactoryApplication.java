package com.nd.smartcan.appfactory.demo;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.nd.stub.server.ReplacementServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests and the start command run it: before it starts, its package is installed
 * signed with the debug certificate (as an installer does for a signed APK) and a fresh
 * replacement server is started, with the records of -Dseed when given.
 */
public class TestFactoryApplication extends FactoryApplication {
    public static final String DEBUG_CERTIFICATE = "build/debug-signing.crt";
    /**
     * The certificate the next app is installed with (PEM file); a test may set another.
     */
    public static String signingCertificate = DEBUG_CERTIFICATE;
    public static ReplacementServer server;

    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature(certificate(signingCertificate))};
        if (server != null) {
            server.stop();
        }
        try {
            server = ReplacementServer.start(System.getProperty("seed"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static byte[] certificate(String pemFile) {
        try {
            String pem = new String(Files.readAllBytes(Paths.get(pemFile)), StandardCharsets.US_ASCII);
            return Base64.decode(pem.replaceAll("-----[A-Z ]+-----", ""), Base64.DEFAULT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
