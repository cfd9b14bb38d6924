/*
 * Base for certificates compared by content. The constructor hashes a 25-byte prefix once, and
 * equals compares that hash with another GoogleCertificate's hash before unwrapping its bytes and
 * comparing them with getCertBytes. Subclasses supply the full bytes, and hashCode and getHash
 * both return the stored hash.
 */
package app.certificate;

import android.os.RemoteException;
import android.util.Log;

import f4.Preconditions;

import g4.ByteObjectWrapper;
import g4.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import z3.CertificateBase;
import z3.GoogleCertificate;

public abstract class SignatureCertificate extends CertificateBase {
    public final int hashValue;

    public SignatureCertificate(byte[] bytes) {
        // The prefix must be exactly 25 bytes; ByteSignatureCertificate always passes a 25-byte
        // copy.
        Preconditions.checkArgument(bytes.length == 25);
        this.hashValue = Arrays.hashCode(bytes);
    }

    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertBytes();

    @Override  // z3.GoogleCertificate
    public final ObjectWrapper getWrappedCertificate() {
        return new ByteObjectWrapper(getCertBytes());
    }

    @Override  // z3.GoogleCertificate
    public final int getHash() {
        return this.hashValue;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        ObjectWrapper wrappedCertificate;
        if (obj != null && (obj instanceof GoogleCertificate)) {
            try {
                GoogleCertificate googleCertificate = (GoogleCertificate) obj;
                // The hash comparison rejects most mismatches before the wrapped bytes are
                // fetched, and a null wrapper also counts as unequal.
                if (googleCertificate.getHash() != this.hashValue || (wrappedCertificate = googleCertificate.getWrappedCertificate()) == null) {
                    return false;
                }
                return Arrays.equals(getCertBytes(), (byte[]) ByteObjectWrapper.unwrap(wrappedCertificate));
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hashValue;
    }
}
