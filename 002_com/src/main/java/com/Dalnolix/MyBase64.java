/*
 * Decodes a Base64 string into bytes by hand. The input is read in groups of four characters, and
 * each group is turned into up to three bytes.
 */
package com.Dalnolix;

import java.util.ArrayList;

public class MyBase64{
    /**
     * Index 64 is '=', so padding decodes to 64, which the output loop treats as the end of data.
     * Characters not in this table decode to -1. Missing trailing characters count as padding.
     */
    private static  String BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    /**
     * 将Base64字符串解码成byte数组
     */
    public static byte[] decodeToByteArray(String data) {

        ArrayList<Byte> output = new ArrayList<Byte>();
        ArrayList<Integer> dataBuffer = new ArrayList<Integer>();
        dataBuffer.add(0);dataBuffer.add(0);dataBuffer.add(0);dataBuffer.add(0);
        ArrayList<Integer> outputBuffer = new ArrayList<Integer>();
        outputBuffer.add(0);outputBuffer.add(0);outputBuffer.add(0);

        for (int i = 0; i < data.length(); ) {
            for (int j = 0; j < 4; j++) {
                // Each character is replaced by its position in the table. Any position past the
                // end of the string is filled with 64, the padding value.
                dataBuffer.set(j, i + j < data.length() ? BASE64_CHARS.indexOf((data.charAt(i + j))) : 64);
            }
            // Example: "TWE=" gives 19, 22, 4 and 64. The first byte is 76+1=77, the second is
            // 96+1=97, and the third works out to 64, so the result is "Ma".
            outputBuffer.set(0, (dataBuffer.get(0) << 2) + ((dataBuffer.get(1) & 0x30) >> 4));
            outputBuffer.set(1, ((dataBuffer.get(1) & 0xf) << 4) + ((dataBuffer.get(2) & 0x3c) >> 2));
            outputBuffer.set(2, ((dataBuffer.get(2) & 0x3) << 6) + dataBuffer.get(3));
            for (int k = 0; k < outputBuffer.size(); k++) {
                // Byte k depends on character k+1. If that character is padding, the group ends,
                // which is how "TWE=" keeps only two bytes.
                if (dataBuffer.get(k + 1) == 64) break;
                int tmp=outputBuffer.get(k);
                // The narrowing cast keeps only the low 8 bits of the value.
                Byte temp = (byte) tmp;
                output.add(temp);
            }

            i += 4;
        }
        byte[] ArrByte = new byte[output.size()];
        for (int i = 0; i < ArrByte.length; i++) {
            ArrByte[i] = output.get(i);
        }
        return ArrByte;
    }

}
