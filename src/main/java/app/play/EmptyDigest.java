package app.play;

/**
 * ByteSource whose digest bytes are converted from an empty string.
 */
public final class EmptyDigest extends ByteSource {
    public EmptyDigest(byte[] bArr) {
        super(bArr);
    }

    @Override // app.play.ByteSource
    public final byte[] getDigest() {
        return TextCodec.toBytes("");
    }
}
