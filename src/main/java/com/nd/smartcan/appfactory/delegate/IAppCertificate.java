package com.nd.smartcan.appfactory.delegate;

/**
 * The certificate the app is signed with: its public key, Base64-encoded (X.509
 * SubjectPublicKeyInfo).
 */
public interface IAppCertificate {
    String getPublicKey();
}
