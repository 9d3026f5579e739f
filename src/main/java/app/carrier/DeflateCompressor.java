/*
 * Compresses a byte range into raw Deflate data, with no zlib header or checksum, at the best
 * compression level and returns it as a new array.
 */
package app.carrier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Raw Deflate压缩工具
 */
public class DeflateCompressor {

    /**
     * 压缩字节数组
     * @param input 原始字节数组
     * @return 压缩后的字节数组
     */
    public static byte[] compress(byte[] input) {
        return compress(input, 0, input.length);
    }

    /**
     * 压缩字节数组的指定部分
     * @param input 原始字节数组
     * @param offset 起始偏移量
     * @param length 要压缩的长度
     * @return 压缩后的字节数组
     */
    public static byte[] compress(byte[] input, int offset, int length) {
        // nowrap=true produces raw Deflate, so whoever reads the output must inflate with nowrap
        // set as well.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater);

        try {
            dos.write(input, offset, length);
            dos.finish();
            dos.flush();
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                // ignore
            }
            // Closing the stream does not end a Deflater that the caller supplied, so end() frees
            // its native memory here; write errors are swallowed, and whatever bytes were produced
            // before the error are returned.
            deflater.end();
        }

        return baos.toByteArray();
    }
}
