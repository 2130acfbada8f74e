/*
 * Converts bytes to and from hexadecimal text. One shared HexCodec holds a lowercase digit table
 * for encoding and a 128-entry lookup table for decoding. The static encode and decode methods
 * wrap that codec, either collecting output in a ByteArrayOutputStream or writing to a caller's
 * stream, and turn IOException into RuntimeException. toHex takes its own path and builds an
 * uppercase String directly. Decoding skips whitespace between digits and accepts either letter
 * case.
 */
package com.alipay.alipaysecuritysdk.common.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexEncode {

    /**
     * The constructor builds the decode table, so an instance is ready to use as soon as it
     * exists.
     */
    public static class HexCodec {

        public final byte[] digits =
                {(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
                        (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b', (byte) 'c',
                        (byte) 'd', (byte) 'e', (byte) 'f'};
        /**
         * Indexed by character code 0 to 127; entries that initTable does not set stay 0, so any
         * other character in that range decodes as 0.
         */
        public final byte[] decodeTable = new byte[128];

        public HexCodec() {
            initTable();
        }

        public void initTable() {
            for (int i = 0; i < digits.length; i++) {
                decodeTable[digits[i]] = (byte) i;
            }
            // Uppercase letters copy the lowercase values, so both 'F' and 'f' decode to 15.
            decodeTable['A'] = decodeTable['a'];
            decodeTable['B'] = decodeTable['b'];
            decodeTable['C'] = decodeTable['c'];
            decodeTable['D'] = decodeTable['d'];
            decodeTable['E'] = decodeTable['e'];
            decodeTable['F'] = decodeTable['f'];
        }

        /**
         * Each byte becomes two digits, high nibble first. Masking with 0xff keeps v in 0..255, so
         * v >>> 4 stays in 0..15: the byte -1 gives v = 255 and writes 'f','f'. The return value
         * is the number of digits written.
         */
        public int encodeBytes(byte[] data, int off, int length, OutputStream out)
                throws IOException {
            for (int i = off; i < (off + length); i++) {
                int v = data[i] & 0xff;

                out.write(digits[(v >>> 4)]);
                out.write(digits[v & 0xf]);
            }
            return length * 2;
        }

        public final boolean isWhitespace(char c) {
            return c == '\n' || c == '\r' || c == '\t' || c == ' ';
        }

        /**
         * The loop pairs two non-whitespace characters into one byte as (b1 << 4) | b2 and returns
         * the number of bytes written. Example: "1 f" gives b1 = 1, skips the space, b2 = 15, and
         * writes 0x1f (31).
         */
        public int decodeTo(String data, OutputStream out) throws IOException {
            int length = 0;

            int end = data.length();
            // Trailing whitespace is trimmed first, so the loop never starts a pair when only
            // whitespace is left.
            while (end > 0) {
                if (!isWhitespace(data.charAt(end - 1))) {
                    break;
                }
                end--;
            }
            int i = 0;
            while (i < end) {
                while (i < end && isWhitespace(data.charAt(i))) {
                    i++;
                }
                byte b1 = decodeTable[data.charAt(i++)];
                while (i < end && isWhitespace(data.charAt(i))) {
                    i++;
                }
                byte b2 = decodeTable[data.charAt(i++)];
                out.write((b1 << 4) | b2);
                length++;
            }
            return length;
        }

        // byte-array variant of decodeTo(String, OutputStream), skipping whitespace
        private void decodeTo(byte[] data, OutputStream out) throws IOException {
            // Uses the same pairing as the String form: each byte is cast to char for the
            // whitespace test and used directly as the table index, and no count is returned.
            int end = data.length;
            while (end > 0) {
                if (!isWhitespace((char) data[end - 1])) {
                    break;
                }
                end--;
            }
            int i = 0;
            while (i < end) {
                while (i < end && isWhitespace((char) data[i])) {
                    i++;
                }
                byte b1 = decodeTable[data[i++]];
                while (i < end && isWhitespace((char) data[i])) {
                    i++;
                }
                byte b2 = decodeTable[data[i++]];
                out.write((b1 << 4) | b2);
            }
        }
    }

    /**
     * One codec is shared by every static method; after construction its tables are only read.
     */
    private static final HexCodec encoder = new HexCodec();

    /**
     * Unlike HexCodec, this path emits uppercase digits. The & 0xf removes sign extension: for the
     * byte -1, val >> 4 is -1 and & 0xf makes it 15, giving "FF".
     */
    private static void appendHex(StringBuffer buf, byte val) {
        String hex = "0123456789ABCDEF";
        buf.append(hex.charAt((val >> 4) & 0xf)).append(hex.charAt((val) & 0xf));
    }

    /**
     * 
     * hex to byte[]
     * 
     * @param data hex编码的字节
     * @return byte[]
     */
    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encoder.decodeTo(data, out);
        }

        catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }
        return out.toByteArray();
    }

    /**
     * 
     * byte[] to hex
     * 
     * @param data
     * @return hex编码的字节
     */
    public static byte[] encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    /**
     * 
     * String to hex
     * 
     * @param data
     * @return hexString
     */
    public static String toHex(String data) {
        // getBytes() uses the platform default charset, so the hex for non-ASCII text depends on
        // that setting.
        return toHex(data.getBytes());
    }

    public static byte[] encode(byte[] data, int off, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // ByteArrayOutputStream does not throw IOException, so the catch exists only to
            // satisfy the encodeBytes signature.
            encoder.encodeBytes(data, off, length, out);
        }

        catch (IOException e) {
            throw new RuntimeException("exception encoding HexEncode string: " + e);
        }

        return out.toByteArray();
    }

    public static String toHex(byte[] data) {
        // Null input yields an empty string instead of an exception.
        if (data == null) {
            return "";
        } else {
            // The capacity is exact at two characters per byte, so the buffer never grows.
            StringBuffer hex = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; i++) {
                appendHex(hex, data[i]);
            }

            return hex.toString();
        }
    }

    /**
     * Writes straight to the caller's stream, propagates IOException and returns the digit count,
     * twice data.length.
     */
    public static int encode(byte[] data, OutputStream out) throws IOException {
        return encoder.encodeBytes(data, 0, data.length, out);
    }

    public static int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        return encoder.encodeBytes(data, off, length, out);
    }

    /**
     * decode the hex string, ignoring whitespace characters.
     * 
     * @param data hex编码的字符串
     * 
     * @return the decoded bytes.
     */
    public static byte[] decode(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encoder.decodeTo(data, out);
        }

        catch (IOException e) {
            throw new RuntimeException("exception decoding HexEncode string: " + e);
        }

        return out.toByteArray();
    }

    /**
     * decode the hex string writing it to the given output stream, ignoring
     * whitespace characters.
     * 
     * @param data hex编码的字符串
     * 
     * @return the number of bytes produced after decoding.
     */
    public static int decode(String data, OutputStream out) throws IOException {
        // Returns the number of decoded bytes written to out, not the number of characters read.
        return encoder.decodeTo(data, out);
    }

}
