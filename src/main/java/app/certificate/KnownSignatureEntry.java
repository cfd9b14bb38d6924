/*
 * Pairs a numeric type tag with the bytes handed to KnownSignatureBase.
 */
package app.certificate;

public final class KnownSignatureEntry extends KnownSignatureBase {
    public final int type;

    public KnownSignatureEntry(int type, byte[] bytes) {
        super(bytes);
        this.type = type;
    }
}
