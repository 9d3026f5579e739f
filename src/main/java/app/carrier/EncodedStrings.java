/*
 * Holds two byte arrays whose text NibbleDecoder recovers by swapping the two halves of each byte.
 * decodePrimary decodes encodedSecondary, and decodeSecondary decodes encodedPrimary.
 */
package app.carrier;

/**
 * 以半字节交换的字节数组保存的字符串，使用时由NibbleDecoder解码
 */
public class EncodedStrings {
    public final static byte[] encodedPrimary = new byte[]{
            22, 7, 7, -58, -106, 54, 22, 71, -106, -10, -26, -14, 103, -26, 70, -30, 22, -26, 70, 39, -10, -106, 70, -30, 7, 22, 54, -74, 22, 118, 86, -46, 22, 39, 54, -122, -106, 103, 86};
    public final static byte[] encodedSecondary = new byte[] {
            102, -106, -58, 86, -93, -14, -14};

    public final static String decodePrimary() {
        return NibbleDecoder.decodeToString(encodedSecondary);
    }

    public static String decodeSecondary() {
        return NibbleDecoder.decodeToString(encodedPrimary);
    }
}
