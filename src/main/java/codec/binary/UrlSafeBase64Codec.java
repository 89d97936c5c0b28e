package codec.binary;

public class UrlSafeBase64Codec extends Base64Codec{
    public UrlSafeBase64Codec() {
        super();
        // Use -,_ for the last two table entries and . for padding
        encodeTable[encodeTable.length - 2] = (byte) '-';
        encodeTable[encodeTable.length - 1] = (byte) '_';
        padding = (byte) '.';
        // Called only after the alphabet and padding edits above are in place.
        initialize();
    }
}
