/*
 * Restores text by exchanging the high and low four bits of every byte, then decoding with the
 * platform default charset.
 */
package app.carrier;

public class NibbleDecoder {

    public static byte [] swapNibbles(byte[] originBytes)
    {
        byte[] endianBytes = new byte[originBytes.length];

        for( int i = 0; i < originBytes.length; ++i)
        {
            // The mask after the shift removes the sign bits that an arithmetic shift of a
            // negative byte brings in. For example, 0xAB (-85) becomes 0xBA.
            endianBytes[i] = (byte)((( originBytes[i] & 0x0f ) << 4 ) | ((originBytes[i] >> 4 ) & 0x0f ));
        }

        return endianBytes;
    }

    public static String decodeToString(final byte[] originBytes) {
        return new String(swapNibbles(originBytes));
    }
}
