package app.util3;

/**
 * Uses the standard alphabet with '+', '/' and '=' padding, and encode adds no line breaks. decode
 * skips whitespace anywhere but accepts padding only in the last group of four.
 */
public class Base64Codec {

  public static final int BASE64_RADIX = 64;  // 64 characters

  public static final int ASCII_SIZE = 128;  // 7-bit ASCII

  public static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];

  public static final char[] ENCODE_TABLE = new char[BASE64_RADIX];

  // Constants
  public static final int BITS_PER_GROUP = 24; 
  public static final int BITS_PER_BYTE = 8;
  public static final int HALF_GROUP_BITS = 16;
  public static final int CHARS_PER_GROUP = 4;
  public static final int SIGN_MASK = -128;
  public static final char PAD_CHAR = '=';

  public static final boolean CHUNKED = false;
  
  static {
    // -1 marks every char outside the alphabet, '=' included.
    int index;
    for (index = 0; index < ASCII_SIZE; ++index) {
        DECODE_TABLE[index] = -1;
    }
    for (index = 'Z'; index >= 'A'; --index) {
        DECODE_TABLE[index] = (byte)(index - 'A');
    }
    for (index = 'z'; index >= 'a'; --index) {
        DECODE_TABLE[index] = (byte)(index - 'a' + 26);
    }
    for (index = '9'; index >= '0'; --index) {
        DECODE_TABLE[index] = (byte)(index - '0' + 52);
    }
    DECODE_TABLE['+'] = 62;
    DECODE_TABLE['/'] = 63;

    for (index = 0; index <= 25; index++) {
      ENCODE_TABLE[index] = (char)('A' + index);
    }
    for (int i = 26, j = 0; i <= 51; ++i, j++) {
        ENCODE_TABLE[i] = (char)('a' + j);
    }
    for (int i = 52, j = 0; i <= 61; ++i, j++) {
        ENCODE_TABLE[i] = (char)('0' + j);
    }
    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';
  }   
  
  /**
   * Decodes the given Base64 string to a byte array. 
   *
   * @param str Base64 string
   * @return Decoded byte array, or null if the string is not valid Base64
   */
  public static byte[] decode(String str) {
    if (str == null) {return null;}
    // stripWhitespace compacts this copy in place, so str itself is never changed.
    char[] base64 = str.toCharArray();
    
    // Remove white spaces
    int len = stripWhitespace(base64);
    // The length is checked after whitespace is removed: "TQ=" returns null.
    if (len % CHARS_PER_GROUP != 0) {return null;}
    
    int numberQuartet = len / CHARS_PER_GROUP;
    // Empty or whitespace-only input gives an empty array, not null.
    if (numberQuartet == 0) {return new byte[0];}
    
    int index = 0, dataLen = 0;
    // Sized for full groups; padded endings copy into a shorter array.
    byte[] decodedData = new byte[numberQuartet * 3];
    // Every group except the last must be four alphabet chars, so '=' there returns null.
    for (int i = 0; i < numberQuartet - 1; ++i) {
        char char0 = base64[index++];
        if (!isBase64Char(char0)) {return null;}
        char char1 = base64[index++];
        if (!isBase64Char(char1)) {return null;}
        char char2 = base64[index++];
        if (!isBase64Char(char2)) {return null;}
        char char3 = base64[index++];
        if (!isBase64Char(char3)) {return null;}
        byte byte0 = DECODE_TABLE[char0];
        byte byte1 = DECODE_TABLE[char1];
        byte byte2 = DECODE_TABLE[char2];
        byte byte3 = DECODE_TABLE[char3];
        // Four 6-bit values give 24 bits, which become three bytes. The byte cast drops bits that
        // byte0 << 2 pushes above 8.
        decodedData[dataLen++] = (byte)(byte0 << 2 | byte1 >> 4);
        decodedData[dataLen++] = (byte)((byte1 & 0xf) << 4 | (byte2 >> 2) & 0xf);
        decodedData[dataLen++] = (byte)(byte2 << 6 | byte3);
    }
    char char0 = base64[index++];
    if (isBase64Char(char0)) {
        char char1 = base64[index++];
        if (isBase64Char(char1)) {
            byte byte0 = DECODE_TABLE[char0];
            byte byte1 = DECODE_TABLE[char1];
            char char2 = base64[index++];
            char char3 = base64[index++];
            
            if (isBase64Char(char2) && isBase64Char(char3)) {
                byte byte2 = DECODE_TABLE[char2];
                byte byte3 = DECODE_TABLE[char3];
                decodedData[dataLen++] = (byte)(byte0 << 2 | byte1 >> 4);
                decodedData[dataLen++] = (byte)((byte1 & 0xf) << 4 | (byte2 >> 2) & 0xf);
                decodedData[dataLen++] = (byte)(byte2 << 6 | byte3);
                return decodedData;
            }
            if (isPadChar(char2) && isPadChar(char3)) {// 2 PAD
                // Example: byte 77 encodes as "TQ==", where 'Q' is 16 and its low 4 bits are zero.
                // Nonzero bits return null, so only canonical padding decodes.
                if ((byte1 & 0xF) != 0) {return null;}  // last 4 bits should be zeros
                byte[] tmp = new byte[dataLen + 1];
                System.arraycopy(decodedData, 0, tmp, 0, dataLen);
                tmp[dataLen] = (byte)(byte0 << 2 | byte1 >> 4);
                return tmp;
            }
            if (isBase64Char(char2) && isPadChar(char3)) {// 1 PAD
                byte byte2 = DECODE_TABLE[char2];
                if ((byte2 & 3) != 0) {return null;}  // last 2 bits should be zeros
                byte[] tmp = new byte[dataLen + 2];
                System.arraycopy(decodedData, 0, tmp, 0, dataLen);
                tmp[dataLen++] = (byte)(byte0 << 2 | byte1 >> 4);
                tmp[dataLen] = (byte)((byte1 & 0xf) << 4 | (byte2 >> 2) & 0xf);
                return tmp;
            }
        }
    }
    return null;
  }

  /**
   * Encodes the byte array to a Base64 string. 
   * @param data Byte array to be encoded      
   * @return Base64 string
   */
  public static String encode(byte[] data) {
    if (data == null) {return null;}
    // The output is ceil(n / 3) * 4 chars: 4 bytes give 8 chars ending "==", and 5 bytes give 8
    // chars ending "=".
    int dataBitLen = data.length * BITS_PER_BYTE;
    if (dataBitLen == 0) {return "";}
    
    int fewerThan24bits = dataBitLen % BITS_PER_GROUP;
    int numberTriplets = dataBitLen / BITS_PER_GROUP;
    final char[] output = new char[(fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets) * CHARS_PER_GROUP];
    int dataIndex = 0;
    int outIndex = 0;
    for (int i = 0; i < numberTriplets; ++i) {
        byte byte1 = data[dataIndex++];
        byte byte2 = data[dataIndex++];
        byte byte3 = data[dataIndex++];
        byte low4 = (byte)(byte2 & 0xf);
        byte low2 = (byte)(byte1 & 3);
        // shift without sign extension
        byte val1 = (byte)((byte1 & SIGN_MASK) == 0 ? byte1 >> 2 : byte1 >> 2 ^ 0xc0);
        byte val2 = (byte)((byte2 & SIGN_MASK) == 0 ? byte2 >> 4 : byte2 >> 4 ^ 0xf0);
        byte val3 = (byte)((byte3 & SIGN_MASK) == 0 ? byte3 >> 6 : byte3 >> 6 ^ 0xfc);
        output[outIndex++] = ENCODE_TABLE[val1];
        // Joins the low 2 bits of byte1 with the high 4 bits of byte2.
        output[outIndex++] = ENCODE_TABLE[val2 | low2 << 4];
        output[outIndex++] = ENCODE_TABLE[low4 << 2 | val3];
        output[outIndex++] = ENCODE_TABLE[byte3 & 0x3f];
    }
    if (fewerThan24bits == BITS_PER_BYTE) {
        byte byte1 = data[dataIndex];
        byte low2 = (byte)(byte1 & 3);
        byte val1 = (byte)((byte1 & SIGN_MASK) == 0 ? byte1 >> 2 : byte1 >> 2 ^ 0xc0);
        output[outIndex++] = ENCODE_TABLE[val1];
        output[outIndex++] = ENCODE_TABLE[low2 << 4];
        output[outIndex++] = PAD_CHAR;
        output[outIndex] = PAD_CHAR;
    } else if (fewerThan24bits == HALF_GROUP_BITS) {
        byte byte1 = data[dataIndex];
        byte byte2 = data[dataIndex + 1];
        byte low4 = (byte)(byte2 & 0xf);
        byte low2 = (byte)(byte1 & 3);
        byte val1 = (byte)((byte1 & SIGN_MASK) == 0 ? byte1 >> 2 : byte1 >> 2 ^ 0xc0);
        byte val2 = (byte)((byte2 & SIGN_MASK) == 0 ? byte2 >> 4 : byte2 >> 4 ^ 0xf0);
        output[outIndex++] = ENCODE_TABLE[val1];
        output[outIndex++] = ENCODE_TABLE[val2 | low2 << 4];
        output[outIndex++] = ENCODE_TABLE[low4 << 2];
        output[outIndex] = PAD_CHAR;
    }
    return new String(output);
  }
  
  /**
   * Checks whether the character is a valid base64 character
   *
   * @param octect Character to be checked 
   * @return true if the character is a valid one
   */
  public static boolean isBase64Char(char octect) {
    // The bound check comes first, so chars at or above 128 never index past the table.
    return octect < ASCII_SIZE && DECODE_TABLE[octect] != -1;
  }

  /**
   * Checks whether the character is a pad character or not
   *
   * @param octect Character to be checked
   * @return true if the character is a pad character
   */
  public static boolean isPadChar(char octect) {
    return octect == PAD_CHAR;
  }
  
  /**
   * Checks whether the character is a white space character.
   * Valid white spaces are: space, \r, \n, and \t.
   *
   * @param octect Character to be checked
   * @return true if the character is a white space
   */
  public static boolean isWhitespace(char octect) {
    return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
  }

  /**
   * Strips any whitespace data that can be ignored and shift the remaining data 
   *
   * @param data Data to be checked
   * @return Size of the remaining data
   */
  public static int stripWhitespace(char[] data) {
    // Overwrites data in place. Chars after the returned size are left over from the input and
    // must be ignored.
    if (data == null) {return 0;}
    int size = data.length;
    int ends = 0;
    for (int i = 0; i < size; i++) {
      if (!isWhitespace(data[i])) {data[ends++] = data[i];}
    }
    return ends;
  }
}
