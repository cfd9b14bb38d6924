/*
 * Fixed table of certificates that PackageChecker.hasValidSignature matches against; its narrower
 * check uses entry 0 alone.
 */
package app.certificate;

public abstract class KnownSignatures {
    public static final SignatureCertificate[] knownSignatures = {
            new KnownSignatureEntry(0, SignatureCertificate.toLatin1Bytes("")),
            new KnownSignatureEntry(1, SignatureCertificate.toLatin1Bytes(""))
    };
}
