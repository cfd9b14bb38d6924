/*
 * Wraps a raw signing certificate so that it hashes by its first 25 bytes and compares by its full
 * bytes.
 */
package app.certificate;

import java.util.Arrays;

public final class ByteSignatureCertificate extends SignatureCertificate {
    public final byte[] certBytes;

    public ByteSignatureCertificate(byte[] bytes) {
        // copyOfRange zero-pads input shorter than 25 bytes, so the base class always receives
        // exactly 25.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }

    @Override  // app.certificate.SignatureCertificate
    public final byte[] getCertBytes() {
        return this.certBytes;
    }
}
