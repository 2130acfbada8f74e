package com.dorbetia.live.faceunity;

import java.security.MessageDigest;

/**
 * Holds only static helpers and keeps no state between calls. buildAuthData allocates a new array
 * on every call and repeats all of its hashing each time. A caller that needs the data more than
 * once has to keep the result itself.
 */
public class authpack {


    /**
     * Returns the first four bytes of the SHA-1 digest of the input as a big-endian int, or 0 on failure.
     */
    public static int sha1_32(byte[] indata) {
        // Each call creates its own MessageDigest, so concurrent calls share no digest state. Any
        // exception from the lookup or the hashing is caught here and becomes 0, and the caller
        // compares that 0 like any other result.
        try {
            // The standard providers accept "SHA1", without a hyphen, as a name for SHA-1. If the
            // running provider set does not resolve it, getInstance throws and the method returns
            // 0.
            String alg = "SHA1";

            MessageDigest instance = MessageDigest.getInstance(alg);
            // The whole array is hashed, including positions that are still zero. The result
            // therefore depends on the array's full length, not only on the bytes set so far. An
            // empty array is hashed normally.
            instance.update(indata);
            // A SHA-1 digest is always 20 bytes long, so indexes 0 to 3 below are always in range.
            // The remaining 16 bytes are ignored.
            byte[] digest = instance.digest();

            // The 0xFF masks stop sign extension. Byte 0x9A is -102, and without the mask (-102)
            // << 16 would also set bits 16 to 31. Example: digest bytes 12 34 56 78 (hex) give
            // 0x12345678 = 305419896. A first byte of 0x80 or more gives a negative int.
            return
                    (digest[0] & 0xFF) << 24 |
                            (digest[1] & 0xFF) << 16 |
                            (digest[2] & 0xFF) << 8 |
                            (digest[3] & 0xFF);
        } catch (Exception e) {

            // A genuine digest can also start with four zero bytes, so the value 0 alone does not
            // tell a caller that hashing failed.
            return 0;
        }
    }

    /**
     * Rebuilds the data byte by byte: each position tries a range of values until the
     * SHA-1 prefix of the whole buffer matches the expected value.
     */
    public static byte[] buildAuthData() {

        // This array is both the output and the hash input at every step. Java fills it with
        // zeros, so whenever a position is being searched, every later position is still 0, and
        // each expected value below depends on that. The length 1247 is part of every hash, so a
        // different length changes every expected value.
        byte[] token = new byte[1247]; //待生成的权限文件

        // Every step below follows the same pattern. It writes each value of the range into one
        // position in turn, hashes the whole array, and stops at the first value whose 32-bit
        // prefix equals the constant. Positions are filled strictly from index 0 upward, and each
        // constant was taken with all earlier positions already set. So the steps cannot be
        // reordered, skipped or run in parallel, and changing any byte breaks every later match.
        // Each candidate costs one hash over all 1247 bytes, and this work is repeated on every
        // call.
        for (int i = 28; i < 45; i++) {
            // Every range in this method lies within -128..127, so the cast to byte keeps the
            // value unchanged. The first hash covers 1247 bytes with only position 0 set.
            token[0] = (byte) i;

            int result = sha1_32(token);

            // Only the first 32 bits of the digest are compared. With at most about 30 candidates
            // per step a false match is very unlikely. If one did occur, the loop would stop there
            // and every later step would hash a different array than its constant expects.
            if (result == -1714479825) {
                // After the break, the matched value stays in token[0]. If no value matches, the
                // loop still ends and token[0] keeps the last value tried, 44. Nothing reports the
                // miss, and the method carries on.
                break;
            }
        }
        // Ranges can lie entirely below zero. This one covers -69..-52, 18 candidates, and a miss
        // leaves -52 in place.
        for (int i = -69; i < -51; i++) {
            token[1] = (byte) i;

            int result = sha1_32(token);

            if (result == 2096028330) {
                break;
            }
        }
        for (int i = 44; i < 56; i++) {
            token[2] = (byte) i;

            int result = sha1_32(token);

            if (result == -1700167403) {
                break;
            }
        }
        for (int i = -59; i < -36; i++) {
            token[3] = (byte) i;

            int result = sha1_32(token);

            if (result == -668426319) {
                break;
            }
        }
        for (int i = 30; i < 53; i++) {
            token[4] = (byte) i;

            int result = sha1_32(token);

            if (result == -269253538) {
                break;
            }
        }
        for (int i = -90; i < -78; i++) {
            token[5] = (byte) i;

            int result = sha1_32(token);

            if (result == 2132109368) {
                break;
            }
        }
        for (int i = -96; i < -86; i++) {
            token[6] = (byte) i;

            int result = sha1_32(token);

            if (result == 1930213135) {
                break;
            }
        }
        for (int i = 33; i < 42; i++) {
            token[7] = (byte) i;

            int result = sha1_32(token);

            if (result == -115017346) {
                break;
            }
        }
        for (int i = -87; i < -72; i++) {
            token[8] = (byte) i;

            int result = sha1_32(token);

            if (result == -227566407) {
                break;
            }
        }
        for (int i = 44; i < 64; i++) {
            token[9] = (byte) i;

            int result = sha1_32(token);

            if (result == 188817568) {
                break;
            }
        }
        for (int i = 17; i < 26; i++) {
            token[10] = (byte) i;

            int result = sha1_32(token);

            if (result == 1375584627) {
                break;
            }
        }
        for (int i = -14; i < -5; i++) {
            token[11] = (byte) i;

            int result = sha1_32(token);

            if (result == -241091052) {
                break;
            }
        }
        for (int i = 55; i < 70; i++) {
            token[12] = (byte) i;

            int result = sha1_32(token);

            if (result == 1996428010) {
                break;
            }
        }
        for (int i = 65; i < 69; i++) {
            token[13] = (byte) i;

            int result = sha1_32(token);

            if (result == 1805845374) {
                break;
            }
        }
        for (int i = -75; i < -46; i++) {
            token[14] = (byte) i;

            int result = sha1_32(token);

            if (result == -1068893370) {
                break;
            }
        }
        // This range runs upward from -13 through 0 to 4, with negative values tried first. A miss
        // leaves 4.
        for (int i = -13; i < 5; i++) {
            token[15] = (byte) i;

            int result = sha1_32(token);

            if (result == 831686227) {
                break;
            }
        }
        for (int i = -59; i < -51; i++) {
            token[16] = (byte) i;

            int result = sha1_32(token);

            if (result == 1866759552) {
                break;
            }
        }
        for (int i = -100; i < -80; i++) {
            token[17] = (byte) i;

            int result = sha1_32(token);

            if (result == 1755724011) {
                break;
            }
        }
        for (int i = 62; i < 88; i++) {
            token[18] = (byte) i;

            int result = sha1_32(token);

            if (result == 510887279) {
                break;
            }
        }
        for (int i = -85; i < -76; i++) {
            token[19] = (byte) i;

            int result = sha1_32(token);

            if (result == 1096903535) {
                break;
            }
        }
        for (int i = -120; i < -105; i++) {
            token[20] = (byte) i;

            int result = sha1_32(token);

            if (result == -1471609746) {
                break;
            }
        }
        for (int i = 78; i < 91; i++) {
            token[21] = (byte) i;

            int result = sha1_32(token);

            if (result == -1381183962) {
                break;
            }
        }
        for (int i = -39; i < -17; i++) {
            token[22] = (byte) i;

            int result = sha1_32(token);

            if (result == -104543273) {
                break;
            }
        }
        for (int i = -74; i < -59; i++) {
            token[23] = (byte) i;

            int result = sha1_32(token);

            if (result == 993866293) {
                break;
            }
        }
        // The range starts at -128, the lowest byte value, and covers 8 candidates, -128..-121.
        for (int i = -128; i < -120; i++) {
            token[24] = (byte) i;

            int result = sha1_32(token);

            if (result == -1962812211) {
                break;
            }
        }
        for (int i = -33; i < -11; i++) {
            token[25] = (byte) i;

            int result = sha1_32(token);

            if (result == -1545880525) {
                break;
            }
        }
        for (int i = 101; i < 124; i++) {
            token[26] = (byte) i;

            int result = sha1_32(token);

            if (result == 1356326620) {
                break;
            }
        }
        for (int i = -127; i < -108; i++) {
            token[27] = (byte) i;

            int result = sha1_32(token);

            if (result == -426164337) {
                break;
            }
        }
        // The bound is i < 128, so the highest value tried is 127. The value 128 itself would wrap
        // to -128 when cast to byte.
        for (int i = 117; i < 128; i++) {
            token[28] = (byte) i;

            int result = sha1_32(token);

            if (result == -2135477099) {
                break;
            }
        }
        for (int i = -17; i < 7; i++) {
            token[29] = (byte) i;

            int result = sha1_32(token);

            if (result == -1067773625) {
                break;
            }
        }
        for (int i = -48; i < -42; i++) {
            token[30] = (byte) i;

            int result = sha1_32(token);

            if (result == 2029444269) {
                break;
            }
        }
        for (int i = 104; i < 116; i++) {
            token[31] = (byte) i;

            int result = sha1_32(token);

            if (result == -1609987153) {
                break;
            }
        }
        for (int i = 39; i < 48; i++) {
            token[32] = (byte) i;

            int result = sha1_32(token);

            if (result == 1478246890) {
                break;
            }
        }
        for (int i = -83; i < -63; i++) {
            token[33] = (byte) i;

            int result = sha1_32(token);

            if (result == -1514884997) {
                break;
            }
        }
        for (int i = -110; i < -84; i++) {
            token[34] = (byte) i;

            int result = sha1_32(token);

            if (result == -1855618548) {
                break;
            }
        }
        // Position 35 is not searched; its value is written directly. The next step's constant was
        // taken with 127 here, so this value must stay exactly as written.
        token[35] = 127;
        sha1_32(token);
        // From here on, every hash includes the fixed 127 at position 35.
        for (int i = 21; i < 46; i++) {
            token[36] = (byte) i;
            int result = sha1_32(token);
            if (result == 1049303342) {
                break;
            }
        }
        for (int i = -71; i < -55; i++) {
            token[37] = (byte) i;
            int result = sha1_32(token);
            if (result == -1407301871) {
                break;
            }
        }
        for (int i = -21; i < 3; i++) {
            token[38] = (byte) i;
            int result = sha1_32(token);
            if (result == -1267361196) {
                break;
            }
        }
        for (int i = -112; i < -94; i++) {
            token[39] = (byte) i;
            int result = sha1_32(token);
            if (result == -2135315807) {
                break;
            }
        }
        for (int i = -90; i < -61; i++) {
            token[40] = (byte) i;
            int result = sha1_32(token);
            if (result == -771968211) {
                break;
            }
        }
        for (int i = 106; i < 123; i++) {
            token[41] = (byte) i;
            int result = sha1_32(token);
            if (result == 1401625525) {
                break;
            }
        }
        for (int i = -81; i < -62; i++) {
            token[42] = (byte) i;
            int result = sha1_32(token);
            if (result == 1022145510) {
                break;
            }
        }
        for (int i = -67; i < -44; i++) {
            token[43] = (byte) i;
            int result = sha1_32(token);
            if (result == 409374663) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            token[44] = (byte) i;

            int result = sha1_32(token);

            if (result == -1386421959) {
                break;
            }
        }
        for (int i = -107; i < -94; i++) {
            token[45] = (byte) i;

            int result = sha1_32(token);

            if (result == -1992174969) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            token[46] = (byte) i;

            int result = sha1_32(token);

            if (result == 1874283317) {
                break;
            }
        }
        for (int i = -55; i < -30; i++) {
            token[47] = (byte) i;

            int result = sha1_32(token);

            if (result == 1252727374) {
                break;
            }
        }
        for (int i = 107; i < 120; i++) {
            token[48] = (byte) i;

            int result = sha1_32(token);

            if (result == 1671554144) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            token[49] = (byte) i;

            int result = sha1_32(token);

            if (result == -1524482934) {
                break;
            }
        }
        for (int i = 88; i < 108; i++) {
            token[50] = (byte) i;

            int result = sha1_32(token);

            if (result == -411013898) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[51] = (byte) i;

            int result = sha1_32(token);

            if (result == -563093352) {
                break;
            }
        }
        for (int i = 95; i < 109; i++) {
            token[52] = (byte) i;

            int result = sha1_32(token);

            if (result == 723944627) {
                break;
            }
        }
        for (int i = 31; i < 40; i++) {
            token[53] = (byte) i;

            int result = sha1_32(token);

            if (result == 1961558829) {
                break;
            }
        }
        for (int i = 23; i < 49; i++) {
            token[54] = (byte) i;

            int result = sha1_32(token);

            if (result == 646745904) {
                break;
            }
        }
        // The value 0 is a candidate here. A position can legitimately end as 0, which looks the
        // same in the output as a position that was never written.
        for (int i = 0; i < 16; i++) {
            token[55] = (byte) i;
            int result = sha1_32(token);
            if (result == 1681743754) {
                break;
            }
        }
        for (int i = -122; i < -119; i++) {
            token[56] = (byte) i;

            int result = sha1_32(token);

            if (result == -662988110) {
                break;
            }
        }
        for (int i = -73; i < -64; i++) {
            token[57] = (byte) i;

            int result = sha1_32(token);

            if (result == -212237143) {
                break;
            }
        }
        for (int i = -71; i < -67; i++) {
            token[58] = (byte) i;

            int result = sha1_32(token);

            if (result == -894709247) {
                break;
            }
        }
        for (int i = 19; i < 39; i++) {
            token[59] = (byte) i;

            int result = sha1_32(token);

            if (result == -1038989552) {
                break;
            }
        }
        for (int i = -72; i < -57; i++) {
            token[60] = (byte) i;

            int result = sha1_32(token);

            if (result == -28273650) {
                break;
            }
        }
        for (int i = -31; i < -19; i++) {
            token[61] = (byte) i;

            int result = sha1_32(token);

            if (result == 1903630066) {
                break;
            }
        }
        for (int i = 30; i < 38; i++) {
            token[62] = (byte) i;

            int result = sha1_32(token);

            if (result == -1164698465) {
                break;
            }
        }
        for (int i = -92; i < -80; i++) {
            token[63] = (byte) i;

            int result = sha1_32(token);

            if (result == 2003606263) {
                break;
            }
        }
        for (int i = -45; i < -33; i++) {
            token[64] = (byte) i;

            int result = sha1_32(token);

            if (result == 533587198) {
                break;
            }
        }
        for (int i = 100; i < 126; i++) {
            token[65] = (byte) i;

            int result = sha1_32(token);

            if (result == 368930357) {
                break;
            }
        }
        for (int i = -128; i < -110; i++) {
            token[66] = (byte) i;

            int result = sha1_32(token);

            if (result == -338825653) {
                break;
            }
        }
        for (int i = 73; i < 81; i++) {
            token[67] = (byte) i;

            int result = sha1_32(token);

            if (result == -63018163) {
                break;
            }
        }
        for (int i = 16; i < 31; i++) {
            token[68] = (byte) i;

            int result = sha1_32(token);

            if (result == -1324614360) {
                break;
            }
        }
        for (int i = -47; i < -35; i++) {
            token[69] = (byte) i;

            int result = sha1_32(token);

            if (result == -694310229) {
                break;
            }
        }
        for (int i = -101; i < -86; i++) {
            token[70] = (byte) i;

            int result = sha1_32(token);

            if (result == 1024458561) {
                break;
            }
        }
        for (int i = 57; i < 67; i++) {
            token[71] = (byte) i;

            int result = sha1_32(token);

            if (result == -831188019) {
                break;
            }
        }
        for (int i = 50; i < 73; i++) {
            token[72] = (byte) i;

            int result = sha1_32(token);

            if (result == 1957874711) {
                break;
            }
        }
        for (int i = 47; i < 61; i++) {
            token[73] = (byte) i;

            int result = sha1_32(token);

            if (result == -2099156584) {
                break;
            }
        }
        for (int i = 109; i < 117; i++) {
            token[74] = (byte) i;

            int result = sha1_32(token);

            if (result == -1110281506) {
                break;
            }
        }
        for (int i = 104; i < 113; i++) {
            token[75] = (byte) i;

            int result = sha1_32(token);

            if (result == -1486289457) {
                break;
            }
        }
        // The constant repeats the previous step's. That earlier hash was taken with position 76
        // still at 0, and 0 is the last value in -4..0. So the loop ends with 0 here unless one of
        // -4..-1 happens to share the same 32-bit prefix.
        for (int i = -4; i < 1; i++) {
            token[76] = (byte) i;

            int result = sha1_32(token);

            if (result == -1486289457) {
                break;
            }
        }
        for (int i = -42; i < -29; i++) {
            token[77] = (byte) i;

            int result = sha1_32(token);

            if (result == -1098863910) {
                break;
            }
        }
        for (int i = 103; i < 120; i++) {
            token[78] = (byte) i;

            int result = sha1_32(token);

            if (result == 1290222157) {
                break;
            }
        }
        for (int i = -106; i < -80; i++) {
            token[79] = (byte) i;

            int result = sha1_32(token);

            if (result == -771551162) {
                break;
            }
        }
        for (int i = 21; i < 25; i++) {
            token[80] = (byte) i;

            int result = sha1_32(token);

            if (result == 1598944009) {
                break;
            }
        }
        for (int i = -117; i < -110; i++) {
            token[81] = (byte) i;

            int result = sha1_32(token);

            if (result == -375401120) {
                break;
            }
        }
        for (int i = 86; i < 99; i++) {
            token[82] = (byte) i;

            int result = sha1_32(token);

            if (result == 1172077895) {
                break;
            }
        }
        for (int i = -66; i < -51; i++) {
            token[83] = (byte) i;

            int result = sha1_32(token);

            if (result == -359580722) {
                break;
            }
        }
        for (int i = -116; i < -105; i++) {
            token[84] = (byte) i;

            int result = sha1_32(token);

            if (result == 1520561051) {
                break;
            }
        }
        for (int i = 18; i < 46; i++) {
            token[85] = (byte) i;

            int result = sha1_32(token);

            if (result == 481206790) {
                break;
            }
        }
        for (int i = 44; i < 53; i++) {
            token[86] = (byte) i;

            int result = sha1_32(token);

            if (result == -736887269) {
                break;
            }
        }
        // Only three candidates, -63..-61. A miss leaves -61.
        for (int i = -63; i < -60; i++) {
            token[87] = (byte) i;

            int result = sha1_32(token);

            if (result == -1704842843) {
                break;
            }
        }
        for (int i = 122; i < 126; i++) {
            token[88] = (byte) i;

            int result = sha1_32(token);

            if (result == -1882476637) {
                break;
            }
        }
        for (int i = 33; i < 43; i++) {
            token[89] = (byte) i;

            int result = sha1_32(token);

            if (result == 54329630) {
                break;
            }
        }
        for (int i = 3; i < 23; i++) {
            token[90] = (byte) i;

            int result = sha1_32(token);

            if (result == 588440695) {
                break;
            }
        }
        for (int i = 75; i < 101; i++) {
            token[91] = (byte) i;

            int result = sha1_32(token);

            if (result == -2057272918) {
                break;
            }
        }
        for (int i = -101; i < -90; i++) {
            token[92] = (byte) i;

            int result = sha1_32(token);

            if (result == 2117502781) {
                break;
            }
        }
        for (int i = 43; i < 47; i++) {
            token[93] = (byte) i;

            int result = sha1_32(token);

            if (result == 121180237) {
                break;
            }
        }
        for (int i = -78; i < -55; i++) {
            token[94] = (byte) i;

            int result = sha1_32(token);

            if (result == 856296847) {
                break;
            }
        }
        for (int i = -112; i < -91; i++) {
            token[95] = (byte) i;

            int result = sha1_32(token);

            if (result == -1547129168) {
                break;
            }
        }
        for (int i = -19; i < 12; i++) {
            token[96] = (byte) i;

            int result = sha1_32(token);

            if (result == -1979096536) {
                break;
            }
        }
        for (int i = -40; i < -26; i++) {
            token[97] = (byte) i;

            int result = sha1_32(token);

            if (result == 460885966) {
                break;
            }
        }
        for (int i = 2; i < 7; i++) {
            token[98] = (byte) i;

            int result = sha1_32(token);

            if (result == 754126313) {
                break;
            }
        }
        for (int i = -15; i < -4; i++) {
            token[99] = (byte) i;

            int result = sha1_32(token);

            if (result == 1832892842) {
                break;
            }
        }
        for (int i = 109; i < 118; i++) {
            token[100] = (byte) i;

            int result = sha1_32(token);

            if (result == -2031137139) {
                break;
            }
        }
        for (int i = 74; i < 80; i++) {
            token[101] = (byte) i;

            int result = sha1_32(token);

            if (result == 1733888843) {
                break;
            }
        }
        for (int i = -21; i < -5; i++) {
            token[102] = (byte) i;

            int result = sha1_32(token);

            if (result == 1900458882) {
                break;
            }
        }
        for (int i = -121; i < -104; i++) {
            token[103] = (byte) i;

            int result = sha1_32(token);

            if (result == -166314235) {
                break;
            }
        }
        for (int i = 100; i < 123; i++) {
            token[104] = (byte) i;

            int result = sha1_32(token);

            if (result == 474811929) {
                break;
            }
        }
        for (int i = 99; i < 117; i++) {
            token[105] = (byte) i;

            int result = sha1_32(token);

            if (result == 1131513882) {
                break;
            }
        }
        for (int i = 47; i < 62; i++) {
            token[106] = (byte) i;

            int result = sha1_32(token);

            if (result == -54315368) {
                break;
            }
        }
        for (int i = 93; i < 109; i++) {
            token[107] = (byte) i;

            int result = sha1_32(token);

            if (result == 163685708) {
                break;
            }
        }
        for (int i = -86; i < -77; i++) {
            token[108] = (byte) i;

            int result = sha1_32(token);

            if (result == -1630219814) {
                break;
            }
        }
        for (int i = 80; i < 95; i++) {
            token[109] = (byte) i;

            int result = sha1_32(token);

            if (result == -1308532702) {
                break;
            }
        }
        for (int i = 14; i < 21; i++) {
            token[110] = (byte) i;

            int result = sha1_32(token);

            if (result == 2098400463) {
                break;
            }
        }
        for (int i = -114; i < -105; i++) {
            token[111] = (byte) i;

            int result = sha1_32(token);

            if (result == -167926010) {
                break;
            }
        }
        for (int i = -65; i < -45; i++) {
            token[112] = (byte) i;

            int result = sha1_32(token);

            if (result == -1679818754) {
                break;
            }
        }
        for (int i = -24; i < -4; i++) {
            token[113] = (byte) i;

            int result = sha1_32(token);

            if (result == 1321357415) {
                break;
            }
        }
        for (int i = 50; i < 66; i++) {
            token[114] = (byte) i;

            int result = sha1_32(token);

            if (result == 562514241) {
                break;
            }
        }
        for (int i = -125; i < -103; i++) {
            token[115] = (byte) i;

            int result = sha1_32(token);

            if (result == -362681132) {
                break;
            }
        }
        for (int i = 65; i < 74; i++) {
            token[116] = (byte) i;

            int result = sha1_32(token);

            if (result == -191054935) {
                break;
            }
        }
        for (int i = 61; i < 78; i++) {
            token[117] = (byte) i;

            int result = sha1_32(token);

            if (result == 1822753302) {
                break;
            }
        }
        for (int i = 110; i < 126; i++) {
            token[118] = (byte) i;

            int result = sha1_32(token);

            if (result == 1948978819) {
                break;
            }
        }
        for (int i = 22; i < 33; i++) {
            token[119] = (byte) i;

            int result = sha1_32(token);

            if (result == 2075929398) {
                break;
            }
        }
        for (int i = -117; i < -106; i++) {
            token[120] = (byte) i;

            int result = sha1_32(token);

            if (result == -497341673) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            token[121] = (byte) i;

            int result = sha1_32(token);

            if (result == -535404047) {
                break;
            }
        }
        for (int i = -32; i < -14; i++) {
            token[122] = (byte) i;

            int result = sha1_32(token);

            if (result == 748029123) {
                break;
            }
        }
        for (int i = -93; i < -85; i++) {
            token[123] = (byte) i;

            int result = sha1_32(token);

            if (result == 243049435) {
                break;
            }
        }
        for (int i = -17; i < 10; i++) {
            token[124] = (byte) i;

            int result = sha1_32(token);

            if (result == -1407244673) {
                break;
            }
        }
        for (int i = 1; i < 18; i++) {
            token[125] = (byte) i;

            int result = sha1_32(token);

            if (result == 1639839644) {
                break;
            }
        }
        for (int i = -102; i < -87; i++) {
            token[126] = (byte) i;

            int result = sha1_32(token);

            if (result == 1562543299) {
                break;
            }
        }
        for (int i = -19; i < -3; i++) {
            token[127] = (byte) i;

            int result = sha1_32(token);

            if (result == -417395604) {
                break;
            }
        }
        for (int i = -40; i < -28; i++) {
            token[128] = (byte) i;

            int result = sha1_32(token);

            if (result == 1486416376) {
                break;
            }
        }
        for (int i = -102; i < -76; i++) {
            token[129] = (byte) i;

            int result = sha1_32(token);

            if (result == -1089043104) {
                break;
            }
        }
        for (int i = 84; i < 105; i++) {
            token[130] = (byte) i;

            int result = sha1_32(token);

            if (result == -983407627) {
                break;
            }
        }
        for (int i = 24; i < 32; i++) {
            token[131] = (byte) i;

            int result = sha1_32(token);

            if (result == -398353945) {
                break;
            }
        }
        for (int i = 69; i < 86; i++) {
            token[132] = (byte) i;

            int result = sha1_32(token);

            if (result == -212787012) {
                break;
            }
        }
        for (int i = -56; i < -42; i++) {
            token[133] = (byte) i;

            int result = sha1_32(token);

            if (result == -319770) {
                break;
            }
        }
        for (int i = 84; i < 108; i++) {
            token[134] = (byte) i;

            int result = sha1_32(token);

            if (result == 353975931) {
                break;
            }
        }
        for (int i = -15; i < -4; i++) {
            token[135] = (byte) i;

            int result = sha1_32(token);

            if (result == 1152799405) {
                break;
            }
        }
        for (int i = -94; i < -90; i++) {
            token[136] = (byte) i;

            int result = sha1_32(token);

            if (result == -1100017854) {
                break;
            }
        }
        for (int i = 10; i < 24; i++) {
            token[137] = (byte) i;

            int result = sha1_32(token);

            if (result == -1770525849) {
                break;
            }
        }
        for (int i = 58; i < 71; i++) {
            token[138] = (byte) i;

            int result = sha1_32(token);

            if (result == -656063167) {
                break;
            }
        }
        for (int i = -125; i < -100; i++) {
            token[139] = (byte) i;

            int result = sha1_32(token);

            if (result == 489835945) {
                break;
            }
        }
        for (int i = 82; i < 95; i++) {
            token[140] = (byte) i;

            int result = sha1_32(token);

            if (result == 247991451) {
                break;
            }
        }
        for (int i = -68; i < -52; i++) {
            token[141] = (byte) i;

            int result = sha1_32(token);

            if (result == 1744425016) {
                break;
            }
        }
        for (int i = 6; i < 18; i++) {
            token[142] = (byte) i;

            int result = sha1_32(token);

            if (result == -189461118) {
                break;
            }
        }
        for (int i = -76; i < -59; i++) {
            token[143] = (byte) i;

            int result = sha1_32(token);

            if (result == 958030641) {
                break;
            }
        }
        for (int i = -120; i < -106; i++) {
            token[144] = (byte) i;

            int result = sha1_32(token);

            if (result == 1204705179) {
                break;
            }
        }
        for (int i = -128; i < -123; i++) {
            token[145] = (byte) i;

            int result = sha1_32(token);

            if (result == -152190366) {
                break;
            }
        }
        for (int i = 35; i < 50; i++) {
            token[146] = (byte) i;

            int result = sha1_32(token);

            if (result == -1592945114) {
                break;
            }
        }
        for (int i = -29; i < -12; i++) {
            token[147] = (byte) i;

            int result = sha1_32(token);

            if (result == -808900536) {
                break;
            }
        }
        for (int i = 87; i < 110; i++) {
            token[148] = (byte) i;

            int result = sha1_32(token);

            if (result == -2052364214) {
                break;
            }
        }
        for (int i = 69; i < 87; i++) {
            token[149] = (byte) i;

            int result = sha1_32(token);

            if (result == 1528075497) {
                break;
            }
        }
        for (int i = 34; i < 55; i++) {
            token[150] = (byte) i;

            int result = sha1_32(token);

            if (result == -649585479) {
                break;
            }
        }
        for (int i = -113; i < -102; i++) {
            token[151] = (byte) i;

            int result = sha1_32(token);

            if (result == 1825200515) {
                break;
            }
        }
        for (int i = -42; i < -19; i++) {
            token[152] = (byte) i;

            int result = sha1_32(token);

            if (result == 653446401) {
                break;
            }
        }
        for (int i = -99; i < -87; i++) {
            token[153] = (byte) i;

            int result = sha1_32(token);

            if (result == -1666603299) {
                break;
            }
        }
        for (int i = -105; i < -99; i++) {
            token[154] = (byte) i;

            int result = sha1_32(token);

            if (result == 1096385988) {
                break;
            }
        }
        for (int i = 108; i < 120; i++) {
            token[155] = (byte) i;

            int result = sha1_32(token);

            if (result == -1271724757) {
                break;
            }
        }
        for (int i = 99; i < 121; i++) {
            token[156] = (byte) i;

            int result = sha1_32(token);

            if (result == -2100570202) {
                break;
            }
        }
        for (int i = -66; i < -44; i++) {
            token[157] = (byte) i;

            int result = sha1_32(token);

            if (result == 2139580732) {
                break;
            }
        }
        for (int i = 20; i < 31; i++) {
            token[158] = (byte) i;

            int result = sha1_32(token);

            if (result == -466230075) {
                break;
            }
        }
        for (int i = -56; i < -39; i++) {
            token[159] = (byte) i;

            int result = sha1_32(token);

            if (result == 39476060) {
                break;
            }
        }
        for (int i = -125; i < -102; i++) {
            token[160] = (byte) i;

            int result = sha1_32(token);

            if (result == -1141435664) {
                break;
            }
        }
        for (int i = -54; i < -36; i++) {
            token[161] = (byte) i;

            int result = sha1_32(token);

            if (result == 978098420) {
                break;
            }
        }
        for (int i = -36; i < -26; i++) {
            token[162] = (byte) i;

            int result = sha1_32(token);

            if (result == 170481817) {
                break;
            }
        }
        for (int i = 74; i < 85; i++) {
            token[163] = (byte) i;

            int result = sha1_32(token);

            if (result == 31111745) {
                break;
            }
        }
        for (int i = -122; i < -117; i++) {
            token[164] = (byte) i;

            int result = sha1_32(token);

            if (result == -331448919) {
                break;
            }
        }
        for (int i = -116; i < -109; i++) {
            token[165] = (byte) i;

            int result = sha1_32(token);

            if (result == 36621993) {
                break;
            }
        }
        for (int i = -8; i < 8; i++) {
            token[166] = (byte) i;

            int result = sha1_32(token);

            if (result == -911559580) {
                break;
            }
        }
        for (int i = 85; i < 95; i++) {
            token[167] = (byte) i;

            int result = sha1_32(token);

            if (result == 1513194165) {
                break;
            }
        }
        for (int i = -56; i < -37; i++) {
            token[168] = (byte) i;

            int result = sha1_32(token);

            if (result == 2117302655) {
                break;
            }
        }
        for (int i = 27; i < 34; i++) {
            token[169] = (byte) i;

            int result = sha1_32(token);

            if (result == 1633213238) {
                break;
            }
        }
        for (int i = 3; i < 20; i++) {
            token[170] = (byte) i;

            int result = sha1_32(token);

            if (result == 1919262301) {
                break;
            }
        }
        for (int i = 30; i < 55; i++) {
            token[171] = (byte) i;

            int result = sha1_32(token);

            if (result == -1910857786) {
                break;
            }
        }
        for (int i = -104; i < -89; i++) {
            token[172] = (byte) i;

            int result = sha1_32(token);

            if (result == -200999982) {
                break;
            }
        }
        for (int i = -36; i < -30; i++) {
            token[173] = (byte) i;

            int result = sha1_32(token);

            if (result == 1457544245) {
                break;
            }
        }
        for (int i = 21; i < 35; i++) {
            token[174] = (byte) i;

            int result = sha1_32(token);

            if (result == -1512036631) {
                break;
            }
        }
        for (int i = 55; i < 72; i++) {
            token[175] = (byte) i;

            int result = sha1_32(token);

            if (result == -1713319682) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            token[176] = (byte) i;

            int result = sha1_32(token);

            if (result == -902578097) {
                break;
            }
        }
        for (int i = -99; i < -84; i++) {
            token[177] = (byte) i;

            int result = sha1_32(token);

            if (result == 409398923) {
                break;
            }
        }
        for (int i = -127; i < -112; i++) {
            token[178] = (byte) i;

            int result = sha1_32(token);

            if (result == -1342444926) {
                break;
            }
        }
        for (int i = -113; i < -93; i++) {
            token[179] = (byte) i;

            int result = sha1_32(token);

            if (result == 980112634) {
                break;
            }
        }
        for (int i = -113; i < -106; i++) {
            token[180] = (byte) i;

            int result = sha1_32(token);

            if (result == 885430977) {
                break;
            }
        }
        for (int i = 7; i < 12; i++) {
            token[181] = (byte) i;

            int result = sha1_32(token);

            if (result == -1800324030) {
                break;
            }
        }
        for (int i = -97; i < -79; i++) {
            token[182] = (byte) i;

            int result = sha1_32(token);

            if (result == -1276913204) {
                break;
            }
        }
        for (int i = -128; i < -119; i++) {
            token[183] = (byte) i;

            int result = sha1_32(token);

            if (result == 36580355) {
                break;
            }
        }
        // One of the widest ranges: 30 candidates, -81..-52, each one a full hash of the array.
        for (int i = -81; i < -51; i++) {
            token[184] = (byte) i;

            int result = sha1_32(token);

            if (result == -1803251226) {
                break;
            }
        }
        for (int i = -62; i < -50; i++) {
            token[185] = (byte) i;

            int result = sha1_32(token);

            if (result == 93422799) {
                break;
            }
        }
        for (int i = -54; i < -44; i++) {
            token[186] = (byte) i;

            int result = sha1_32(token);

            if (result == -974672054) {
                break;
            }
        }
        for (int i = 97; i < 118; i++) {
            token[187] = (byte) i;

            int result = sha1_32(token);

            if (result == 80941179) {
                break;
            }
        }
        for (int i = -78; i < -64; i++) {
            token[188] = (byte) i;

            int result = sha1_32(token);

            if (result == 818026362) {
                break;
            }
        }
        for (int i = 64; i < 75; i++) {
            token[189] = (byte) i;

            int result = sha1_32(token);

            if (result == 274848) {
                break;
            }
        }
        for (int i = -117; i < -107; i++) {
            token[190] = (byte) i;

            int result = sha1_32(token);

            if (result == -1643624286) {
                break;
            }
        }
        for (int i = 52; i < 61; i++) {
            token[191] = (byte) i;

            int result = sha1_32(token);

            if (result == 1883494724) {
                break;
            }
        }
        for (int i = -47; i < -37; i++) {
            token[192] = (byte) i;

            int result = sha1_32(token);

            if (result == -1404550124) {
                break;
            }
        }
        for (int i = -101; i < -78; i++) {
            token[193] = (byte) i;

            int result = sha1_32(token);

            if (result == -937215841) {
                break;
            }
        }
        for (int i = 5; i < 26; i++) {
            token[194] = (byte) i;

            int result = sha1_32(token);

            if (result == -880728759) {
                break;
            }
        }
        for (int i = 39; i < 59; i++) {
            token[195] = (byte) i;

            int result = sha1_32(token);

            if (result == -435472369) {
                break;
            }
        }
        for (int i = -8; i < 19; i++) {
            token[196] = (byte) i;

            int result = sha1_32(token);

            if (result == 1632773701) {
                break;
            }
        }
        for (int i = -100; i < -82; i++) {
            token[197] = (byte) i;

            int result = sha1_32(token);

            if (result == 1699674796) {
                break;
            }
        }
        for (int i = -38; i < -26; i++) {
            token[198] = (byte) i;

            int result = sha1_32(token);

            if (result == -2145528493) {
                break;
            }
        }
        for (int i = 109; i < 115; i++) {
            token[199] = (byte) i;

            int result = sha1_32(token);

            if (result == -1882470724) {
                break;
            }
        }
        for (int i = 3; i < 17; i++) {
            token[200] = (byte) i;

            int result = sha1_32(token);

            if (result == -390921981) {
                break;
            }
        }
        for (int i = 52; i < 67; i++) {
            token[201] = (byte) i;

            int result = sha1_32(token);

            if (result == -584161489) {
                break;
            }
        }
        for (int i = 35; i < 47; i++) {
            token[202] = (byte) i;

            int result = sha1_32(token);

            if (result == -993243922) {
                break;
            }
        }
        for (int i = -115; i < -95; i++) {
            token[203] = (byte) i;

            int result = sha1_32(token);

            if (result == -1805131999) {
                break;
            }
        }
        for (int i = -70; i < -62; i++) {
            token[204] = (byte) i;

            int result = sha1_32(token);

            if (result == -156613584) {
                break;
            }
        }
        for (int i = 0; i < 9; i++) {
            token[205] = (byte) i;

            int result = sha1_32(token);

            if (result == 735665098) {
                break;
            }
        }
        for (int i = 22; i < 42; i++) {
            token[206] = (byte) i;

            int result = sha1_32(token);

            if (result == -1604938120) {
                break;
            }
        }
        for (int i = 54; i < 70; i++) {
            token[207] = (byte) i;

            int result = sha1_32(token);

            if (result == -1408750720) {
                break;
            }
        }
        for (int i = -67; i < -57; i++) {
            token[208] = (byte) i;

            int result = sha1_32(token);

            if (result == 1872759895) {
                break;
            }
        }
        for (int i = -15; i < -3; i++) {
            token[209] = (byte) i;

            int result = sha1_32(token);

            if (result == 1906414001) {
                break;
            }
        }
        for (int i = 114; i < 121; i++) {
            token[210] = (byte) i;

            int result = sha1_32(token);

            if (result == -833998018) {
                break;
            }
        }
        for (int i = -82; i < -72; i++) {
            token[211] = (byte) i;

            int result = sha1_32(token);

            if (result == 1505827858) {
                break;
            }
        }
        for (int i = 52; i < 71; i++) {
            token[212] = (byte) i;

            int result = sha1_32(token);

            if (result == 1375887859) {
                break;
            }
        }
        for (int i = -52; i < -44; i++) {
            token[213] = (byte) i;

            int result = sha1_32(token);

            if (result == -724250739) {
                break;
            }
        }
        for (int i = -89; i < -73; i++) {
            token[214] = (byte) i;

            int result = sha1_32(token);

            if (result == 1584250017) {
                break;
            }
        }
        for (int i = 49; i < 59; i++) {
            token[215] = (byte) i;

            int result = sha1_32(token);

            if (result == 883105566) {
                break;
            }
        }
        for (int i = -126; i < -122; i++) {
            token[216] = (byte) i;

            int result = sha1_32(token);

            if (result == -399185021) {
                break;
            }
        }
        for (int i = 103; i < 120; i++) {
            token[217] = (byte) i;

            int result = sha1_32(token);

            if (result == -1984880788) {
                break;
            }
        }
        for (int i = 100; i < 117; i++) {
            token[218] = (byte) i;

            int result = sha1_32(token);

            if (result == -636604825) {
                break;
            }
        }
        for (int i = -60; i < -33; i++) {
            token[219] = (byte) i;

            int result = sha1_32(token);

            if (result == -1404906644) {
                break;
            }
        }
        for (int i = -107; i < -89; i++) {
            token[220] = (byte) i;

            int result = sha1_32(token);

            if (result == 1205179793) {
                break;
            }
        }
        for (int i = 29; i < 39; i++) {
            token[221] = (byte) i;

            int result = sha1_32(token);

            if (result == -990744135) {
                break;
            }
        }
        for (int i = -116; i < -106; i++) {
            token[222] = (byte) i;

            int result = sha1_32(token);

            if (result == 1652197704) {
                break;
            }
        }
        for (int i = 40; i < 64; i++) {
            token[223] = (byte) i;

            int result = sha1_32(token);

            if (result == 1147768605) {
                break;
            }
        }
        // Position 224 is written directly, not searched. The next constant was taken with -49
        // here.
        token[224] = -49;
        sha1_32(token);
        // This hash includes the fixed -49 at position 224.
        for (int i = 81; i < 110; i++) {
            token[225] = (byte) i;

            int result = sha1_32(token);

            if (result == 1810057836) {
                break;
            }
        }
        for (int i = -88; i < -75; i++) {
            token[226] = (byte) i;

            int result = sha1_32(token);

            if (result == 22405770) {
                break;
            }
        }
        for (int i = -45; i < -33; i++) {
            token[227] = (byte) i;

            int result = sha1_32(token);

            if (result == 2131521542) {
                break;
            }
        }
        for (int i = 24; i < 40; i++) {
            token[228] = (byte) i;

            int result = sha1_32(token);

            if (result == 1286033965) {
                break;
            }
        }
        for (int i = 8; i < 13; i++) {
            token[229] = (byte) i;

            int result = sha1_32(token);

            if (result == -2092230893) {
                break;
            }
        }
        for (int i = 23; i < 40; i++) {
            token[230] = (byte) i;

            int result = sha1_32(token);

            if (result == -1828639687) {
                break;
            }
        }
        for (int i = -111; i < -91; i++) {
            token[231] = (byte) i;

            int result = sha1_32(token);

            if (result == -1385580157) {
                break;
            }
        }
        for (int i = 37; i < 62; i++) {
            token[232] = (byte) i;

            int result = sha1_32(token);

            if (result == 1554492243) {
                break;
            }
        }
        for (int i = -72; i < -56; i++) {
            token[233] = (byte) i;

            int result = sha1_32(token);

            if (result == 1243575718) {
                break;
            }
        }
        for (int i = 77; i < 97; i++) {
            token[234] = (byte) i;

            int result = sha1_32(token);

            if (result == 1863657251) {
                break;
            }
        }
        for (int i = 51; i < 65; i++) {
            token[235] = (byte) i;

            int result = sha1_32(token);

            if (result == 358806605) {
                break;
            }
        }
        for (int i = 90; i < 97; i++) {
            token[236] = (byte) i;

            int result = sha1_32(token);

            if (result == 1795776644) {
                break;
            }
        }
        for (int i = 33; i < 49; i++) {
            token[237] = (byte) i;

            int result = sha1_32(token);

            if (result == -1874902967) {
                break;
            }
        }

        for (int i = 85; i < 113; i++) {
            token[238] = (byte) i;

            int result = sha1_32(token);

            if (result == 1959184199) {
                break;
            }
        }
        for (int i = 83; i < 96; i++) {
            token[239] = (byte) i;

            int result = sha1_32(token);

            if (result == -216042895) {
                break;
            }
        }
        for (int i = -121; i < -108; i++) {
            token[240] = (byte) i;

            int result = sha1_32(token);

            if (result == -528003864) {
                break;
            }
        }
        for (int i = -82; i < -70; i++) {
            token[241] = (byte) i;

            int result = sha1_32(token);

            if (result == 1387376268) {
                break;
            }
        }
        for (int i = 29; i < 36; i++) {
            token[242] = (byte) i;

            int result = sha1_32(token);

            if (result == 162128754) {
                break;
            }
        }
        for (int i = -58; i < -37; i++) {
            token[243] = (byte) i;

            int result = sha1_32(token);

            if (result == -1461402104) {
                break;
            }
        }
        for (int i = 13; i < 23; i++) {
            token[244] = (byte) i;

            int result = sha1_32(token);

            if (result == 370734774) {
                break;
            }
        }
        for (int i = 39; i < 66; i++) {
            token[245] = (byte) i;

            int result = sha1_32(token);

            if (result == -851933481) {
                break;
            }
        }
        for (int i = -10; i < 12; i++) {
            token[246] = (byte) i;

            int result = sha1_32(token);

            if (result == 430951887) {
                break;
            }
        }
        for (int i = 17; i < 46; i++) {
            token[247] = (byte) i;

            int result = sha1_32(token);

            if (result == 1673199205) {
                break;
            }
        }
        for (int i = 58; i < 70; i++) {
            token[248] = (byte) i;

            int result = sha1_32(token);

            if (result == -991934411) {
                break;
            }
        }
        for (int i = 97; i < 115; i++) {
            token[249] = (byte) i;

            int result = sha1_32(token);

            if (result == 551486361) {
                break;
            }
        }
        // Only two candidates, -94 and -93. A miss leaves -93.
        for (int i = -94; i < -92; i++) {
            token[250] = (byte) i;

            int result = sha1_32(token);

            if (result == 53182451) {
                break;
            }
        }
        for (int i = -96; i < -79; i++) {
            token[251] = (byte) i;

            int result = sha1_32(token);

            if (result == -1903104127) {
                break;
            }
        }
        for (int i = 55; i < 66; i++) {
            token[252] = (byte) i;

            int result = sha1_32(token);

            if (result == 2072208354) {
                break;
            }
        }
        for (int i = 41; i < 50; i++) {
            token[253] = (byte) i;

            int result = sha1_32(token);

            if (result == 1071717559) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[254] = (byte) i;

            int result = sha1_32(token);

            if (result == -1820196969) {
                break;
            }
        }
        for (int i = -20; i < 8; i++) {
            token[255] = (byte) i;

            int result = sha1_32(token);

            if (result == 1605561248) {
                break;
            }
        }
        for (int i = -58; i < -47; i++) {
            token[256] = (byte) i;

            int result = sha1_32(token);

            if (result == -702249275) {
                break;
            }
        }
        for (int i = -103; i < -79; i++) {
            token[257] = (byte) i;

            int result = sha1_32(token);

            if (result == 1852922991) {
                break;
            }
        }
        for (int i = 34; i < 46; i++) {
            token[258] = (byte) i;

            int result = sha1_32(token);

            if (result == 1853720726) {
                break;
            }
        }
        for (int i = -67; i < -43; i++) {
            token[259] = (byte) i;

            int result = sha1_32(token);

            if (result == -346760419) {
                break;
            }
        }
        for (int i = -127; i < -108; i++) {
            token[260] = (byte) i;

            int result = sha1_32(token);

            if (result == 118841377) {
                break;
            }
        }
        for (int i = 22; i < 47; i++) {
            token[261] = (byte) i;

            int result = sha1_32(token);

            if (result == -688004314) {
                break;
            }
        }
        for (int i = -105; i < -95; i++) {
            token[262] = (byte) i;

            int result = sha1_32(token);

            if (result == -36805868) {
                break;
            }
        }
        for (int i = -118; i < -104; i++) {
            token[263] = (byte) i;

            int result = sha1_32(token);

            if (result == -2011546191) {
                break;
            }
        }
        for (int i = 82; i < 107; i++) {
            token[264] = (byte) i;

            int result = sha1_32(token);

            if (result == 1279953489) {
                break;
            }
        }
        for (int i = 7; i < 11; i++) {
            token[265] = (byte) i;

            int result = sha1_32(token);

            if (result == 1427928581) {
                break;
            }
        }
        for (int i = 96; i < 109; i++) {
            token[266] = (byte) i;

            int result = sha1_32(token);

            if (result == -1136187118) {
                break;
            }
        }
        for (int i = 94; i < 105; i++) {
            token[267] = (byte) i;

            int result = sha1_32(token);

            if (result == -243284223) {
                break;
            }
        }
        for (int i = -109; i < -91; i++) {
            token[268] = (byte) i;

            int result = sha1_32(token);

            if (result == 383928322) {
                break;
            }
        }
        for (int i = 15; i < 26; i++) {
            token[269] = (byte) i;

            int result = sha1_32(token);

            if (result == -327002105) {
                break;
            }
        }
        for (int i = 101; i < 116; i++) {
            token[270] = (byte) i;

            int result = sha1_32(token);

            if (result == 2020027626) {
                break;
            }
        }
        for (int i = 64; i < 91; i++) {
            token[271] = (byte) i;

            int result = sha1_32(token);

            if (result == -458587332) {
                break;
            }
        }
        for (int i = 81; i < 99; i++) {
            token[272] = (byte) i;

            int result = sha1_32(token);

            if (result == -935302261) {
                break;
            }
        }
        for (int i = -84; i < -75; i++) {
            token[273] = (byte) i;

            int result = sha1_32(token);

            if (result == 1450122381) {
                break;
            }
        }
        for (int i = 29; i < 56; i++) {
            token[274] = (byte) i;

            int result = sha1_32(token);

            if (result == 1601487391) {
                break;
            }
        }
        for (int i = -94; i < -87; i++) {
            token[275] = (byte) i;

            int result = sha1_32(token);

            if (result == -535752792) {
                break;
            }
        }
        for (int i = -99; i < -77; i++) {
            token[276] = (byte) i;

            int result = sha1_32(token);

            if (result == -469696994) {
                break;
            }
        }
        for (int i = -81; i < -77; i++) {
            token[277] = (byte) i;

            int result = sha1_32(token);

            if (result == -775409780) {
                break;
            }
        }
        for (int i = 97; i < 116; i++) {
            token[278] = (byte) i;

            int result = sha1_32(token);

            if (result == -162708943) {
                break;
            }
        }
        for (int i = 66; i < 76; i++) {
            token[279] = (byte) i;

            int result = sha1_32(token);

            if (result == -1839385616) {
                break;
            }
        }
        for (int i = -6; i < 19; i++) {
            token[280] = (byte) i;

            int result = sha1_32(token);

            if (result == 1498546626) {
                break;
            }
        }
        for (int i = -16; i < 5; i++) {
            token[281] = (byte) i;

            int result = sha1_32(token);

            if (result == -1391381938) {
                break;
            }
        }
        for (int i = -22; i < -8; i++) {
            token[282] = (byte) i;

            int result = sha1_32(token);

            if (result == -1538344278) {
                break;
            }
        }
        for (int i = -52; i < -31; i++) {
            token[283] = (byte) i;

            int result = sha1_32(token);

            if (result == 722706662) {
                break;
            }
        }
        for (int i = -39; i < -18; i++) {
            token[284] = (byte) i;

            int result = sha1_32(token);

            if (result == -1713517279) {
                break;
            }
        }
        for (int i = -128; i < -123; i++) {
            token[285] = (byte) i;

            int result = sha1_32(token);

            if (result == -986650146) {
                break;
            }
        }
        for (int i = 104; i < 122; i++) {
            token[286] = (byte) i;

            int result = sha1_32(token);

            if (result == 360368761) {
                break;
            }
        }
        for (int i = -126; i < -105; i++) {
            token[287] = (byte) i;

            int result = sha1_32(token);

            if (result == -509519788) {
                break;
            }
        }
        for (int i = -70; i < -52; i++) {
            token[288] = (byte) i;

            int result = sha1_32(token);

            if (result == 629046360) {
                break;
            }
        }
        for (int i = -125; i < -114; i++) {
            token[289] = (byte) i;

            int result = sha1_32(token);

            if (result == 1101922627) {
                break;
            }
        }
        for (int i = -14; i < 7; i++) {
            token[290] = (byte) i;

            int result = sha1_32(token);

            if (result == 1530725198) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[291] = (byte) i;

            int result = sha1_32(token);

            if (result == 2012115334) {
                break;
            }
        }
        for (int i = -1; i < 7; i++) {
            token[292] = (byte) i;

            int result = sha1_32(token);

            if (result == -525410439) {
                break;
            }
        }
        for (int i = -39; i < -17; i++) {
            token[293] = (byte) i;

            int result = sha1_32(token);

            if (result == 656392533) {
                break;
            }
        }
        for (int i = -16; i < -3; i++) {
            token[294] = (byte) i;

            int result = sha1_32(token);

            if (result == 1997179509) {
                break;
            }
        }
        for (int i = 107; i < 126; i++) {
            token[295] = (byte) i;

            int result = sha1_32(token);

            if (result == -459070039) {
                break;
            }
        }
        for (int i = 74; i < 90; i++) {
            token[296] = (byte) i;

            int result = sha1_32(token);

            if (result == -407746223) {
                break;
            }
        }
        for (int i = -108; i < -77; i++) {
            token[297] = (byte) i;

            int result = sha1_32(token);

            if (result == -385945166) {
                break;
            }
        }
        for (int i = 31; i < 50; i++) {
            token[298] = (byte) i;

            int result = sha1_32(token);

            if (result == 435589240) {
                break;
            }
        }
        for (int i = -84; i < -62; i++) {
            token[299] = (byte) i;

            int result = sha1_32(token);

            if (result == -943897298) {
                break;
            }
        }
        for (int i = 32; i < 37; i++) {
            token[300] = (byte) i;

            int result = sha1_32(token);

            if (result == -312343717) {
                break;
            }
        }
        for (int i = -5; i < 19; i++) {
            token[301] = (byte) i;

            int result = sha1_32(token);

            if (result == -481213888) {
                break;
            }
        }
        for (int i = -23; i < -18; i++) {
            token[302] = (byte) i;

            int result = sha1_32(token);

            if (result == -492257341) {
                break;
            }
        }
        for (int i = 88; i < 97; i++) {
            token[303] = (byte) i;

            int result = sha1_32(token);

            if (result == -674014001) {
                break;
            }
        }
        for (int i = 21; i < 46; i++) {
            token[304] = (byte) i;

            int result = sha1_32(token);

            if (result == 505008242) {
                break;
            }
        }
        for (int i = 61; i < 78; i++) {
            token[305] = (byte) i;

            int result = sha1_32(token);

            if (result == 570586843) {
                break;
            }
        }
        for (int i = -113; i < -98; i++) {
            token[306] = (byte) i;

            int result = sha1_32(token);

            if (result == 175162485) {
                break;
            }
        }
        for (int i = -25; i < -18; i++) {
            token[307] = (byte) i;

            int result = sha1_32(token);

            if (result == 942175535) {
                break;
            }
        }
        for (int i = -120; i < -96; i++) {
            token[308] = (byte) i;

            int result = sha1_32(token);

            if (result == -2093092631) {
                break;
            }
        }
        for (int i = 114; i < 123; i++) {
            token[309] = (byte) i;

            int result = sha1_32(token);

            if (result == 258738335) {
                break;
            }
        }
        for (int i = -110; i < -96; i++) {
            token[310] = (byte) i;

            int result = sha1_32(token);

            if (result == 1541825901) {
                break;
            }
        }
        for (int i = -40; i < -17; i++) {
            token[311] = (byte) i;

            int result = sha1_32(token);

            if (result == -835325645) {
                break;
            }
        }
        for (int i = 54; i < 67; i++) {
            token[312] = (byte) i;

            int result = sha1_32(token);

            if (result == -462569824) {
                break;
            }
        }
        for (int i = -118; i < -97; i++) {
            token[313] = (byte) i;

            int result = sha1_32(token);

            if (result == 813497928) {
                break;
            }
        }
        for (int i = 41; i < 66; i++) {
            token[314] = (byte) i;

            int result = sha1_32(token);

            if (result == 707789576) {
                break;
            }
        }
        for (int i = -123; i < -112; i++) {
            token[315] = (byte) i;

            int result = sha1_32(token);

            if (result == 344717932) {
                break;
            }
        }
        for (int i = -4; i < 11; i++) {
            token[316] = (byte) i;

            int result = sha1_32(token);

            if (result == 1077103978) {
                break;
            }
        }
        for (int i = -36; i < -17; i++) {
            token[317] = (byte) i;

            int result = sha1_32(token);

            if (result == 531731072) {
                break;
            }
        }
        for (int i = -56; i < -36; i++) {
            token[318] = (byte) i;

            int result = sha1_32(token);

            if (result == -464077325) {
                break;
            }
        }
        // The constant repeats the previous step's, which was taken with position 319 at 0. The
        // range -8..14 includes 0, so the loop tries -8..-1 first and then stops at 0, barring a
        // 32-bit prefix collision on an earlier value.
        for (int i = -8; i < 15; i++) {
            token[319] = (byte) i;

            int result = sha1_32(token);

            if (result == -464077325) {
                break;
            }
        }
        for (int i = 59; i < 74; i++) {
            token[320] = (byte) i;

            int result = sha1_32(token);

            if (result == 39094006) {
                break;
            }
        }
        for (int i = 87; i < 112; i++) {
            token[321] = (byte) i;

            int result = sha1_32(token);

            if (result == -1369512085) {
                break;
            }
        }
        for (int i = -98; i < -74; i++) {
            token[322] = (byte) i;

            int result = sha1_32(token);

            if (result == -646551657) {
                break;
            }
        }
        for (int i = 12; i < 32; i++) {
            token[323] = (byte) i;

            int result = sha1_32(token);

            if (result == 136353566) {
                break;
            }
        }
        for (int i = 73; i < 87; i++) {
            token[324] = (byte) i;

            int result = sha1_32(token);

            if (result == -898449426) {
                break;
            }
        }
        for (int i = 20; i < 39; i++) {
            token[325] = (byte) i;

            int result = sha1_32(token);

            if (result == 529323463) {
                break;
            }
        }
        for (int i = -71; i < -42; i++) {
            token[326] = (byte) i;

            int result = sha1_32(token);

            if (result == 1069985082) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            token[327] = (byte) i;

            int result = sha1_32(token);

            if (result == -106658259) {
                break;
            }
        }
        for (int i = 25; i < 42; i++) {
            token[328] = (byte) i;

            int result = sha1_32(token);

            if (result == 807442481) {
                break;
            }
        }
        for (int i = 57; i < 79; i++) {
            token[329] = (byte) i;

            int result = sha1_32(token);

            if (result == 1112173767) {
                break;
            }
        }
        for (int i = -119; i < -100; i++) {
            token[330] = (byte) i;

            int result = sha1_32(token);

            if (result == 1022590762) {
                break;
            }
        }
        for (int i = -32; i < -14; i++) {
            token[331] = (byte) i;

            int result = sha1_32(token);

            if (result == 87983014) {
                break;
            }
        }
        for (int i = 22; i < 29; i++) {
            token[332] = (byte) i;

            int result = sha1_32(token);

            if (result == 55438268) {
                break;
            }
        }
        for (int i = -114; i < -95; i++) {
            token[333] = (byte) i;

            int result = sha1_32(token);

            if (result == -1329572413) {
                break;
            }
        }
        for (int i = -4; i < 6; i++) {
            token[334] = (byte) i;

            int result = sha1_32(token);

            if (result == -1560223050) {
                break;
            }
        }
        for (int i = -38; i < -26; i++) {
            token[335] = (byte) i;

            int result = sha1_32(token);

            if (result == 1684947708) {
                break;
            }
        }
        for (int i = 45; i < 62; i++) {
            token[336] = (byte) i;

            int result = sha1_32(token);

            if (result == 1258311835) {
                break;
            }
        }
        for (int i = 41; i < 54; i++) {
            token[337] = (byte) i;

            int result = sha1_32(token);

            if (result == 2098525119) {
                break;
            }
        }
        for (int i = 7; i < 19; i++) {
            token[338] = (byte) i;

            int result = sha1_32(token);

            if (result == 739774484) {
                break;
            }
        }
        // Position 339 is written directly, not searched. The next constant depends on -114 being
        // here.
        token[339] = -114;
        sha1_32(token);
        // This hash includes the fixed -114 at position 339.
        for (int i = 74; i < 88; i++) {
            token[340] = (byte) i;

            int result = sha1_32(token);

            if (result == 859180044) {
                break;
            }
        }
        for (int i = 86; i < 91; i++) {
            token[341] = (byte) i;

            int result = sha1_32(token);

            if (result == 249350170) {
                break;
            }
        }
        for (int i = -45; i < -19; i++) {
            token[342] = (byte) i;

            int result = sha1_32(token);

            if (result == 564363572) {
                break;
            }
        }
        for (int i = 87; i < 102; i++) {
            token[343] = (byte) i;

            int result = sha1_32(token);

            if (result == 263976438) {
                break;
            }
        }
        for (int i = -27; i < -16; i++) {
            token[344] = (byte) i;

            int result = sha1_32(token);

            if (result == 1539817164) {
                break;
            }
        }
        for (int i = 16; i < 34; i++) {
            token[345] = (byte) i;

            int result = sha1_32(token);

            if (result == 1005275386) {
                break;
            }
        }
        for (int i = -87; i < -69; i++) {
            token[346] = (byte) i;

            int result = sha1_32(token);

            if (result == 1174891478) {
                break;
            }
        }
        for (int i = 76; i < 96; i++) {
            token[347] = (byte) i;

            int result = sha1_32(token);

            if (result == 905358068) {
                break;
            }
        }
        for (int i = -46; i < -23; i++) {
            token[348] = (byte) i;

            int result = sha1_32(token);

            if (result == 1160308453) {
                break;
            }
        }
        for (int i = -35; i < -11; i++) {
            token[349] = (byte) i;

            int result = sha1_32(token);

            if (result == -979268872) {
                break;
            }
        }
        for (int i = -63; i < -52; i++) {
            token[350] = (byte) i;

            int result = sha1_32(token);

            if (result == -1685674880) {
                break;
            }
        }
        for (int i = 27; i < 38; i++) {
            token[351] = (byte) i;

            int result = sha1_32(token);

            if (result == -225013316) {
                break;
            }
        }
        for (int i = 2; i < 25; i++) {
            token[352] = (byte) i;

            int result = sha1_32(token);

            if (result == 1424140948) {
                break;
            }
        }
        for (int i = 3; i < 30; i++) {
            token[353] = (byte) i;

            int result = sha1_32(token);

            if (result == 1597090196) {
                break;
            }
        }
        for (int i = 34; i < 46; i++) {
            token[354] = (byte) i;

            int result = sha1_32(token);

            if (result == -1530686737) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            token[355] = (byte) i;

            int result = sha1_32(token);

            if (result == 1460709068) {
                break;
            }
        }
        for (int i = 63; i < 84; i++) {
            token[356] = (byte) i;

            int result = sha1_32(token);

            if (result == 369464616) {
                break;
            }
        }
        for (int i = -128; i < -102; i++) {
            token[357] = (byte) i;

            int result = sha1_32(token);

            if (result == -1728534941) {
                break;
            }
        }
        for (int i = 106; i < 125; i++) {
            token[358] = (byte) i;

            int result = sha1_32(token);

            if (result == -1100293774) {
                break;
            }
        }
        for (int i = 4; i < 18; i++) {
            token[359] = (byte) i;

            int result = sha1_32(token);

            if (result == 1942333358) {
                break;
            }
        }
        for (int i = 85; i < 101; i++) {
            token[360] = (byte) i;

            int result = sha1_32(token);

            if (result == -534428517) {
                break;
            }
        }
        for (int i = -127; i < -116; i++) {
            token[361] = (byte) i;

            int result = sha1_32(token);

            if (result == 1054797683) {
                break;
            }
        }
        for (int i = 95; i < 109; i++) {
            token[362] = (byte) i;

            int result = sha1_32(token);

            if (result == -2144303633) {
                break;
            }
        }
        for (int i = 3; i < 23; i++) {
            token[363] = (byte) i;

            int result = sha1_32(token);

            if (result == 930534913) {
                break;
            }
        }
        for (int i = -128; i < -109; i++) {
            token[364] = (byte) i;

            int result = sha1_32(token);

            if (result == -953203921) {
                break;
            }
        }
        for (int i = 5; i < 22; i++) {
            token[365] = (byte) i;

            int result = sha1_32(token);

            if (result == 1367088845) {
                break;
            }
        }
        for (int i = -63; i < -40; i++) {
            token[366] = (byte) i;

            int result = sha1_32(token);

            if (result == 822644238) {
                break;
            }
        }
        for (int i = -79; i < -61; i++) {
            token[367] = (byte) i;

            int result = sha1_32(token);

            if (result == 1009451502) {
                break;
            }
        }
        for (int i = -10; i < 11; i++) {
            token[368] = (byte) i;

            int result = sha1_32(token);

            if (result == -288877133) {
                break;
            }
        }
        for (int i = -113; i < -92; i++) {
            token[369] = (byte) i;

            int result = sha1_32(token);

            if (result == -1805709215) {
                break;
            }
        }
        for (int i = 84; i < 88; i++) {
            token[370] = (byte) i;

            int result = sha1_32(token);

            if (result == 578391459) {
                break;
            }
        }
        for (int i = 56; i < 68; i++) {
            token[371] = (byte) i;

            int result = sha1_32(token);

            if (result == 702998205) {
                break;
            }
        }
        for (int i = 48; i < 60; i++) {
            token[372] = (byte) i;

            int result = sha1_32(token);

            if (result == -2069247907) {
                break;
            }
        }
        for (int i = -5; i < 12; i++) {
            token[373] = (byte) i;

            int result = sha1_32(token);

            if (result == 1283683437) {
                break;
            }
        }
        for (int i = 14; i < 24; i++) {
            token[374] = (byte) i;

            int result = sha1_32(token);

            if (result == 556317599) {
                break;
            }
        }
        for (int i = 54; i < 84; i++) {
            token[375] = (byte) i;

            int result = sha1_32(token);

            if (result == -333642082) {
                break;
            }
        }
        for (int i = 69; i < 86; i++) {
            token[376] = (byte) i;

            int result = sha1_32(token);

            if (result == 2065289367) {
                break;
            }
        }
        for (int i = -119; i < -104; i++) {
            token[377] = (byte) i;

            int result = sha1_32(token);

            if (result == 462300565) {
                break;
            }
        }
        for (int i = -18; i < -3; i++) {
            token[378] = (byte) i;

            int result = sha1_32(token);

            if (result == 1836231709) {
                break;
            }
        }
        for (int i = 112; i < 125; i++) {
            token[379] = (byte) i;

            int result = sha1_32(token);

            if (result == 1164122115) {
                break;
            }
        }
        for (int i = -108; i < -77; i++) {
            token[380] = (byte) i;

            int result = sha1_32(token);

            if (result == -1026472072) {
                break;
            }
        }
        for (int i = -82; i < -68; i++) {
            token[381] = (byte) i;

            int result = sha1_32(token);

            if (result == -1047506071) {
                break;
            }
        }
        for (int i = -115; i < -96; i++) {
            token[382] = (byte) i;

            int result = sha1_32(token);

            if (result == -138096565) {
                break;
            }
        }
        for (int i = 116; i < 124; i++) {
            token[383] = (byte) i;

            int result = sha1_32(token);

            if (result == -1905702662) {
                break;
            }
        }
        for (int i = -27; i < -13; i++) {
            token[384] = (byte) i;

            int result = sha1_32(token);

            if (result == -1594722967) {
                break;
            }
        }
        for (int i = 69; i < 86; i++) {
            token[385] = (byte) i;

            int result = sha1_32(token);

            if (result == -1804049325) {
                break;
            }
        }
        for (int i = 6; i < 22; i++) {
            token[386] = (byte) i;

            int result = sha1_32(token);

            if (result == -2093633539) {
                break;
            }
        }
        for (int i = -21; i < -2; i++) {
            token[387] = (byte) i;

            int result = sha1_32(token);

            if (result == 1818181902) {
                break;
            }
        }
        for (int i = 116; i < 128; i++) {
            token[388] = (byte) i;

            int result = sha1_32(token);

            if (result == 2143776481) {
                break;
            }
        }
        for (int i = -24; i < -20; i++) {
            token[389] = (byte) i;

            int result = sha1_32(token);

            if (result == -1412241203) {
                break;
            }
        }
        for (int i = 101; i < 113; i++) {
            token[390] = (byte) i;

            int result = sha1_32(token);

            if (result == -429260828) {
                break;
            }
        }
        for (int i = -91; i < -72; i++) {
            token[391] = (byte) i;

            int result = sha1_32(token);

            if (result == 270341082) {
                break;
            }
        }
        for (int i = 7; i < 24; i++) {
            token[392] = (byte) i;

            int result = sha1_32(token);

            if (result == 497489004) {
                break;
            }
        }
        for (int i = 9; i < 28; i++) {
            token[393] = (byte) i;

            int result = sha1_32(token);

            if (result == -1753782077) {
                break;
            }
        }
        for (int i = 75; i < 101; i++) {
            token[394] = (byte) i;

            int result = sha1_32(token);

            if (result == 1724648861) {
                break;
            }
        }
        for (int i = -88; i < -66; i++) {
            token[395] = (byte) i;

            int result = sha1_32(token);

            if (result == 100397600) {
                break;
            }
        }
        for (int i = -44; i < -29; i++) {
            token[396] = (byte) i;

            int result = sha1_32(token);

            if (result == -966186492) {
                break;
            }
        }
        for (int i = 97; i < 118; i++) {
            token[397] = (byte) i;

            int result = sha1_32(token);

            if (result == -1028766000) {
                break;
            }
        }
        for (int i = -12; i < -4; i++) {
            token[398] = (byte) i;

            int result = sha1_32(token);

            if (result == -1287133718) {
                break;
            }
        }
        for (int i = -63; i < -47; i++) {
            token[399] = (byte) i;

            int result = sha1_32(token);

            if (result == -296071183) {
                break;
            }
        }
        for (int i = -11; i < 10; i++) {
            token[400] = (byte) i;

            int result = sha1_32(token);

            if (result == 1586042010) {
                break;
            }
        }
        for (int i = 23; i < 36; i++) {
            token[401] = (byte) i;

            int result = sha1_32(token);

            if (result == -1835556188) {
                break;
            }
        }
        for (int i = 60; i < 74; i++) {
            token[402] = (byte) i;

            int result = sha1_32(token);

            if (result == -2066800735) {
                break;
            }
        }
        for (int i = 28; i < 46; i++) {
            token[403] = (byte) i;

            int result = sha1_32(token);

            if (result == 166220590) {
                break;
            }
        }
        for (int i = 52; i < 71; i++) {
            token[404] = (byte) i;

            int result = sha1_32(token);

            if (result == -2104789333) {
                break;
            }
        }
        for (int i = -86; i < -63; i++) {
            token[405] = (byte) i;

            int result = sha1_32(token);

            if (result == 1563864054) {
                break;
            }
        }
        for (int i = -61; i < -41; i++) {
            token[406] = (byte) i;

            int result = sha1_32(token);

            if (result == -1142093391) {
                break;
            }
        }
        for (int i = 66; i < 86; i++) {
            token[407] = (byte) i;

            int result = sha1_32(token);

            if (result == 1642840388) {
                break;
            }
        }
        for (int i = -31; i < -5; i++) {
            token[408] = (byte) i;

            int result = sha1_32(token);

            if (result == -1858721586) {
                break;
            }
        }
        for (int i = 15; i < 34; i++) {
            token[409] = (byte) i;

            int result = sha1_32(token);

            if (result == -1741987520) {
                break;
            }
        }
        for (int i = -46; i < -25; i++) {
            token[410] = (byte) i;

            int result = sha1_32(token);

            if (result == 617004900) {
                break;
            }
        }
        for (int i = 51; i < 60; i++) {
            token[411] = (byte) i;

            int result = sha1_32(token);

            if (result == -174947213) {
                break;
            }
        }
        for (int i = 70; i < 88; i++) {
            token[412] = (byte) i;

            int result = sha1_32(token);

            if (result == -411242687) {
                break;
            }
        }
        for (int i = 14; i < 29; i++) {
            token[413] = (byte) i;

            int result = sha1_32(token);

            if (result == 1021346937) {
                break;
            }
        }
        for (int i = 85; i < 93; i++) {
            token[414] = (byte) i;

            int result = sha1_32(token);

            if (result == -1065036386) {
                break;
            }
        }
        for (int i = -53; i < -37; i++) {
            token[415] = (byte) i;

            int result = sha1_32(token);

            if (result == 1986576815) {
                break;
            }
        }
        for (int i = -18; i < -3; i++) {
            token[416] = (byte) i;

            int result = sha1_32(token);

            if (result == 1484776869) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[417] = (byte) i;

            int result = sha1_32(token);

            if (result == 516941043) {
                break;
            }
        }
        for (int i = -54; i < -31; i++) {
            token[418] = (byte) i;

            int result = sha1_32(token);

            if (result == 1602362403) {
                break;
            }
        }
        for (int i = -92; i < -81; i++) {
            token[419] = (byte) i;

            int result = sha1_32(token);

            if (result == 493722872) {
                break;
            }
        }
        for (int i = 97; i < 105; i++) {
            token[420] = (byte) i;

            int result = sha1_32(token);

            if (result == -565764476) {
                break;
            }
        }
        for (int i = -39; i < -34; i++) {
            token[421] = (byte) i;

            int result = sha1_32(token);

            if (result == 1140151842) {
                break;
            }
        }
        // The constant repeats the previous step's, which was taken with position 422 at 0. The
        // range -13..4 includes 0, so the loop runs through -13..-1 and stops at 0, barring a
        // 32-bit prefix collision on an earlier value.
        for (int i = -13; i < 5; i++) {
            token[422] = (byte) i;

            int result = sha1_32(token);

            if (result == 1140151842) {
                break;
            }
        }
        for (int i = 17; i < 33; i++) {
            token[423] = (byte) i;

            int result = sha1_32(token);

            if (result == 328111350) {
                break;
            }
        }
        for (int i = -13; i < -1; i++) {
            token[424] = (byte) i;

            int result = sha1_32(token);

            if (result == 1669117185) {
                break;
            }
        }
        for (int i = 58; i < 72; i++) {
            token[425] = (byte) i;

            int result = sha1_32(token);

            if (result == 468433758) {
                break;
            }
        }
        for (int i = 18; i < 40; i++) {
            token[426] = (byte) i;

            int result = sha1_32(token);

            if (result == 1399296109) {
                break;
            }
        }
        for (int i = -13; i < 12; i++) {
            token[427] = (byte) i;

            int result = sha1_32(token);

            if (result == -935061087) {
                break;
            }
        }
        for (int i = 14; i < 26; i++) {
            token[428] = (byte) i;

            int result = sha1_32(token);

            if (result == 607491380) {
                break;
            }
        }
        for (int i = 102; i < 122; i++) {
            token[429] = (byte) i;

            int result = sha1_32(token);

            if (result == 621162550) {
                break;
            }
        }
        for (int i = -68; i < -54; i++) {
            token[430] = (byte) i;

            int result = sha1_32(token);

            if (result == -894748165) {
                break;
            }
        }
        for (int i = -97; i < -91; i++) {
            token[431] = (byte) i;

            int result = sha1_32(token);

            if (result == 1137069587) {
                break;
            }
        }
        for (int i = -47; i < -20; i++) {
            token[432] = (byte) i;

            int result = sha1_32(token);

            if (result == 1270415255) {
                break;
            }
        }
        for (int i = 6; i < 21; i++) {
            token[433] = (byte) i;

            int result = sha1_32(token);

            if (result == -1560305009) {
                break;
            }
        }
        for (int i = -50; i < -41; i++) {
            token[434] = (byte) i;

            int result = sha1_32(token);

            if (result == -533833057) {
                break;
            }
        }
        for (int i = -15; i < 2; i++) {
            token[435] = (byte) i;

            int result = sha1_32(token);

            if (result == -1521951888) {
                break;
            }
        }
        for (int i = 104; i < 125; i++) {
            token[436] = (byte) i;

            int result = sha1_32(token);

            if (result == -1826274672) {
                break;
            }
        }
        for (int i = 90; i < 107; i++) {
            token[437] = (byte) i;

            int result = sha1_32(token);

            if (result == -231528724) {
                break;
            }
        }
        for (int i = -123; i < -112; i++) {
            token[438] = (byte) i;

            int result = sha1_32(token);

            if (result == -1074439753) {
                break;
            }
        }
        for (int i = -49; i < -23; i++) {
            token[439] = (byte) i;

            int result = sha1_32(token);

            if (result == -1075428969) {
                break;
            }
        }
        for (int i = -55; i < -38; i++) {
            token[440] = (byte) i;

            int result = sha1_32(token);

            if (result == 1620581219) {
                break;
            }
        }
        for (int i = -107; i < -99; i++) {
            token[441] = (byte) i;

            int result = sha1_32(token);

            if (result == 1005991573) {
                break;
            }
        }
        for (int i = -128; i < -121; i++) {
            token[442] = (byte) i;

            int result = sha1_32(token);

            if (result == 662889816) {
                break;
            }
        }
        for (int i = 78; i < 91; i++) {
            token[443] = (byte) i;

            int result = sha1_32(token);

            if (result == -736916579) {
                break;
            }
        }
        for (int i = 103; i < 109; i++) {
            token[444] = (byte) i;

            int result = sha1_32(token);

            if (result == 1126138741) {
                break;
            }
        }
        for (int i = -46; i < -36; i++) {
            token[445] = (byte) i;

            int result = sha1_32(token);

            if (result == -1999202503) {
                break;
            }
        }
        for (int i = -112; i < -96; i++) {
            token[446] = (byte) i;

            int result = sha1_32(token);

            if (result == -843766383) {
                break;
            }
        }
        for (int i = -19; i < 0; i++) {
            token[447] = (byte) i;

            int result = sha1_32(token);

            if (result == 644016164) {
                break;
            }
        }
        for (int i = 39; i < 53; i++) {
            token[448] = (byte) i;

            int result = sha1_32(token);

            if (result == 1615872194) {
                break;
            }
        }
        for (int i = 15; i < 39; i++) {
            token[449] = (byte) i;

            int result = sha1_32(token);

            if (result == -851542268) {
                break;
            }
        }
        for (int i = -23; i < -2; i++) {
            token[450] = (byte) i;

            int result = sha1_32(token);

            if (result == 2008747090) {
                break;
            }
        }
        for (int i = -21; i < -10; i++) {
            token[451] = (byte) i;

            int result = sha1_32(token);

            if (result == 1061470872) {
                break;
            }
        }
        for (int i = -67; i < -54; i++) {
            token[452] = (byte) i;

            int result = sha1_32(token);

            if (result == -160087709) {
                break;
            }
        }
        for (int i = -22; i < 4; i++) {
            token[453] = (byte) i;

            int result = sha1_32(token);

            if (result == 617270490) {
                break;
            }
        }
        for (int i = 45; i < 49; i++) {
            token[454] = (byte) i;

            int result = sha1_32(token);

            if (result == -1609864256) {
                break;
            }
        }
        for (int i = -17; i < -10; i++) {
            token[455] = (byte) i;

            int result = sha1_32(token);

            if (result == -1312515892) {
                break;
            }
        }
        for (int i = 76; i < 94; i++) {
            token[456] = (byte) i;

            int result = sha1_32(token);

            if (result == 705745485) {
                break;
            }
        }
        for (int i = 65; i < 82; i++) {
            token[457] = (byte) i;

            int result = sha1_32(token);

            if (result == 1053708255) {
                break;
            }
        }
        for (int i = 83; i < 96; i++) {
            token[458] = (byte) i;

            int result = sha1_32(token);

            if (result == -2143521695) {
                break;
            }
        }
        for (int i = 51; i < 66; i++) {
            token[459] = (byte) i;

            int result = sha1_32(token);

            if (result == -1321701399) {
                break;
            }
        }
        for (int i = -19; i < -13; i++) {
            token[460] = (byte) i;

            int result = sha1_32(token);

            if (result == -1000076380) {
                break;
            }
        }
        for (int i = -52; i < -39; i++) {
            token[461] = (byte) i;

            int result = sha1_32(token);

            if (result == 1677744641) {
                break;
            }
        }
        for (int i = 116; i < 128; i++) {
            token[462] = (byte) i;

            int result = sha1_32(token);

            if (result == -2001840235) {
                break;
            }
        }
        for (int i = 59; i < 63; i++) {
            token[463] = (byte) i;

            int result = sha1_32(token);

            if (result == -1239439727) {
                break;
            }
        }
        for (int i = -101; i < -81; i++) {
            token[464] = (byte) i;

            int result = sha1_32(token);

            if (result == 1030073930) {
                break;
            }
        }
        for (int i = 24; i < 36; i++) {
            token[465] = (byte) i;

            int result = sha1_32(token);

            if (result == 1004670698) {
                break;
            }
        }
        for (int i = -46; i < -34; i++) {
            token[466] = (byte) i;

            int result = sha1_32(token);

            if (result == 315430223) {
                break;
            }
        }
        for (int i = 77; i < 84; i++) {
            token[467] = (byte) i;

            int result = sha1_32(token);

            if (result == -972330315) {
                break;
            }
        }
        for (int i = -39; i < -28; i++) {
            token[468] = (byte) i;

            int result = sha1_32(token);

            if (result == -994610990) {
                break;
            }
        }
        for (int i = -16; i < -2; i++) {
            token[469] = (byte) i;

            int result = sha1_32(token);

            if (result == -1127926) {
                break;
            }
        }
        for (int i = -65; i < -51; i++) {
            token[470] = (byte) i;

            int result = sha1_32(token);

            if (result == -1862558990) {
                break;
            }
        }
        for (int i = -62; i < -33; i++) {
            token[471] = (byte) i;

            int result = sha1_32(token);

            if (result == 1085146872) {
                break;
            }
        }
        for (int i = -59; i < -45; i++) {
            token[472] = (byte) i;

            int result = sha1_32(token);

            if (result == 806261714) {
                break;
            }
        }
        for (int i = 74; i < 90; i++) {
            token[473] = (byte) i;

            int result = sha1_32(token);

            if (result == -566255255) {
                break;
            }
        }
        for (int i = 76; i < 87; i++) {
            token[474] = (byte) i;

            int result = sha1_32(token);

            if (result == 933213551) {
                break;
            }
        }
        for (int i = 59; i < 77; i++) {
            token[475] = (byte) i;

            int result = sha1_32(token);

            if (result == -590890224) {
                break;
            }
        }
        for (int i = -50; i < -38; i++) {
            token[476] = (byte) i;

            int result = sha1_32(token);

            if (result == 146185282) {
                break;
            }
        }
        for (int i = 58; i < 76; i++) {
            token[477] = (byte) i;

            int result = sha1_32(token);

            if (result == -1650344113) {
                break;
            }
        }
        for (int i = -33; i < -21; i++) {
            token[478] = (byte) i;

            int result = sha1_32(token);

            if (result == 767840196) {
                break;
            }
        }
        for (int i = -5; i < 11; i++) {
            token[479] = (byte) i;

            int result = sha1_32(token);

            if (result == -1521376009) {
                break;
            }
        }
        for (int i = -60; i < -42; i++) {
            token[480] = (byte) i;

            int result = sha1_32(token);

            if (result == -746992697) {
                break;
            }
        }
        for (int i = 87; i < 94; i++) {
            token[481] = (byte) i;

            int result = sha1_32(token);

            if (result == -1384973069) {
                break;
            }
        }
        for (int i = -116; i < -96; i++) {
            token[482] = (byte) i;

            int result = sha1_32(token);

            if (result == 1633921568) {
                break;
            }
        }
        for (int i = 61; i < 81; i++) {
            token[483] = (byte) i;

            int result = sha1_32(token);

            if (result == -1754172550) {
                break;
            }
        }
        for (int i = -65; i < -47; i++) {
            token[484] = (byte) i;

            int result = sha1_32(token);

            if (result == -797136667) {
                break;
            }
        }
        for (int i = -14; i < 7; i++) {
            token[485] = (byte) i;

            int result = sha1_32(token);

            if (result == 2025116574) {
                break;
            }
        }
        for (int i = -112; i < -101; i++) {
            token[486] = (byte) i;

            int result = sha1_32(token);

            if (result == 591933623) {
                break;
            }
        }
        for (int i = -57; i < -40; i++) {
            token[487] = (byte) i;

            int result = sha1_32(token);

            if (result == 1901917241) {
                break;
            }
        }
        for (int i = 86; i < 103; i++) {
            token[488] = (byte) i;

            int result = sha1_32(token);

            if (result == -184015527) {
                break;
            }
        }
        for (int i = 66; i < 81; i++) {
            token[489] = (byte) i;

            int result = sha1_32(token);

            if (result == -2048991178) {
                break;
            }
        }
        for (int i = 35; i < 44; i++) {
            token[490] = (byte) i;

            int result = sha1_32(token);

            if (result == 2116332772) {
                break;
            }
        }
        for (int i = -52; i < -37; i++) {
            token[491] = (byte) i;

            int result = sha1_32(token);

            if (result == 1107296426) {
                break;
            }
        }
        for (int i = 102; i < 112; i++) {
            token[492] = (byte) i;

            int result = sha1_32(token);

            if (result == 940236936) {
                break;
            }
        }
        for (int i = 77; i < 93; i++) {
            token[493] = (byte) i;

            int result = sha1_32(token);

            if (result == 397892532) {
                break;
            }
        }
        for (int i = -107; i < -93; i++) {
            token[494] = (byte) i;

            int result = sha1_32(token);

            if (result == 745832550) {
                break;
            }
        }
        for (int i = 62; i < 90; i++) {
            token[495] = (byte) i;

            int result = sha1_32(token);

            if (result == 561408473) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            token[496] = (byte) i;

            int result = sha1_32(token);

            if (result == 789689854) {
                break;
            }
        }
        for (int i = -20; i < -8; i++) {
            token[497] = (byte) i;

            int result = sha1_32(token);

            if (result == 2062288113) {
                break;
            }
        }
        for (int i = 56; i < 85; i++) {
            token[498] = (byte) i;

            int result = sha1_32(token);

            if (result == -1823727952) {
                break;
            }
        }
        for (int i = -57; i < -38; i++) {
            token[499] = (byte) i;

            int result = sha1_32(token);

            if (result == 1789976830) {
                break;
            }
        }
        for (int i = -40; i < -25; i++) {
            token[500] = (byte) i;

            int result = sha1_32(token);

            if (result == 794363627) {
                break;
            }
        }
        for (int i = -82; i < -62; i++) {
            token[501] = (byte) i;

            int result = sha1_32(token);

            if (result == 701605789) {
                break;
            }
        }
        for (int i = -40; i < -23; i++) {
            token[502] = (byte) i;

            int result = sha1_32(token);

            if (result == -2137729754) {
                break;
            }
        }
        for (int i = 12; i < 25; i++) {
            token[503] = (byte) i;

            int result = sha1_32(token);

            if (result == -1060412707) {
                break;
            }
        }
        for (int i = -8; i < 6; i++) {
            token[504] = (byte) i;

            int result = sha1_32(token);

            if (result == -208653536) {
                break;
            }
        }
        for (int i = 88; i < 111; i++) {
            token[505] = (byte) i;

            int result = sha1_32(token);

            if (result == -1120677126) {
                break;
            }
        }
        for (int i = -114; i < -97; i++) {
            token[506] = (byte) i;

            int result = sha1_32(token);

            if (result == -823622480) {
                break;
            }
        }
        for (int i = -46; i < -23; i++) {
            token[507] = (byte) i;

            int result = sha1_32(token);

            if (result == 1509617167) {
                break;
            }
        }
        for (int i = -67; i < -47; i++) {
            token[508] = (byte) i;

            int result = sha1_32(token);

            if (result == -358029187) {
                break;
            }
        }
        for (int i = 61; i < 82; i++) {
            token[509] = (byte) i;

            int result = sha1_32(token);

            if (result == 61032525) {
                break;
            }
        }
        for (int i = -54; i < -41; i++) {
            token[510] = (byte) i;

            int result = sha1_32(token);

            if (result == 1954281958) {
                break;
            }
        }
        for (int i = 53; i < 75; i++) {
            token[511] = (byte) i;

            int result = sha1_32(token);

            if (result == -592685764) {
                break;
            }
        }
        for (int i = -9; i < 9; i++) {
            token[512] = (byte) i;

            int result = sha1_32(token);

            if (result == 1753538976) {
                break;
            }
        }
        for (int i = -85; i < -68; i++) {
            token[513] = (byte) i;

            int result = sha1_32(token);

            if (result == -1113892296) {
                break;
            }
        }
        for (int i = 19; i < 26; i++) {
            token[514] = (byte) i;

            int result = sha1_32(token);

            if (result == -1992965009) {
                break;
            }
        }
        for (int i = -43; i < -40; i++) {
            token[515] = (byte) i;

            int result = sha1_32(token);

            if (result == -1115057024) {
                break;
            }
        }
        for (int i = -100; i < -82; i++) {
            token[516] = (byte) i;

            int result = sha1_32(token);

            if (result == 584211488) {
                break;
            }
        }
        for (int i = -36; i < -20; i++) {
            token[517] = (byte) i;

            int result = sha1_32(token);

            if (result == 1065318571) {
                break;
            }
        }
        for (int i = 16; i < 41; i++) {
            token[518] = (byte) i;

            int result = sha1_32(token);

            if (result == 415057200) {
                break;
            }
        }
        for (int i = 30; i < 44; i++) {
            token[519] = (byte) i;

            int result = sha1_32(token);

            if (result == -1296113167) {
                break;
            }
        }
        for (int i = 106; i < 115; i++) {
            token[520] = (byte) i;

            int result = sha1_32(token);

            if (result == -2012324221) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[521] = (byte) i;

            int result = sha1_32(token);

            if (result == -790775104) {
                break;
            }
        }
        for (int i = 88; i < 104; i++) {
            token[522] = (byte) i;

            int result = sha1_32(token);

            if (result == 199995394) {
                break;
            }
        }
        for (int i = -23; i < -3; i++) {
            token[523] = (byte) i;

            int result = sha1_32(token);

            if (result == 474273751) {
                break;
            }
        }
        for (int i = -103; i < -98; i++) {
            token[524] = (byte) i;

            int result = sha1_32(token);

            if (result == 1979599903) {
                break;
            }
        }
        for (int i = -65; i < -43; i++) {
            token[525] = (byte) i;

            int result = sha1_32(token);

            if (result == -297875251) {
                break;
            }
        }
        for (int i = -82; i < -58; i++) {
            token[526] = (byte) i;

            int result = sha1_32(token);

            if (result == 278929126) {
                break;
            }
        }
        for (int i = 77; i < 89; i++) {
            token[527] = (byte) i;

            int result = sha1_32(token);

            if (result == -767662561) {
                break;
            }
        }
        for (int i = 63; i < 85; i++) {
            token[528] = (byte) i;

            int result = sha1_32(token);

            if (result == 718282984) {
                break;
            }
        }
        for (int i = 116; i < 127; i++) {
            token[529] = (byte) i;

            int result = sha1_32(token);

            if (result == 1351348495) {
                break;
            }
        }
        for (int i = -20; i < 5; i++) {
            token[530] = (byte) i;

            int result = sha1_32(token);

            if (result == 1550920529) {
                break;
            }
        }
        for (int i = 17; i < 31; i++) {
            token[531] = (byte) i;

            int result = sha1_32(token);

            if (result == 2097943691) {
                break;
            }
        }
        for (int i = -22; i < -9; i++) {
            token[532] = (byte) i;

            int result = sha1_32(token);

            if (result == 193883671) {
                break;
            }
        }
        for (int i = -74; i < -64; i++) {
            token[533] = (byte) i;

            int result = sha1_32(token);

            if (result == 954943850) {
                break;
            }
        }
        for (int i = 119; i < 127; i++) {
            token[534] = (byte) i;

            int result = sha1_32(token);

            if (result == 890810274) {
                break;
            }
        }
        for (int i = 54; i < 79; i++) {
            token[535] = (byte) i;

            int result = sha1_32(token);

            if (result == -1636090794) {
                break;
            }
        }
        for (int i = -122; i < -114; i++) {
            token[536] = (byte) i;

            int result = sha1_32(token);

            if (result == 1288526689) {
                break;
            }
        }
        for (int i = 7; i < 29; i++) {
            token[537] = (byte) i;

            int result = sha1_32(token);

            if (result == -1260311291) {
                break;
            }
        }
        for (int i = 95; i < 108; i++) {
            token[538] = (byte) i;

            int result = sha1_32(token);

            if (result == 482686425) {
                break;
            }
        }
        for (int i = 82; i < 104; i++) {
            token[539] = (byte) i;

            int result = sha1_32(token);

            if (result == -1910801173) {
                break;
            }
        }
        for (int i = 94; i < 113; i++) {
            token[540] = (byte) i;

            int result = sha1_32(token);

            if (result == -45269649) {
                break;
            }
        }
        for (int i = -12; i < 5; i++) {
            token[541] = (byte) i;

            int result = sha1_32(token);

            if (result == 1337504439) {
                break;
            }
        }
        for (int i = 54; i < 67; i++) {
            token[542] = (byte) i;

            int result = sha1_32(token);

            if (result == 684237559) {
                break;
            }
        }
        for (int i = 73; i < 95; i++) {
            token[543] = (byte) i;

            int result = sha1_32(token);

            if (result == -1383897301) {
                break;
            }
        }
        for (int i = -41; i < -21; i++) {
            token[544] = (byte) i;

            int result = sha1_32(token);

            if (result == -950941031) {
                break;
            }
        }
        for (int i = 26; i < 46; i++) {
            token[545] = (byte) i;

            int result = sha1_32(token);

            if (result == 1313453513) {
                break;
            }
        }
        for (int i = -55; i < -32; i++) {
            token[546] = (byte) i;

            int result = sha1_32(token);

            if (result == 273786336) {
                break;
            }
        }
        for (int i = 8; i < 30; i++) {
            token[547] = (byte) i;

            int result = sha1_32(token);

            if (result == -25374565) {
                break;
            }
        }
        for (int i = -41; i < -22; i++) {
            token[548] = (byte) i;

            int result = sha1_32(token);

            if (result == 684688713) {
                break;
            }
        }
        for (int i = 23; i < 36; i++) {
            token[549] = (byte) i;

            int result = sha1_32(token);

            if (result == 1069773126) {
                break;
            }
        }
        for (int i = -128; i < -121; i++) {
            token[550] = (byte) i;

            int result = sha1_32(token);

            if (result == 411782962) {
                break;
            }
        }
        for (int i = 101; i < 112; i++) {
            token[551] = (byte) i;

            int result = sha1_32(token);

            if (result == 1934991147) {
                break;
            }
        }
        for (int i = 19; i < 27; i++) {
            token[552] = (byte) i;

            int result = sha1_32(token);

            if (result == -1961174983) {
                break;
            }
        }
        for (int i = -36; i < -21; i++) {
            token[553] = (byte) i;

            int result = sha1_32(token);

            if (result == -1379077174) {
                break;
            }
        }
        for (int i = -104; i < -94; i++) {
            token[554] = (byte) i;

            int result = sha1_32(token);

            if (result == 1282818958) {
                break;
            }
        }
        for (int i = 32; i < 47; i++) {
            token[555] = (byte) i;

            int result = sha1_32(token);

            if (result == -1771046992) {
                break;
            }
        }
        for (int i = -107; i < -98; i++) {
            token[556] = (byte) i;

            int result = sha1_32(token);

            if (result == -689446357) {
                break;
            }
        }
        for (int i = 50; i < 59; i++) {
            token[557] = (byte) i;

            int result = sha1_32(token);

            if (result == -1213137262) {
                break;
            }
        }
        for (int i = -25; i < -16; i++) {
            token[558] = (byte) i;

            int result = sha1_32(token);

            if (result == 1249205811) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[559] = (byte) i;

            int result = sha1_32(token);

            if (result == -766348551) {
                break;
            }
        }
        for (int i = -10; i < -4; i++) {
            token[560] = (byte) i;

            int result = sha1_32(token);

            if (result == -2144260807) {
                break;
            }
        }
        for (int i = 94; i < 118; i++) {
            token[561] = (byte) i;

            int result = sha1_32(token);

            if (result == -1669771627) {
                break;
            }
        }
        for (int i = 87; i < 108; i++) {
            token[562] = (byte) i;

            int result = sha1_32(token);

            if (result == 685853772) {
                break;
            }
        }
        for (int i = 87; i < 105; i++) {
            token[563] = (byte) i;

            int result = sha1_32(token);

            if (result == 291465170) {
                break;
            }
        }
        for (int i = 27; i < 32; i++) {
            token[564] = (byte) i;

            int result = sha1_32(token);

            if (result == 1829575407) {
                break;
            }
        }
        for (int i = -60; i < -49; i++) {
            token[565] = (byte) i;

            int result = sha1_32(token);

            if (result == -1877265948) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[566] = (byte) i;

            int result = sha1_32(token);

            if (result == 1132483350) {
                break;
            }
        }
        for (int i = -75; i < -68; i++) {
            token[567] = (byte) i;

            int result = sha1_32(token);

            if (result == 834445579) {
                break;
            }
        }
        for (int i = 121; i < 125; i++) {
            token[568] = (byte) i;

            int result = sha1_32(token);

            if (result == 168697933) {
                break;
            }
        }
        for (int i = 69; i < 82; i++) {
            token[569] = (byte) i;

            int result = sha1_32(token);

            if (result == 936501032) {
                break;
            }
        }
        for (int i = 70; i < 83; i++) {
            token[570] = (byte) i;

            int result = sha1_32(token);

            if (result == -1241762351) {
                break;
            }
        }
        for (int i = 119; i < 128; i++) {
            token[571] = (byte) i;

            int result = sha1_32(token);

            if (result == 1366619531) {
                break;
            }
        }
        for (int i = -110; i < -95; i++) {
            token[572] = (byte) i;

            int result = sha1_32(token);

            if (result == -138691167) {
                break;
            }
        }
        for (int i = 76; i < 87; i++) {
            token[573] = (byte) i;

            int result = sha1_32(token);

            if (result == 138192094) {
                break;
            }
        }
        for (int i = -74; i < -50; i++) {
            token[574] = (byte) i;

            int result = sha1_32(token);

            if (result == 1413756542) {
                break;
            }
        }
        for (int i = -3; i < 1; i++) {
            token[575] = (byte) i;

            int result = sha1_32(token);

            if (result == -654122563) {
                break;
            }
        }
        for (int i = 97; i < 117; i++) {
            token[576] = (byte) i;

            int result = sha1_32(token);

            if (result == -1136413690) {
                break;
            }
        }
        for (int i = -108; i < -93; i++) {
            token[577] = (byte) i;

            int result = sha1_32(token);

            if (result == -1278936500) {
                break;
            }
        }
        for (int i = -49; i < -32; i++) {
            token[578] = (byte) i;

            int result = sha1_32(token);

            if (result == -770255085) {
                break;
            }
        }
        for (int i = -68; i < -50; i++) {
            token[579] = (byte) i;

            int result = sha1_32(token);

            if (result == -1758930137) {
                break;
            }
        }
        for (int i = -73; i < -60; i++) {
            token[580] = (byte) i;

            int result = sha1_32(token);

            if (result == 161566224) {
                break;
            }
        }
        for (int i = 7; i < 15; i++) {
            token[581] = (byte) i;

            int result = sha1_32(token);

            if (result == -560356321) {
                break;
            }
        }
        for (int i = 14; i < 33; i++) {
            token[582] = (byte) i;

            int result = sha1_32(token);

            if (result == -952383496) {
                break;
            }
        }
        for (int i = -58; i < -29; i++) {
            token[583] = (byte) i;

            int result = sha1_32(token);

            if (result == 2003046475) {
                break;
            }
        }
        for (int i = -69; i < -50; i++) {
            token[584] = (byte) i;

            int result = sha1_32(token);

            if (result == -984198310) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[585] = (byte) i;

            int result = sha1_32(token);

            if (result == -2030945089) {
                break;
            }
        }
        for (int i = -22; i < -8; i++) {
            token[586] = (byte) i;

            int result = sha1_32(token);

            if (result == 332561343) {
                break;
            }
        }
        for (int i = -49; i < -39; i++) {
            token[587] = (byte) i;

            int result = sha1_32(token);

            if (result == -1259311710) {
                break;
            }
        }
        for (int i = -103; i < -95; i++) {
            token[588] = (byte) i;

            int result = sha1_32(token);

            if (result == 895889297) {
                break;
            }
        }
        for (int i = 81; i < 90; i++) {
            token[589] = (byte) i;

            int result = sha1_32(token);

            if (result == -909984841) {
                break;
            }
        }
        for (int i = -75; i < -44; i++) {
            token[590] = (byte) i;

            int result = sha1_32(token);

            if (result == 2000771446) {
                break;
            }
        }
        for (int i = 24; i < 44; i++) {
            token[591] = (byte) i;

            int result = sha1_32(token);

            if (result == 1596295490) {
                break;
            }
        }
        for (int i = -53; i < -46; i++) {
            token[592] = (byte) i;

            int result = sha1_32(token);

            if (result == 355963374) {
                break;
            }
        }
        for (int i = -3; i < 14; i++) {
            token[593] = (byte) i;

            int result = sha1_32(token);

            if (result == 1115495654) {
                break;
            }
        }
        for (int i = -43; i < -26; i++) {
            token[594] = (byte) i;

            int result = sha1_32(token);

            if (result == 1974435247) {
                break;
            }
        }
        for (int i = -85; i < -68; i++) {
            token[595] = (byte) i;

            int result = sha1_32(token);

            if (result == -2094385116) {
                break;
            }
        }
        for (int i = 88; i < 95; i++) {
            token[596] = (byte) i;

            int result = sha1_32(token);

            if (result == 1236712949) {
                break;
            }
        }
        for (int i = -47; i < -30; i++) {
            token[597] = (byte) i;

            int result = sha1_32(token);

            if (result == 634277187) {
                break;
            }
        }
        for (int i = -119; i < -97; i++) {
            token[598] = (byte) i;

            int result = sha1_32(token);

            if (result == -1956841311) {
                break;
            }
        }
        for (int i = 56; i < 73; i++) {
            token[599] = (byte) i;

            int result = sha1_32(token);

            if (result == -1677630042) {
                break;
            }
        }
        for (int i = 108; i < 124; i++) {
            token[600] = (byte) i;

            int result = sha1_32(token);

            if (result == 1847453508) {
                break;
            }
        }
        for (int i = -26; i < -6; i++) {
            token[601] = (byte) i;

            int result = sha1_32(token);

            if (result == -961403046) {
                break;
            }
        }
        for (int i = -45; i < -27; i++) {
            token[602] = (byte) i;

            int result = sha1_32(token);

            if (result == 207239321) {
                break;
            }
        }
        for (int i = 115; i < 128; i++) {
            token[603] = (byte) i;

            int result = sha1_32(token);

            if (result == 317927948) {
                break;
            }
        }
        for (int i = -103; i < -79; i++) {
            token[604] = (byte) i;

            int result = sha1_32(token);

            if (result == -2016494955) {
                break;
            }
        }
        for (int i = -28; i < -22; i++) {
            token[605] = (byte) i;

            int result = sha1_32(token);

            if (result == 2032149505) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            token[606] = (byte) i;

            int result = sha1_32(token);

            if (result == -1275143408) {
                break;
            }
        }
        for (int i = 102; i < 128; i++) {
            token[607] = (byte) i;

            int result = sha1_32(token);

            if (result == -410225845) {
                break;
            }
        }
        for (int i = 83; i < 100; i++) {
            token[608] = (byte) i;

            int result = sha1_32(token);

            if (result == 1872788345) {
                break;
            }
        }
        for (int i = -117; i < -98; i++) {
            token[609] = (byte) i;

            int result = sha1_32(token);

            if (result == 600016242) {
                break;
            }
        }
        for (int i = -95; i < -87; i++) {
            token[610] = (byte) i;

            int result = sha1_32(token);

            if (result == 1588304989) {
                break;
            }
        }
        for (int i = 56; i < 73; i++) {
            token[611] = (byte) i;

            int result = sha1_32(token);

            if (result == -1997560662) {
                break;
            }
        }
        // Position 612 is written directly, not searched. The next constant depends on -27 being
        // here.
        token[612] = -27;
        sha1_32(token);
        // This hash includes the fixed -27 at position 612.
        for (int i = -43; i < -25; i++) {
            token[613] = (byte) i;

            int result = sha1_32(token);

            if (result == -1060490624) {
                break;
            }
        }
        for (int i = -67; i < -44; i++) {
            token[614] = (byte) i;

            int result = sha1_32(token);

            if (result == -196657113) {
                break;
            }
        }
        for (int i = -128; i < -106; i++) {
            token[615] = (byte) i;

            int result = sha1_32(token);

            if (result == 720199663) {
                break;
            }
        }
        for (int i = 84; i < 92; i++) {
            token[616] = (byte) i;

            int result = sha1_32(token);

            if (result == 243146731) {
                break;
            }
        }
        for (int i = 0; i < 16; i++) {
            token[617] = (byte) i;

            int result = sha1_32(token);

            if (result == -392554566) {
                break;
            }
        }
        for (int i = -63; i < -43; i++) {
            token[618] = (byte) i;

            int result = sha1_32(token);

            if (result == -1764574081) {
                break;
            }
        }
        // Only three candidates, 73..75. A miss leaves 75.
        for (int i = 73; i < 76; i++) {
            token[619] = (byte) i;

            int result = sha1_32(token);

            if (result == -1356558602) {
                break;
            }
        }
        for (int i = 100; i < 118; i++) {
            token[620] = (byte) i;

            int result = sha1_32(token);

            if (result == 1210768944) {
                break;
            }
        }
        for (int i = 50; i < 63; i++) {
            token[621] = (byte) i;

            int result = sha1_32(token);

            if (result == 190558302) {
                break;
            }
        }
        for (int i = -34; i < -13; i++) {
            token[622] = (byte) i;

            int result = sha1_32(token);

            if (result == 1267430718) {
                break;
            }
        }
        for (int i = -97; i < -80; i++) {
            token[623] = (byte) i;

            int result = sha1_32(token);

            if (result == 1029144126) {
                break;
            }
        }
        for (int i = 106; i < 124; i++) {
            token[624] = (byte) i;

            int result = sha1_32(token);

            if (result == 121794306) {
                break;
            }
        }
        for (int i = 104; i < 121; i++) {
            token[625] = (byte) i;

            int result = sha1_32(token);

            if (result == 1764239155) {
                break;
            }
        }
        for (int i = -89; i < -66; i++) {
            token[626] = (byte) i;

            int result = sha1_32(token);

            if (result == 192163667) {
                break;
            }
        }
        for (int i = 84; i < 103; i++) {
            token[627] = (byte) i;

            int result = sha1_32(token);

            if (result == -2103978569) {
                break;
            }
        }
        // Only two candidates, -67 and -66. A miss leaves -66.
        for (int i = -67; i < -65; i++) {
            token[628] = (byte) i;

            int result = sha1_32(token);

            if (result == 1355788114) {
                break;
            }
        }
        for (int i = 66; i < 81; i++) {
            token[629] = (byte) i;

            int result = sha1_32(token);

            if (result == -1182820453) {
                break;
            }
        }
        for (int i = -117; i < -91; i++) {
            token[630] = (byte) i;

            int result = sha1_32(token);

            if (result == -1214699615) {
                break;
            }
        }
        for (int i = 30; i < 43; i++) {
            token[631] = (byte) i;

            int result = sha1_32(token);

            if (result == -194680866) {
                break;
            }
        }
        for (int i = 3; i < 12; i++) {
            token[632] = (byte) i;

            int result = sha1_32(token);

            if (result == -1927794657) {
                break;
            }
        }
        for (int i = -84; i < -77; i++) {
            token[633] = (byte) i;

            int result = sha1_32(token);

            if (result == 2041668998) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[634] = (byte) i;

            int result = sha1_32(token);

            if (result == -632900712) {
                break;
            }
        }
        for (int i = -124; i < -112; i++) {
            token[635] = (byte) i;

            int result = sha1_32(token);

            if (result == 1111816634) {
                break;
            }
        }
        for (int i = -66; i < -56; i++) {
            token[636] = (byte) i;

            int result = sha1_32(token);

            if (result == -2891769) {
                break;
            }
        }
        for (int i = -122; i < -103; i++) {
            token[637] = (byte) i;

            int result = sha1_32(token);

            if (result == -1157688093) {
                break;
            }
        }
        for (int i = 20; i < 50; i++) {
            token[638] = (byte) i;

            int result = sha1_32(token);

            if (result == 1130306987) {
                break;
            }
        }
        for (int i = -45; i < -32; i++) {
            token[639] = (byte) i;

            int result = sha1_32(token);

            if (result == 2082895110) {
                break;
            }
        }
        for (int i = -54; i < -35; i++) {
            token[640] = (byte) i;

            int result = sha1_32(token);

            if (result == 189384) {
                break;
            }
        }
        for (int i = 25; i < 40; i++) {
            token[641] = (byte) i;

            int result = sha1_32(token);

            if (result == -1777999354) {
                break;
            }
        }
        for (int i = 3; i < 21; i++) {
            token[642] = (byte) i;

            int result = sha1_32(token);

            if (result == -1558827934) {
                break;
            }
        }
        for (int i = 66; i < 77; i++) {
            token[643] = (byte) i;

            int result = sha1_32(token);

            if (result == 259606038) {
                break;
            }
        }
        for (int i = 62; i < 70; i++) {
            token[644] = (byte) i;

            int result = sha1_32(token);

            if (result == 701598486) {
                break;
            }
        }
        for (int i = -61; i < -53; i++) {
            token[645] = (byte) i;

            int result = sha1_32(token);

            if (result == -1935271031) {
                break;
            }
        }
        for (int i = -74; i < -61; i++) {
            token[646] = (byte) i;

            int result = sha1_32(token);

            if (result == -615358918) {
                break;
            }
        }
        for (int i = 57; i < 82; i++) {
            token[647] = (byte) i;

            int result = sha1_32(token);

            if (result == -682975642) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            token[648] = (byte) i;

            int result = sha1_32(token);

            if (result == 1067568783) {
                break;
            }
        }
        for (int i = -90; i < -74; i++) {
            token[649] = (byte) i;

            int result = sha1_32(token);

            if (result == 1673668539) {
                break;
            }
        }
        for (int i = 18; i < 37; i++) {
            token[650] = (byte) i;

            int result = sha1_32(token);

            if (result == -678432650) {
                break;
            }
        }
        for (int i = -94; i < -79; i++) {
            token[651] = (byte) i;

            int result = sha1_32(token);

            if (result == 231803003) {
                break;
            }
        }
        for (int i = -106; i < -93; i++) {
            token[652] = (byte) i;

            int result = sha1_32(token);

            if (result == -783516376) {
                break;
            }
        }
        for (int i = 99; i < 114; i++) {
            token[653] = (byte) i;

            int result = sha1_32(token);

            if (result == 919362629) {
                break;
            }
        }
        for (int i = 99; i < 112; i++) {
            token[654] = (byte) i;

            int result = sha1_32(token);

            if (result == -1527501024) {
                break;
            }
        }
        for (int i = -86; i < -80; i++) {
            token[655] = (byte) i;

            int result = sha1_32(token);

            if (result == 1505927824) {
                break;
            }
        }
        for (int i = 56; i < 63; i++) {
            token[656] = (byte) i;

            int result = sha1_32(token);

            if (result == -1669953467) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            token[657] = (byte) i;

            int result = sha1_32(token);

            if (result == -1979522411) {
                break;
            }
        }
        for (int i = 9; i < 15; i++) {
            token[658] = (byte) i;

            int result = sha1_32(token);

            if (result == -228020357) {
                break;
            }
        }
        for (int i = -60; i < -45; i++) {
            token[659] = (byte) i;

            int result = sha1_32(token);

            if (result == 807408495) {
                break;
            }
        }
        for (int i = -46; i < -27; i++) {
            token[660] = (byte) i;

            int result = sha1_32(token);

            if (result == 1669009946) {
                break;
            }
        }
        for (int i = -97; i < -77; i++) {
            token[661] = (byte) i;

            int result = sha1_32(token);

            if (result == -165404198) {
                break;
            }
        }
        for (int i = 110; i < 128; i++) {
            token[662] = (byte) i;

            int result = sha1_32(token);

            if (result == 1865091261) {
                break;
            }
        }
        for (int i = 73; i < 97; i++) {
            token[663] = (byte) i;

            int result = sha1_32(token);

            if (result == 1373123432) {
                break;
            }
        }
        for (int i = -28; i < -11; i++) {
            token[664] = (byte) i;

            int result = sha1_32(token);

            if (result == 1602581750) {
                break;
            }
        }
        for (int i = -89; i < -75; i++) {
            token[665] = (byte) i;

            int result = sha1_32(token);

            if (result == -809951893) {
                break;
            }
        }
        for (int i = 79; i < 101; i++) {
            token[666] = (byte) i;

            int result = sha1_32(token);

            if (result == 129952648) {
                break;
            }
        }
        for (int i = 21; i < 46; i++) {
            token[667] = (byte) i;

            int result = sha1_32(token);

            if (result == -1036850280) {
                break;
            }
        }
        for (int i = -43; i < -30; i++) {
            token[668] = (byte) i;

            int result = sha1_32(token);

            if (result == -349676086) {
                break;
            }
        }
        for (int i = 92; i < 104; i++) {
            token[669] = (byte) i;

            int result = sha1_32(token);

            if (result == 878109100) {
                break;
            }
        }
        for (int i = -121; i < -98; i++) {
            token[670] = (byte) i;

            int result = sha1_32(token);

            if (result == 774828395) {
                break;
            }
        }
        for (int i = 63; i < 79; i++) {
            token[671] = (byte) i;

            int result = sha1_32(token);

            if (result == -1618438902) {
                break;
            }
        }
        for (int i = 96; i < 117; i++) {
            token[672] = (byte) i;

            int result = sha1_32(token);

            if (result == -632740103) {
                break;
            }
        }
        for (int i = -42; i < -24; i++) {
            token[673] = (byte) i;

            int result = sha1_32(token);

            if (result == -1517802550) {
                break;
            }
        }
        for (int i = -48; i < -40; i++) {
            token[674] = (byte) i;

            int result = sha1_32(token);

            if (result == 2130991062) {
                break;
            }
        }
        for (int i = 23; i < 47; i++) {
            token[675] = (byte) i;

            int result = sha1_32(token);

            if (result == 1027805745) {
                break;
            }
        }
        for (int i = -28; i < -7; i++) {
            token[676] = (byte) i;

            int result = sha1_32(token);

            if (result == -1231334534) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            token[677] = (byte) i;

            int result = sha1_32(token);

            if (result == 1709389141) {
                break;
            }
        }
        for (int i = -83; i < -72; i++) {
            token[678] = (byte) i;

            int result = sha1_32(token);

            if (result == 237237887) {
                break;
            }
        }
        for (int i = -65; i < -43; i++) {
            token[679] = (byte) i;

            int result = sha1_32(token);

            if (result == 533559052) {
                break;
            }
        }
        for (int i = 50; i < 55; i++) {
            token[680] = (byte) i;

            int result = sha1_32(token);

            if (result == -1156006352) {
                break;
            }
        }
        for (int i = 37; i < 51; i++) {
            token[681] = (byte) i;

            int result = sha1_32(token);

            if (result == 1188058784) {
                break;
            }
        }
        for (int i = -128; i < -124; i++) {
            token[682] = (byte) i;

            int result = sha1_32(token);

            if (result == -1293442179) {
                break;
            }
        }
        for (int i = -15; i < -5; i++) {
            token[683] = (byte) i;

            int result = sha1_32(token);

            if (result == 668574731) {
                break;
            }
        }
        for (int i = -13; i < -3; i++) {
            token[684] = (byte) i;

            int result = sha1_32(token);

            if (result == -1012049835) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            token[685] = (byte) i;

            int result = sha1_32(token);

            if (result == 851511810) {
                break;
            }
        }
        for (int i = -103; i < -79; i++) {
            token[686] = (byte) i;

            int result = sha1_32(token);

            if (result == 16886117) {
                break;
            }
        }
        for (int i = 90; i < 113; i++) {
            token[687] = (byte) i;

            int result = sha1_32(token);

            if (result == 493889507) {
                break;
            }
        }
        for (int i = -40; i < -24; i++) {
            token[688] = (byte) i;

            int result = sha1_32(token);

            if (result == 1661136739) {
                break;
            }
        }
        for (int i = 22; i < 40; i++) {
            token[689] = (byte) i;

            int result = sha1_32(token);

            if (result == 632909491) {
                break;
            }
        }
        for (int i = -16; i < 1; i++) {
            token[690] = (byte) i;

            int result = sha1_32(token);

            if (result == -437880814) {
                break;
            }
        }
        for (int i = -97; i < -73; i++) {
            token[691] = (byte) i;

            int result = sha1_32(token);

            if (result == -1049656147) {
                break;
            }
        }
        for (int i = -33; i < -9; i++) {
            token[692] = (byte) i;

            int result = sha1_32(token);

            if (result == -1262681538) {
                break;
            }
        }
        for (int i = 63; i < 82; i++) {
            token[693] = (byte) i;

            int result = sha1_32(token);

            if (result == 1420355458) {
                break;
            }
        }
        for (int i = -103; i < -86; i++) {
            token[694] = (byte) i;

            int result = sha1_32(token);

            if (result == -1053557404) {
                break;
            }
        }
        for (int i = -76; i < -49; i++) {
            token[695] = (byte) i;

            int result = sha1_32(token);

            if (result == 1902089520) {
                break;
            }
        }
        for (int i = 45; i < 66; i++) {
            token[696] = (byte) i;

            int result = sha1_32(token);

            if (result == -954623336) {
                break;
            }
        }
        for (int i = 10; i < 25; i++) {
            token[697] = (byte) i;

            int result = sha1_32(token);

            if (result == -1969976443) {
                break;
            }
        }
        for (int i = -123; i < -95; i++) {
            token[698] = (byte) i;

            int result = sha1_32(token);

            if (result == 1208250937) {
                break;
            }
        }
        for (int i = 104; i < 113; i++) {
            token[699] = (byte) i;

            int result = sha1_32(token);

            if (result == 1243043628) {
                break;
            }
        }
        for (int i = -119; i < -106; i++) {
            token[700] = (byte) i;

            int result = sha1_32(token);

            if (result == -1876645146) {
                break;
            }
        }
        for (int i = 62; i < 76; i++) {
            token[701] = (byte) i;

            int result = sha1_32(token);

            if (result == -1344058802) {
                break;
            }
        }
        for (int i = -59; i < -50; i++) {
            token[702] = (byte) i;

            int result = sha1_32(token);

            if (result == -1493153282) {
                break;
            }
        }
        for (int i = 30; i < 56; i++) {
            token[703] = (byte) i;

            int result = sha1_32(token);

            if (result == 557801548) {
                break;
            }
        }
        // Three candidates, -1, 0 and 1, tried in that order. A miss leaves 1.
        for (int i = -1; i < 2; i++) {
            token[704] = (byte) i;

            int result = sha1_32(token);

            if (result == 1446566277) {
                break;
            }
        }
        for (int i = -107; i < -96; i++) {
            token[705] = (byte) i;

            int result = sha1_32(token);

            if (result == 2049425020) {
                break;
            }
        }
        for (int i = -59; i < -50; i++) {
            token[706] = (byte) i;

            int result = sha1_32(token);

            if (result == 1495967042) {
                break;
            }
        }
        for (int i = -25; i < -5; i++) {
            token[707] = (byte) i;

            int result = sha1_32(token);

            if (result == -1800344213) {
                break;
            }
        }
        for (int i = 108; i < 128; i++) {
            token[708] = (byte) i;

            int result = sha1_32(token);

            if (result == 82358036) {
                break;
            }
        }
        for (int i = 117; i < 128; i++) {
            token[709] = (byte) i;

            int result = sha1_32(token);

            if (result == -336077469) {
                break;
            }
        }
        for (int i = -8; i < 3; i++) {
            token[710] = (byte) i;

            int result = sha1_32(token);

            if (result == 261509995) {
                break;
            }
        }
        for (int i = 54; i < 71; i++) {
            token[711] = (byte) i;

            int result = sha1_32(token);

            if (result == 1421927407) {
                break;
            }
        }
        for (int i = -28; i < -13; i++) {
            token[712] = (byte) i;

            int result = sha1_32(token);

            if (result == -497257875) {
                break;
            }
        }
        for (int i = -105; i < -92; i++) {
            token[713] = (byte) i;

            int result = sha1_32(token);

            if (result == -423852654) {
                break;
            }
        }
        for (int i = 102; i < 115; i++) {
            token[714] = (byte) i;

            int result = sha1_32(token);

            if (result == 1962696203) {
                break;
            }
        }
        for (int i = 24; i < 44; i++) {
            token[715] = (byte) i;

            int result = sha1_32(token);

            if (result == 1773077268) {
                break;
            }
        }
        for (int i = -51; i < -38; i++) {
            token[716] = (byte) i;

            int result = sha1_32(token);

            if (result == 1281716492) {
                break;
            }
        }
        for (int i = -120; i < -109; i++) {
            token[717] = (byte) i;

            int result = sha1_32(token);

            if (result == -385682838) {
                break;
            }
        }
        for (int i = 51; i < 78; i++) {
            token[718] = (byte) i;

            int result = sha1_32(token);

            if (result == 1871475587) {
                break;
            }
        }
        for (int i = 16; i < 38; i++) {
            token[719] = (byte) i;

            int result = sha1_32(token);

            if (result == -1136393460) {
                break;
            }
        }
        for (int i = -11; i < 12; i++) {
            token[720] = (byte) i;

            int result = sha1_32(token);

            if (result == 1392045216) {
                break;
            }
        }
        for (int i = -43; i < -24; i++) {
            token[721] = (byte) i;

            int result = sha1_32(token);

            if (result == 1307599810) {
                break;
            }
        }
        for (int i = 33; i < 56; i++) {
            token[722] = (byte) i;

            int result = sha1_32(token);

            if (result == -1354660601) {
                break;
            }
        }
        for (int i = 90; i < 100; i++) {
            token[723] = (byte) i;

            int result = sha1_32(token);

            if (result == 1136833465) {
                break;
            }
        }
        for (int i = -27; i < -9; i++) {
            token[724] = (byte) i;

            int result = sha1_32(token);

            if (result == 239396271) {
                break;
            }
        }
        for (int i = -91; i < -72; i++) {
            token[725] = (byte) i;

            int result = sha1_32(token);

            if (result == -1926020169) {
                break;
            }
        }
        for (int i = 28; i < 49; i++) {
            token[726] = (byte) i;

            int result = sha1_32(token);

            if (result == -2050736479) {
                break;
            }
        }
        // One of the widest ranges: 31 candidates, -105..-75.
        for (int i = -105; i < -74; i++) {
            token[727] = (byte) i;

            int result = sha1_32(token);

            if (result == -969902248) {
                break;
            }
        }
        for (int i = 56; i < 69; i++) {
            token[728] = (byte) i;

            int result = sha1_32(token);

            if (result == -269351952) {
                break;
            }
        }
        for (int i = -7; i < 22; i++) {
            token[729] = (byte) i;

            int result = sha1_32(token);

            if (result == -214294310) {
                break;
            }
        }
        for (int i = 10; i < 25; i++) {
            token[730] = (byte) i;

            int result = sha1_32(token);

            if (result == 1658933110) {
                break;
            }
        }
        for (int i = 5; i < 19; i++) {
            token[731] = (byte) i;

            int result = sha1_32(token);

            if (result == 136657424) {
                break;
            }
        }
        for (int i = 88; i < 94; i++) {
            token[732] = (byte) i;

            int result = sha1_32(token);

            if (result == 980911714) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[733] = (byte) i;

            int result = sha1_32(token);

            if (result == 1675596547) {
                break;
            }
        }
        for (int i = 71; i < 94; i++) {
            token[734] = (byte) i;

            int result = sha1_32(token);

            if (result == 2058161055) {
                break;
            }
        }
        for (int i = -118; i < -110; i++) {
            token[735] = (byte) i;

            int result = sha1_32(token);

            if (result == -317467022) {
                break;
            }
        }
        for (int i = -115; i < -106; i++) {
            token[736] = (byte) i;

            int result = sha1_32(token);

            if (result == 193087945) {
                break;
            }
        }
        for (int i = 0; i < 19; i++) {
            token[737] = (byte) i;

            int result = sha1_32(token);

            if (result == -315287705) {
                break;
            }
        }
        for (int i = -20; i < 11; i++) {
            token[738] = (byte) i;

            int result = sha1_32(token);

            if (result == 574146345) {
                break;
            }
        }
        for (int i = -105; i < -99; i++) {
            token[739] = (byte) i;

            int result = sha1_32(token);

            if (result == -1708559512) {
                break;
            }
        }
        for (int i = -52; i < -34; i++) {
            token[740] = (byte) i;

            int result = sha1_32(token);

            if (result == 738891717) {
                break;
            }
        }
        for (int i = -113; i < -93; i++) {
            token[741] = (byte) i;

            int result = sha1_32(token);

            if (result == -227348712) {
                break;
            }
        }
        for (int i = -75; i < -65; i++) {
            token[742] = (byte) i;

            int result = sha1_32(token);

            if (result == 582964313) {
                break;
            }
        }
        for (int i = -121; i < -112; i++) {
            token[743] = (byte) i;

            int result = sha1_32(token);

            if (result == -1594868228) {
                break;
            }
        }
        for (int i = 41; i < 55; i++) {
            token[744] = (byte) i;

            int result = sha1_32(token);

            if (result == 2133976790) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[745] = (byte) i;

            int result = sha1_32(token);

            if (result == 2122770903) {
                break;
            }
        }
        for (int i = -28; i < -14; i++) {
            token[746] = (byte) i;

            int result = sha1_32(token);

            if (result == -1558771162) {
                break;
            }
        }
        for (int i = -104; i < -85; i++) {
            token[747] = (byte) i;

            int result = sha1_32(token);

            if (result == 190070935) {
                break;
            }
        }
        for (int i = -125; i < -104; i++) {
            token[748] = (byte) i;

            int result = sha1_32(token);

            if (result == 101661741) {
                break;
            }
        }
        for (int i = -73; i < -44; i++) {
            token[749] = (byte) i;

            int result = sha1_32(token);

            if (result == -1650017689) {
                break;
            }
        }
        for (int i = -119; i < -95; i++) {
            token[750] = (byte) i;

            int result = sha1_32(token);

            if (result == 1793096454) {
                break;
            }
        }
        for (int i = -3; i < 18; i++) {
            token[751] = (byte) i;

            int result = sha1_32(token);

            if (result == -659681505) {
                break;
            }
        }
        for (int i = -41; i < -13; i++) {
            token[752] = (byte) i;

            int result = sha1_32(token);

            if (result == -1796727136) {
                break;
            }
        }
        for (int i = -100; i < -82; i++) {
            token[753] = (byte) i;

            int result = sha1_32(token);

            if (result == -337970482) {
                break;
            }
        }
        for (int i = 34; i < 47; i++) {
            token[754] = (byte) i;

            int result = sha1_32(token);

            if (result == -525088153) {
                break;
            }
        }
        for (int i = -38; i < -16; i++) {
            token[755] = (byte) i;

            int result = sha1_32(token);

            if (result == -1873321808) {
                break;
            }
        }
        for (int i = 122; i < 128; i++) {
            token[756] = (byte) i;

            int result = sha1_32(token);

            if (result == -1484199447) {
                break;
            }
        }
        for (int i = 71; i < 93; i++) {
            token[757] = (byte) i;

            int result = sha1_32(token);

            if (result == 146915462) {
                break;
            }
        }
        for (int i = 65; i < 68; i++) {
            token[758] = (byte) i;

            int result = sha1_32(token);

            if (result == 2019145215) {
                break;
            }
        }
        for (int i = 66; i < 79; i++) {
            token[759] = (byte) i;

            int result = sha1_32(token);

            if (result == 1392618914) {
                break;
            }
        }
        for (int i = 58; i < 73; i++) {
            token[760] = (byte) i;

            int result = sha1_32(token);

            if (result == 1896026391) {
                break;
            }
        }
        for (int i = -66; i < -51; i++) {
            token[761] = (byte) i;

            int result = sha1_32(token);

            if (result == -841733365) {
                break;
            }
        }
        // Only two candidates, -12 and -11. A miss leaves -11.
        for (int i = -12; i < -10; i++) {
            token[762] = (byte) i;

            int result = sha1_32(token);

            if (result == 1745145174) {
                break;
            }
        }
        for (int i = -123; i < -109; i++) {
            token[763] = (byte) i;

            int result = sha1_32(token);

            if (result == 824117914) {
                break;
            }
        }
        for (int i = -72; i < -56; i++) {
            token[764] = (byte) i;

            int result = sha1_32(token);

            if (result == 822333375) {
                break;
            }
        }
        for (int i = 8; i < 21; i++) {
            token[765] = (byte) i;

            int result = sha1_32(token);

            if (result == 775652236) {
                break;
            }
        }
        for (int i = -100; i < -83; i++) {
            token[766] = (byte) i;

            int result = sha1_32(token);

            if (result == 1013319308) {
                break;
            }
        }
        for (int i = -9; i < 13; i++) {
            token[767] = (byte) i;

            int result = sha1_32(token);

            if (result == 367707949) {
                break;
            }
        }
        for (int i = 86; i < 93; i++) {
            token[768] = (byte) i;

            int result = sha1_32(token);

            if (result == 198880475) {
                break;
            }
        }
        for (int i = 36; i < 53; i++) {
            token[769] = (byte) i;

            int result = sha1_32(token);

            if (result == -197353037) {
                break;
            }
        }
        for (int i = 103; i < 114; i++) {
            token[770] = (byte) i;

            int result = sha1_32(token);

            if (result == 514437309) {
                break;
            }
        }
        for (int i = 35; i < 49; i++) {
            token[771] = (byte) i;

            int result = sha1_32(token);

            if (result == 1243150797) {
                break;
            }
        }
        for (int i = -76; i < -53; i++) {
            token[772] = (byte) i;

            int result = sha1_32(token);

            if (result == -1015272067) {
                break;
            }
        }
        for (int i = -118; i < -106; i++) {
            token[773] = (byte) i;

            int result = sha1_32(token);

            if (result == 1449697484) {
                break;
            }
        }
        for (int i = -77; i < -63; i++) {
            token[774] = (byte) i;

            int result = sha1_32(token);

            if (result == 218902716) {
                break;
            }
        }
        for (int i = -126; i < -122; i++) {
            token[775] = (byte) i;

            int result = sha1_32(token);

            if (result == -2085279511) {
                break;
            }
        }
        for (int i = 11; i < 31; i++) {
            token[776] = (byte) i;

            int result = sha1_32(token);

            if (result == 989748737) {
                break;
            }
        }
        for (int i = 31; i < 41; i++) {
            token[777] = (byte) i;

            int result = sha1_32(token);

            if (result == 1406143312) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            token[778] = (byte) i;

            int result = sha1_32(token);

            if (result == -166595865) {
                break;
            }
        }
        for (int i = -97; i < -72; i++) {
            token[779] = (byte) i;

            int result = sha1_32(token);

            if (result == -906793573) {
                break;
            }
        }
        for (int i = -28; i < -20; i++) {
            token[780] = (byte) i;

            int result = sha1_32(token);

            if (result == 2001636818) {
                break;
            }
        }
        for (int i = -59; i < -38; i++) {
            token[781] = (byte) i;

            int result = sha1_32(token);

            if (result == -136055856) {
                break;
            }
        }
        for (int i = -87; i < -73; i++) {
            token[782] = (byte) i;

            int result = sha1_32(token);

            if (result == 772995484) {
                break;
            }
        }
        for (int i = 8; i < 12; i++) {
            token[783] = (byte) i;

            int result = sha1_32(token);

            if (result == 551641559) {
                break;
            }
        }
        for (int i = 50; i < 67; i++) {
            token[784] = (byte) i;

            int result = sha1_32(token);

            if (result == 199338918) {
                break;
            }
        }
        for (int i = -87; i < -73; i++) {
            token[785] = (byte) i;

            int result = sha1_32(token);

            if (result == -199827633) {
                break;
            }
        }
        for (int i = -26; i < -2; i++) {
            token[786] = (byte) i;

            int result = sha1_32(token);

            if (result == 707678363) {
                break;
            }
        }
        for (int i = 54; i < 59; i++) {
            token[787] = (byte) i;

            int result = sha1_32(token);

            if (result == 582465699) {
                break;
            }
        }
        for (int i = -108; i < -79; i++) {
            token[788] = (byte) i;

            int result = sha1_32(token);

            if (result == -310759661) {
                break;
            }
        }
        for (int i = 59; i < 75; i++) {
            token[789] = (byte) i;

            int result = sha1_32(token);

            if (result == -1213552509) {
                break;
            }
        }
        for (int i = 103; i < 113; i++) {
            token[790] = (byte) i;

            int result = sha1_32(token);

            if (result == -1825719929) {
                break;
            }
        }
        for (int i = 57; i < 75; i++) {
            token[791] = (byte) i;

            int result = sha1_32(token);

            if (result == 1525084801) {
                break;
            }
        }
        for (int i = 20; i < 51; i++) {
            token[792] = (byte) i;

            int result = sha1_32(token);

            if (result == 1881326391) {
                break;
            }
        }
        for (int i = 90; i < 109; i++) {
            token[793] = (byte) i;

            int result = sha1_32(token);

            if (result == -1000219638) {
                break;
            }
        }
        for (int i = -58; i < -38; i++) {
            token[794] = (byte) i;

            int result = sha1_32(token);

            if (result == -1374716796) {
                break;
            }
        }
        for (int i = 48; i < 64; i++) {
            token[795] = (byte) i;

            int result = sha1_32(token);

            if (result == 670614105) {
                break;
            }
        }
        for (int i = 85; i < 99; i++) {
            token[796] = (byte) i;

            int result = sha1_32(token);

            if (result == 1027119708) {
                break;
            }
        }
        for (int i = -40; i < -23; i++) {
            token[797] = (byte) i;

            int result = sha1_32(token);

            if (result == 473213351) {
                break;
            }
        }
        for (int i = 81; i < 99; i++) {
            token[798] = (byte) i;

            int result = sha1_32(token);

            if (result == 1292146058) {
                break;
            }
        }
        for (int i = -123; i < -107; i++) {
            token[799] = (byte) i;

            int result = sha1_32(token);

            if (result == 2026644612) {
                break;
            }
        }
        for (int i = -94; i < -72; i++) {
            token[800] = (byte) i;

            int result = sha1_32(token);

            if (result == 525749490) {
                break;
            }
        }
        for (int i = 46; i < 66; i++) {
            token[801] = (byte) i;

            int result = sha1_32(token);

            if (result == -2051909598) {
                break;
            }
        }
        for (int i = 96; i < 103; i++) {
            token[802] = (byte) i;

            int result = sha1_32(token);

            if (result == 1184029075) {
                break;
            }
        }
        for (int i = 18; i < 35; i++) {
            token[803] = (byte) i;

            int result = sha1_32(token);

            if (result == -418936728) {
                break;
            }
        }
        for (int i = 15; i < 19; i++) {
            token[804] = (byte) i;

            int result = sha1_32(token);

            if (result == 1521539800) {
                break;
            }
        }
        for (int i = -1; i < 16; i++) {
            token[805] = (byte) i;

            int result = sha1_32(token);

            if (result == -372903950) {
                break;
            }
        }
        for (int i = -122; i < -106; i++) {
            token[806] = (byte) i;

            int result = sha1_32(token);

            if (result == -1904919572) {
                break;
            }
        }
        for (int i = 73; i < 92; i++) {
            token[807] = (byte) i;

            int result = sha1_32(token);

            if (result == -1428934297) {
                break;
            }
        }
        for (int i = -4; i < 11; i++) {
            token[808] = (byte) i;

            int result = sha1_32(token);

            if (result == -1942074800) {
                break;
            }
        }
        for (int i = 87; i < 99; i++) {
            token[809] = (byte) i;

            int result = sha1_32(token);

            if (result == -179741668) {
                break;
            }
        }
        for (int i = 34; i < 48; i++) {
            token[810] = (byte) i;

            int result = sha1_32(token);

            if (result == 1003821655) {
                break;
            }
        }
        for (int i = -23; i < 1; i++) {
            token[811] = (byte) i;

            int result = sha1_32(token);

            if (result == 1805609025) {
                break;
            }
        }
        for (int i = -81; i < -73; i++) {
            token[812] = (byte) i;

            int result = sha1_32(token);

            if (result == -1896071858) {
                break;
            }
        }
        for (int i = 95; i < 119; i++) {
            token[813] = (byte) i;

            int result = sha1_32(token);

            if (result == -1151204781) {
                break;
            }
        }
        for (int i = 105; i < 115; i++) {
            token[814] = (byte) i;

            int result = sha1_32(token);

            if (result == 635585005) {
                break;
            }
        }
        for (int i = -41; i < -16; i++) {
            token[815] = (byte) i;

            int result = sha1_32(token);

            if (result == -1450654801) {
                break;
            }
        }
        for (int i = -113; i < -96; i++) {
            token[816] = (byte) i;

            int result = sha1_32(token);

            if (result == 1668957819) {
                break;
            }
        }
        for (int i = -49; i < -37; i++) {
            token[817] = (byte) i;

            int result = sha1_32(token);

            if (result == -2133985805) {
                break;
            }
        }
        for (int i = -24; i < -7; i++) {
            token[818] = (byte) i;

            int result = sha1_32(token);

            if (result == -1105638576) {
                break;
            }
        }
        for (int i = -37; i < -31; i++) {
            token[819] = (byte) i;

            int result = sha1_32(token);

            if (result == 274269267) {
                break;
            }
        }
        for (int i = 75; i < 92; i++) {
            token[820] = (byte) i;

            int result = sha1_32(token);

            if (result == -571844880) {
                break;
            }
        }
        for (int i = -22; i < -2; i++) {
            token[821] = (byte) i;

            int result = sha1_32(token);

            if (result == 84168524) {
                break;
            }
        }
        for (int i = -20; i < -13; i++) {
            token[822] = (byte) i;

            int result = sha1_32(token);

            if (result == -431707869) {
                break;
            }
        }
        for (int i = -88; i < -58; i++) {
            token[823] = (byte) i;

            int result = sha1_32(token);

            if (result == 326349151) {
                break;
            }
        }
        for (int i = 44; i < 64; i++) {
            token[824] = (byte) i;

            int result = sha1_32(token);

            if (result == -850039450) {
                break;
            }
        }
        for (int i = 25; i < 29; i++) {
            token[825] = (byte) i;

            int result = sha1_32(token);

            if (result == 1572210377) {
                break;
            }
        }
        for (int i = 70; i < 88; i++) {
            token[826] = (byte) i;

            int result = sha1_32(token);

            if (result == -830467057) {
                break;
            }
        }
        for (int i = 61; i < 74; i++) {
            token[827] = (byte) i;

            int result = sha1_32(token);

            if (result == -1014411773) {
                break;
            }
        }
        for (int i = 105; i < 125; i++) {
            token[828] = (byte) i;

            int result = sha1_32(token);

            if (result == -935011420) {
                break;
            }
        }
        for (int i = 73; i < 78; i++) {
            token[829] = (byte) i;

            int result = sha1_32(token);

            if (result == -576826070) {
                break;
            }
        }
        for (int i = 8; i < 22; i++) {
            token[830] = (byte) i;

            int result = sha1_32(token);

            if (result == -1509031520) {
                break;
            }
        }
        for (int i = -125; i < -120; i++) {
            token[831] = (byte) i;

            int result = sha1_32(token);

            if (result == -542083862) {
                break;
            }
        }
        for (int i = -54; i < -44; i++) {
            token[832] = (byte) i;

            int result = sha1_32(token);

            if (result == 1646877330) {
                break;
            }
        }
        for (int i = 16; i < 29; i++) {
            token[833] = (byte) i;

            int result = sha1_32(token);

            if (result == -1604689233) {
                break;
            }
        }
        for (int i = -111; i < -97; i++) {
            token[834] = (byte) i;

            int result = sha1_32(token);

            if (result == 508767651) {
                break;
            }
        }
        for (int i = 95; i < 113; i++) {
            token[835] = (byte) i;

            int result = sha1_32(token);

            if (result == 1089714570) {
                break;
            }
        }
        for (int i = -57; i < -43; i++) {
            token[836] = (byte) i;

            int result = sha1_32(token);

            if (result == -883787251) {
                break;
            }
        }
        for (int i = -74; i < -57; i++) {
            token[837] = (byte) i;

            int result = sha1_32(token);

            if (result == -529936630) {
                break;
            }
        }
        for (int i = -91; i < -73; i++) {
            token[838] = (byte) i;

            int result = sha1_32(token);

            if (result == 1137162071) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            token[839] = (byte) i;

            int result = sha1_32(token);

            if (result == -2084095298) {
                break;
            }
        }
        for (int i = 72; i < 88; i++) {
            token[840] = (byte) i;

            int result = sha1_32(token);

            if (result == -385604338) {
                break;
            }
        }
        for (int i = -54; i < -43; i++) {
            token[841] = (byte) i;

            int result = sha1_32(token);

            if (result == -725905234) {
                break;
            }
        }
        for (int i = -31; i < -18; i++) {
            token[842] = (byte) i;

            int result = sha1_32(token);

            if (result == -146923202) {
                break;
            }
        }
        for (int i = -39; i < -29; i++) {
            token[843] = (byte) i;

            int result = sha1_32(token);

            if (result == 337339382) {
                break;
            }
        }
        for (int i = 114; i < 122; i++) {
            token[844] = (byte) i;

            int result = sha1_32(token);

            if (result == 1487822906) {
                break;
            }
        }
        for (int i = -53; i < -41; i++) {
            token[845] = (byte) i;

            int result = sha1_32(token);

            if (result == 1421914165) {
                break;
            }
        }
        for (int i = -41; i < -26; i++) {
            token[846] = (byte) i;

            int result = sha1_32(token);

            if (result == 1420395250) {
                break;
            }
        }
        for (int i = 93; i < 98; i++) {
            token[847] = (byte) i;

            int result = sha1_32(token);

            if (result == -1773362410) {
                break;
            }
        }
        for (int i = 59; i < 72; i++) {
            token[848] = (byte) i;

            int result = sha1_32(token);

            if (result == -1765992841) {
                break;
            }
        }
        for (int i = -30; i < -14; i++) {
            token[849] = (byte) i;

            int result = sha1_32(token);

            if (result == -1514202683) {
                break;
            }
        }
        for (int i = 9; i < 27; i++) {
            token[850] = (byte) i;

            int result = sha1_32(token);

            if (result == -1355508637) {
                break;
            }
        }
        for (int i = -56; i < -42; i++) {
            token[851] = (byte) i;

            int result = sha1_32(token);

            if (result == 958527268) {
                break;
            }
        }
        for (int i = 27; i < 36; i++) {
            token[852] = (byte) i;

            int result = sha1_32(token);

            if (result == 208585480) {
                break;
            }
        }
        for (int i = -6; i < 14; i++) {
            token[853] = (byte) i;

            int result = sha1_32(token);

            if (result == 1207647495) {
                break;
            }
        }
        for (int i = 21; i < 47; i++) {
            token[854] = (byte) i;

            int result = sha1_32(token);

            if (result == 286106471) {
                break;
            }
        }
        for (int i = 106; i < 122; i++) {
            token[855] = (byte) i;

            int result = sha1_32(token);

            if (result == 1074940930) {
                break;
            }
        }
        for (int i = -121; i < -108; i++) {
            token[856] = (byte) i;

            int result = sha1_32(token);

            if (result == 493507469) {
                break;
            }
        }
        for (int i = 8; i < 24; i++) {
            token[857] = (byte) i;

            int result = sha1_32(token);

            if (result == 1824494382) {
                break;
            }
        }
        for (int i = -58; i < -54; i++) {
            token[858] = (byte) i;

            int result = sha1_32(token);

            if (result == 817926862) {
                break;
            }
        }
        for (int i = -118; i < -100; i++) {
            token[859] = (byte) i;

            int result = sha1_32(token);

            if (result == 375353511) {
                break;
            }
        }
        for (int i = 86; i < 98; i++) {
            token[860] = (byte) i;

            int result = sha1_32(token);

            if (result == 1299726927) {
                break;
            }
        }
        for (int i = -87; i < -67; i++) {
            token[861] = (byte) i;

            int result = sha1_32(token);

            if (result == -7449978) {
                break;
            }
        }
        for (int i = 33; i < 58; i++) {
            token[862] = (byte) i;

            int result = sha1_32(token);

            if (result == 585619566) {
                break;
            }
        }
        for (int i = -39; i < -23; i++) {
            token[863] = (byte) i;

            int result = sha1_32(token);

            if (result == 1546024327) {
                break;
            }
        }
        for (int i = 98; i < 118; i++) {
            token[864] = (byte) i;

            int result = sha1_32(token);

            if (result == 847227331) {
                break;
            }
        }
        for (int i = 22; i < 45; i++) {
            token[865] = (byte) i;

            int result = sha1_32(token);

            if (result == -1094736789) {
                break;
            }
        }
        for (int i = -20; i < -2; i++) {
            token[866] = (byte) i;

            int result = sha1_32(token);

            if (result == 2075481283) {
                break;
            }
        }
        for (int i = -107; i < -100; i++) {
            token[867] = (byte) i;

            int result = sha1_32(token);

            if (result == -131377389) {
                break;
            }
        }
        for (int i = 45; i < 54; i++) {
            token[868] = (byte) i;

            int result = sha1_32(token);

            if (result == -1914930090) {
                break;
            }
        }
        for (int i = 82; i < 93; i++) {
            token[869] = (byte) i;

            int result = sha1_32(token);

            if (result == 404901516) {
                break;
            }
        }
        for (int i = 33; i < 57; i++) {
            token[870] = (byte) i;

            int result = sha1_32(token);

            if (result == -502667804) {
                break;
            }
        }
        for (int i = -122; i < -102; i++) {
            token[871] = (byte) i;

            int result = sha1_32(token);

            if (result == 974988629) {
                break;
            }
        }
        for (int i = 30; i < 52; i++) {
            token[872] = (byte) i;

            int result = sha1_32(token);

            if (result == -1530220059) {
                break;
            }
        }
        for (int i = -114; i < -110; i++) {
            token[873] = (byte) i;

            int result = sha1_32(token);

            if (result == -1265750166) {
                break;
            }
        }
        for (int i = 58; i < 85; i++) {
            token[874] = (byte) i;

            int result = sha1_32(token);

            if (result == 1846180023) {
                break;
            }
        }
        for (int i = 34; i < 56; i++) {
            token[875] = (byte) i;

            int result = sha1_32(token);

            if (result == 1089865145) {
                break;
            }
        }
        for (int i = 6; i < 18; i++) {
            token[876] = (byte) i;

            int result = sha1_32(token);

            if (result == 1128967069) {
                break;
            }
        }
        for (int i = 1; i < 14; i++) {
            token[877] = (byte) i;

            int result = sha1_32(token);

            if (result == -1704726762) {
                break;
            }
        }
        // Position 878 is written directly, not searched. The next constant depends on -102 being
        // here.
        token[878] = -102;
        sha1_32(token);
        // This hash includes the fixed -102 at position 878.
        for (int i = 45; i < 59; i++) {
            token[879] = (byte) i;

            int result = sha1_32(token);

            if (result == 1201029511) {
                break;
            }
        }
        for (int i = -31; i < -13; i++) {
            token[880] = (byte) i;

            int result = sha1_32(token);

            if (result == -1073291911) {
                break;
            }
        }
        for (int i = 44; i < 50; i++) {
            token[881] = (byte) i;

            int result = sha1_32(token);

            if (result == 1436025837) {
                break;
            }
        }
        for (int i = 64; i < 84; i++) {
            token[882] = (byte) i;

            int result = sha1_32(token);

            if (result == -1162042817) {
                break;
            }
        }
        for (int i = -39; i < -19; i++) {
            token[883] = (byte) i;

            int result = sha1_32(token);

            if (result == 1452144825) {
                break;
            }
        }
        for (int i = -84; i < -57; i++) {
            token[884] = (byte) i;

            int result = sha1_32(token);

            if (result == -1396707813) {
                break;
            }
        }
        for (int i = 122; i < 128; i++) {
            token[885] = (byte) i;

            int result = sha1_32(token);

            if (result == -2015843470) {
                break;
            }
        }
        for (int i = 94; i < 98; i++) {
            token[886] = (byte) i;

            int result = sha1_32(token);

            if (result == 1441437643) {
                break;
            }
        }
        for (int i = -106; i < -96; i++) {
            token[887] = (byte) i;

            int result = sha1_32(token);

            if (result == 241256070) {
                break;
            }
        }
        for (int i = -67; i < -60; i++) {
            token[888] = (byte) i;

            int result = sha1_32(token);

            if (result == -465244708) {
                break;
            }
        }
        for (int i = -115; i < -98; i++) {
            token[889] = (byte) i;

            int result = sha1_32(token);

            if (result == 158630392) {
                break;
            }
        }
        for (int i = -60; i < -39; i++) {
            token[890] = (byte) i;

            int result = sha1_32(token);

            if (result == 1424591556) {
                break;
            }
        }
        for (int i = -51; i < -38; i++) {
            token[891] = (byte) i;

            int result = sha1_32(token);

            if (result == 1312123301) {
                break;
            }
        }
        for (int i = -82; i < -65; i++) {
            token[892] = (byte) i;

            int result = sha1_32(token);

            if (result == -1785857287) {
                break;
            }
        }
        for (int i = -52; i < -22; i++) {
            token[893] = (byte) i;

            int result = sha1_32(token);

            if (result == 1230257488) {
                break;
            }
        }
        for (int i = 44; i < 58; i++) {
            token[894] = (byte) i;

            int result = sha1_32(token);

            if (result == -1146050307) {
                break;
            }
        }
        for (int i = -79; i < -69; i++) {
            token[895] = (byte) i;

            int result = sha1_32(token);

            if (result == -1185802901) {
                break;
            }
        }
        for (int i = 93; i < 100; i++) {
            token[896] = (byte) i;

            int result = sha1_32(token);

            if (result == 780727664) {
                break;
            }
        }
        for (int i = 4; i < 15; i++) {
            token[897] = (byte) i;

            int result = sha1_32(token);

            if (result == -1987293661) {
                break;
            }
        }
        for (int i = 14; i < 30; i++) {
            token[898] = (byte) i;

            int result = sha1_32(token);

            if (result == -860271352) {
                break;
            }
        }
        for (int i = -35; i < -29; i++) {
            token[899] = (byte) i;

            int result = sha1_32(token);

            if (result == -746675249) {
                break;
            }
        }
        for (int i = 60; i < 73; i++) {
            token[900] = (byte) i;

            int result = sha1_32(token);

            if (result == 473785249) {
                break;
            }
        }
        for (int i = -96; i < -82; i++) {
            token[901] = (byte) i;

            int result = sha1_32(token);

            if (result == 2085991814) {
                break;
            }
        }
        for (int i = -16; i < 0; i++) {
            token[902] = (byte) i;

            int result = sha1_32(token);

            if (result == 625159987) {
                break;
            }
        }
        for (int i = -89; i < -79; i++) {
            token[903] = (byte) i;

            int result = sha1_32(token);

            if (result == -341283133) {
                break;
            }
        }
        for (int i = -77; i < -66; i++) {
            token[904] = (byte) i;

            int result = sha1_32(token);

            if (result == -1218968877) {
                break;
            }
        }
        for (int i = -113; i < -97; i++) {
            token[905] = (byte) i;

            int result = sha1_32(token);

            if (result == -1868068887) {
                break;
            }
        }
        for (int i = 77; i < 98; i++) {
            token[906] = (byte) i;

            int result = sha1_32(token);

            if (result == -467226256) {
                break;
            }
        }
        for (int i = 44; i < 65; i++) {
            token[907] = (byte) i;

            int result = sha1_32(token);

            if (result == -1033708326) {
                break;
            }
        }
        for (int i = 57; i < 71; i++) {
            token[908] = (byte) i;

            int result = sha1_32(token);

            if (result == -898589495) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            token[909] = (byte) i;

            int result = sha1_32(token);

            if (result == -1279672138) {
                break;
            }
        }
        for (int i = -42; i < -23; i++) {
            token[910] = (byte) i;

            int result = sha1_32(token);

            if (result == 1437248482) {
                break;
            }
        }
        for (int i = 82; i < 103; i++) {
            token[911] = (byte) i;

            int result = sha1_32(token);

            if (result == -886008815) {
                break;
            }
        }
        for (int i = -88; i < -64; i++) {
            token[912] = (byte) i;

            int result = sha1_32(token);

            if (result == 1088606319) {
                break;
            }
        }
        for (int i = 81; i < 96; i++) {
            token[913] = (byte) i;

            int result = sha1_32(token);

            if (result == 694302570) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            token[914] = (byte) i;

            int result = sha1_32(token);

            if (result == -108782279) {
                break;
            }
        }
        for (int i = -85; i < -72; i++) {
            token[915] = (byte) i;

            int result = sha1_32(token);

            if (result == -2050746520) {
                break;
            }
        }
        for (int i = 10; i < 20; i++) {
            token[916] = (byte) i;

            int result = sha1_32(token);

            if (result == 113681649) {
                break;
            }
        }
        for (int i = 88; i < 104; i++) {
            token[917] = (byte) i;

            int result = sha1_32(token);

            if (result == -977781127) {
                break;
            }
        }
        for (int i = 4; i < 19; i++) {
            token[918] = (byte) i;

            int result = sha1_32(token);

            if (result == 1155456272) {
                break;
            }
        }
        for (int i = 82; i < 107; i++) {
            token[919] = (byte) i;

            int result = sha1_32(token);

            if (result == -224816205) {
                break;
            }
        }
        for (int i = -72; i < -61; i++) {
            token[920] = (byte) i;

            int result = sha1_32(token);

            if (result == 497971159) {
                break;
            }
        }
        for (int i = -13; i < 14; i++) {
            token[921] = (byte) i;

            int result = sha1_32(token);

            if (result == -1585745422) {
                break;
            }
        }
        for (int i = -105; i < -86; i++) {
            token[922] = (byte) i;

            int result = sha1_32(token);

            if (result == -993983174) {
                break;
            }
        }
        for (int i = -124; i < -101; i++) {
            token[923] = (byte) i;

            int result = sha1_32(token);

            if (result == -321836848) {
                break;
            }
        }
        for (int i = -90; i < -83; i++) {
            token[924] = (byte) i;

            int result = sha1_32(token);

            if (result == -644426483) {
                break;
            }
        }
        for (int i = 108; i < 127; i++) {
            token[925] = (byte) i;

            int result = sha1_32(token);

            if (result == 335419999) {
                break;
            }
        }
        for (int i = 53; i < 70; i++) {
            token[926] = (byte) i;

            int result = sha1_32(token);

            if (result == 1552539815) {
                break;
            }
        }
        for (int i = 84; i < 99; i++) {
            token[927] = (byte) i;

            int result = sha1_32(token);

            if (result == -2101402075) {
                break;
            }
        }
        for (int i = -116; i < -91; i++) {
            token[928] = (byte) i;

            int result = sha1_32(token);

            if (result == 1781486939) {
                break;
            }
        }
        for (int i = 81; i < 85; i++) {
            token[929] = (byte) i;

            int result = sha1_32(token);

            if (result == 2140419811) {
                break;
            }
        }
        for (int i = 65; i < 88; i++) {
            token[930] = (byte) i;

            int result = sha1_32(token);

            if (result == -397663335) {
                break;
            }
        }
        for (int i = 108; i < 122; i++) {
            token[931] = (byte) i;

            int result = sha1_32(token);

            if (result == -503707117) {
                break;
            }
        }
        for (int i = 120; i < 128; i++) {
            token[932] = (byte) i;

            int result = sha1_32(token);

            if (result == 1965099321) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            token[933] = (byte) i;

            int result = sha1_32(token);

            if (result == 1412616431) {
                break;
            }
        }
        for (int i = 75; i < 80; i++) {
            token[934] = (byte) i;

            int result = sha1_32(token);

            if (result == -1060825717) {
                break;
            }
        }
        for (int i = -128; i < -114; i++) {
            token[935] = (byte) i;

            int result = sha1_32(token);

            if (result == -580562977) {
                break;
            }
        }
        for (int i = 47; i < 60; i++) {
            token[936] = (byte) i;

            int result = sha1_32(token);

            if (result == 1967887229) {
                break;
            }
        }
        for (int i = -117; i < -103; i++) {
            token[937] = (byte) i;

            int result = sha1_32(token);

            if (result == 1846071832) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            token[938] = (byte) i;

            int result = sha1_32(token);

            if (result == 1470431752) {
                break;
            }
        }
        for (int i = -92; i < -77; i++) {
            token[939] = (byte) i;

            int result = sha1_32(token);

            if (result == -1910108529) {
                break;
            }
        }
        for (int i = -2; i < 16; i++) {
            token[940] = (byte) i;

            int result = sha1_32(token);

            if (result == -708939118) {
                break;
            }
        }
        for (int i = 105; i < 127; i++) {
            token[941] = (byte) i;

            int result = sha1_32(token);

            if (result == 1709481559) {
                break;
            }
        }
        for (int i = 71; i < 96; i++) {
            token[942] = (byte) i;

            int result = sha1_32(token);

            if (result == -576655624) {
                break;
            }
        }
        for (int i = 12; i < 20; i++) {
            token[943] = (byte) i;

            int result = sha1_32(token);

            if (result == 572804615) {
                break;
            }
        }
        for (int i = -25; i < 1; i++) {
            token[944] = (byte) i;

            int result = sha1_32(token);

            if (result == 233622940) {
                break;
            }
        }
        for (int i = -61; i < -45; i++) {
            token[945] = (byte) i;

            int result = sha1_32(token);

            if (result == -1735974238) {
                break;
            }
        }
        // Position 946 is written directly, not searched. The next constant depends on 88 being
        // here.
        token[946] = 88;
        sha1_32(token);
        // This hash includes the fixed 88 at position 946.
        for (int i = -58; i < -37; i++) {
            token[947] = (byte) i;

            int result = sha1_32(token);

            if (result == 1506576063) {
                break;
            }
        }
        for (int i = -109; i < -85; i++) {
            token[948] = (byte) i;

            int result = sha1_32(token);

            if (result == -541229183) {
                break;
            }
        }
        for (int i = 50; i < 64; i++) {
            token[949] = (byte) i;

            int result = sha1_32(token);

            if (result == -281540046) {
                break;
            }
        }
        for (int i = -19; i < 0; i++) {
            token[950] = (byte) i;

            int result = sha1_32(token);

            if (result == 1140407915) {
                break;
            }
        }
        for (int i = -128; i < -109; i++) {
            token[951] = (byte) i;

            int result = sha1_32(token);

            if (result == 2147381186) {
                break;
            }
        }
        for (int i = -59; i < -47; i++) {
            token[952] = (byte) i;

            int result = sha1_32(token);

            if (result == 194073099) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            token[953] = (byte) i;

            int result = sha1_32(token);

            if (result == 1464257158) {
                break;
            }
        }
        for (int i = -123; i < -118; i++) {
            token[954] = (byte) i;

            int result = sha1_32(token);

            if (result == -1166255494) {
                break;
            }
        }
        for (int i = -83; i < -68; i++) {
            token[955] = (byte) i;

            int result = sha1_32(token);

            if (result == -418188502) {
                break;
            }
        }
        for (int i = 22; i < 32; i++) {
            token[956] = (byte) i;

            int result = sha1_32(token);

            if (result == -1845938595) {
                break;
            }
        }
        for (int i = 15; i < 36; i++) {
            token[957] = (byte) i;

            int result = sha1_32(token);

            if (result == -648550625) {
                break;
            }
        }
        for (int i = -101; i < -77; i++) {
            token[958] = (byte) i;

            int result = sha1_32(token);

            if (result == -410791065) {
                break;
            }
        }
        for (int i = 50; i < 66; i++) {
            token[959] = (byte) i;

            int result = sha1_32(token);

            if (result == 1271792087) {
                break;
            }
        }
        for (int i = 106; i < 114; i++) {
            token[960] = (byte) i;

            int result = sha1_32(token);

            if (result == -2086588413) {
                break;
            }
        }
        for (int i = 85; i < 107; i++) {
            token[961] = (byte) i;

            int result = sha1_32(token);

            if (result == -546187586) {
                break;
            }
        }
        for (int i = -62; i < -56; i++) {
            token[962] = (byte) i;

            int result = sha1_32(token);

            if (result == 1499167986) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[963] = (byte) i;

            int result = sha1_32(token);

            if (result == 833640962) {
                break;
            }
        }
        for (int i = -30; i < -20; i++) {
            token[964] = (byte) i;

            int result = sha1_32(token);

            if (result == 798386466) {
                break;
            }
        }
        for (int i = -22; i < -7; i++) {
            token[965] = (byte) i;

            int result = sha1_32(token);

            if (result == -477203812) {
                break;
            }
        }
        for (int i = 26; i < 36; i++) {
            token[966] = (byte) i;

            int result = sha1_32(token);

            if (result == -1393852777) {
                break;
            }
        }
        for (int i = -122; i < -114; i++) {
            token[967] = (byte) i;

            int result = sha1_32(token);

            if (result == 1509733950) {
                break;
            }
        }
        for (int i = -95; i < -78; i++) {
            token[968] = (byte) i;

            int result = sha1_32(token);

            if (result == -1040705818) {
                break;
            }
        }
        for (int i = -84; i < -66; i++) {
            token[969] = (byte) i;

            int result = sha1_32(token);

            if (result == 1334026661) {
                break;
            }
        }
        for (int i = 91; i < 104; i++) {
            token[970] = (byte) i;

            int result = sha1_32(token);

            if (result == -18520088) {
                break;
            }
        }
        for (int i = 68; i < 88; i++) {
            token[971] = (byte) i;

            int result = sha1_32(token);

            if (result == -1349063363) {
                break;
            }
        }
        for (int i = -51; i < -29; i++) {
            token[972] = (byte) i;

            int result = sha1_32(token);

            if (result == 365481937) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            token[973] = (byte) i;

            int result = sha1_32(token);

            if (result == 1318710262) {
                break;
            }
        }
        for (int i = -119; i < -110; i++) {
            token[974] = (byte) i;

            int result = sha1_32(token);

            if (result == -1630617124) {
                break;
            }
        }
        for (int i = -104; i < -79; i++) {
            token[975] = (byte) i;

            int result = sha1_32(token);

            if (result == -1952854511) {
                break;
            }
        }
        for (int i = -58; i < -40; i++) {
            token[976] = (byte) i;

            int result = sha1_32(token);

            if (result == 1521532941) {
                break;
            }
        }
        for (int i = -105; i < -96; i++) {
            token[977] = (byte) i;

            int result = sha1_32(token);

            if (result == -553961207) {
                break;
            }
        }
        for (int i = 58; i < 74; i++) {
            token[978] = (byte) i;

            int result = sha1_32(token);

            if (result == -609893021) {
                break;
            }
        }
        for (int i = -11; i < -2; i++) {
            token[979] = (byte) i;

            int result = sha1_32(token);

            if (result == 2034139758) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            token[980] = (byte) i;

            int result = sha1_32(token);

            if (result == -72681457) {
                break;
            }
        }
        for (int i = -3; i < 15; i++) {
            token[981] = (byte) i;

            int result = sha1_32(token);

            if (result == -1130964642) {
                break;
            }
        }
        for (int i = -27; i < -2; i++) {
            token[982] = (byte) i;

            int result = sha1_32(token);

            if (result == -206106205) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[983] = (byte) i;

            int result = sha1_32(token);

            if (result == -1968811080) {
                break;
            }
        }
        for (int i = -128; i < -119; i++) {
            token[984] = (byte) i;

            int result = sha1_32(token);

            if (result == 1290964770) {
                break;
            }
        }
        for (int i = -119; i < -98; i++) {
            token[985] = (byte) i;

            int result = sha1_32(token);

            if (result == -1152847431) {
                break;
            }
        }
        for (int i = -56; i < -42; i++) {
            token[986] = (byte) i;

            int result = sha1_32(token);

            if (result == 2071577584) {
                break;
            }
        }
        for (int i = -113; i < -99; i++) {
            token[987] = (byte) i;

            int result = sha1_32(token);

            if (result == -834413102) {
                break;
            }
        }
        for (int i = -106; i < -81; i++) {
            token[988] = (byte) i;

            int result = sha1_32(token);

            if (result == -763559056) {
                break;
            }
        }
        for (int i = 54; i < 79; i++) {
            token[989] = (byte) i;

            int result = sha1_32(token);

            if (result == 1886153655) {
                break;
            }
        }
        for (int i = 10; i < 33; i++) {
            token[990] = (byte) i;

            int result = sha1_32(token);

            if (result == 1380224678) {
                break;
            }
        }
        for (int i = -17; i < -9; i++) {
            token[991] = (byte) i;

            int result = sha1_32(token);

            if (result == 1305355926) {
                break;
            }
        }
        for (int i = -11; i < -5; i++) {
            token[992] = (byte) i;

            int result = sha1_32(token);

            if (result == 498508831) {
                break;
            }
        }
        for (int i = -32; i < -10; i++) {
            token[993] = (byte) i;

            int result = sha1_32(token);

            if (result == -616899520) {
                break;
            }
        }
        for (int i = 48; i < 59; i++) {
            token[994] = (byte) i;

            int result = sha1_32(token);

            if (result == -122395813) {
                break;
            }
        }
        for (int i = -110; i < -90; i++) {
            token[995] = (byte) i;

            int result = sha1_32(token);

            if (result == 633009445) {
                break;
            }
        }
        for (int i = -69; i < -55; i++) {
            token[996] = (byte) i;

            int result = sha1_32(token);

            if (result == -752348908) {
                break;
            }
        }
        for (int i = -1; i < 22; i++) {
            token[997] = (byte) i;

            int result = sha1_32(token);

            if (result == 1347622856) {
                break;
            }
        }
        for (int i = 58; i < 80; i++) {
            token[998] = (byte) i;

            int result = sha1_32(token);

            if (result == -1015975412) {
                break;
            }
        }
        for (int i = 112; i < 127; i++) {
            token[999] = (byte) i;

            int result = sha1_32(token);

            if (result == -1572497095) {
                break;
            }
        }
        for (int i = -128; i < -102; i++) {
            token[1000] = (byte) i;

            int result = sha1_32(token);

            if (result == -416980381) {
                break;
            }
        }
        for (int i = 29; i < 39; i++) {
            token[1001] = (byte) i;

            int result = sha1_32(token);

            if (result == 1416785215) {
                break;
            }
        }
        for (int i = 83; i < 106; i++) {
            token[1002] = (byte) i;

            int result = sha1_32(token);

            if (result == 490939214) {
                break;
            }
        }
        for (int i = 17; i < 36; i++) {
            token[1003] = (byte) i;

            int result = sha1_32(token);

            if (result == -1010160737) {
                break;
            }
        }
        for (int i = -92; i < -78; i++) {
            token[1004] = (byte) i;

            int result = sha1_32(token);

            if (result == -23584990) {
                break;
            }
        }
        for (int i = 85; i < 109; i++) {
            token[1005] = (byte) i;

            int result = sha1_32(token);

            if (result == -1916763195) {
                break;
            }
        }
        for (int i = 105; i < 119; i++) {
            token[1006] = (byte) i;

            int result = sha1_32(token);

            if (result == -1204390590) {
                break;
            }
        }
        for (int i = 100; i < 113; i++) {
            token[1007] = (byte) i;

            int result = sha1_32(token);

            if (result == 134038043) {
                break;
            }
        }
        for (int i = -116; i < -98; i++) {
            token[1008] = (byte) i;

            int result = sha1_32(token);

            if (result == 399349441) {
                break;
            }
        }
        for (int i = 98; i < 125; i++) {
            token[1009] = (byte) i;

            int result = sha1_32(token);

            if (result == 1437026701) {
                break;
            }
        }
        for (int i = -31; i < -16; i++) {
            token[1010] = (byte) i;

            int result = sha1_32(token);

            if (result == -765866406) {
                break;
            }
        }
        for (int i = 44; i < 50; i++) {
            token[1011] = (byte) i;

            int result = sha1_32(token);

            if (result == -867840413) {
                break;
            }
        }
        for (int i = 81; i < 99; i++) {
            token[1012] = (byte) i;

            int result = sha1_32(token);

            if (result == -50874211) {
                break;
            }
        }
        for (int i = -117; i < -89; i++) {
            token[1013] = (byte) i;

            int result = sha1_32(token);

            if (result == 1672885839) {
                break;
            }
        }
        for (int i = -83; i < -72; i++) {
            token[1014] = (byte) i;

            int result = sha1_32(token);

            if (result == 11723010) {
                break;
            }
        }
        for (int i = -50; i < -25; i++) {
            token[1015] = (byte) i;

            int result = sha1_32(token);

            if (result == 1470079657) {
                break;
            }
        }
        for (int i = 24; i < 42; i++) {
            token[1016] = (byte) i;

            int result = sha1_32(token);

            if (result == -1387483878) {
                break;
            }
        }
        for (int i = -62; i < -34; i++) {
            token[1017] = (byte) i;

            int result = sha1_32(token);

            if (result == 1925025949) {
                break;
            }
        }
        for (int i = 64; i < 83; i++) {
            token[1018] = (byte) i;

            int result = sha1_32(token);

            if (result == 1158560469) {
                break;
            }
        }
        for (int i = 85; i < 102; i++) {
            token[1019] = (byte) i;

            int result = sha1_32(token);

            if (result == -577060187) {
                break;
            }
        }
        for (int i = 34; i < 45; i++) {
            token[1020] = (byte) i;

            int result = sha1_32(token);

            if (result == -1026206138) {
                break;
            }
        }
        for (int i = -53; i < -38; i++) {
            token[1021] = (byte) i;

            int result = sha1_32(token);

            if (result == 1574521695) {
                break;
            }
        }
        for (int i = 40; i < 46; i++) {
            token[1022] = (byte) i;

            int result = sha1_32(token);

            if (result == 768352332) {
                break;
            }
        }
        for (int i = -3; i < 22; i++) {
            token[1023] = (byte) i;

            int result = sha1_32(token);

            if (result == 197375781) {
                break;
            }
        }
        for (int i = 14; i < 21; i++) {
            token[1024] = (byte) i;

            int result = sha1_32(token);

            if (result == 2097190237) {
                break;
            }
        }
        for (int i = 21; i < 36; i++) {
            token[1025] = (byte) i;

            int result = sha1_32(token);

            if (result == -595825296) {
                break;
            }
        }
        for (int i = -38; i < -23; i++) {
            token[1026] = (byte) i;

            int result = sha1_32(token);

            if (result == -1146435484) {
                break;
            }
        }
        for (int i = -47; i < -28; i++) {
            token[1027] = (byte) i;

            int result = sha1_32(token);

            if (result == -1165023313) {
                break;
            }
        }
        for (int i = -9; i < 8; i++) {
            token[1028] = (byte) i;

            int result = sha1_32(token);

            if (result == -1194148274) {
                break;
            }
        }
        for (int i = -120; i < -98; i++) {
            token[1029] = (byte) i;

            int result = sha1_32(token);

            if (result == 1932960486) {
                break;
            }
        }
        for (int i = -52; i < -34; i++) {
            token[1030] = (byte) i;

            int result = sha1_32(token);

            if (result == -450179888) {
                break;
            }
        }
        for (int i = -127; i < -124; i++) {
            token[1031] = (byte) i;

            int result = sha1_32(token);

            if (result == -1705897386) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            token[1032] = (byte) i;

            int result = sha1_32(token);

            if (result == 1000996731) {
                break;
            }
        }
        for (int i = 112; i < 124; i++) {
            token[1033] = (byte) i;

            int result = sha1_32(token);

            if (result == 1563888324) {
                break;
            }
        }
        for (int i = 92; i < 109; i++) {
            token[1034] = (byte) i;

            int result = sha1_32(token);

            if (result == 1108114735) {
                break;
            }
        }
        for (int i = -125; i < -111; i++) {
            token[1035] = (byte) i;

            int result = sha1_32(token);

            if (result == 355366507) {
                break;
            }
        }
        for (int i = 61; i < 91; i++) {
            token[1036] = (byte) i;

            int result = sha1_32(token);

            if (result == -316631114) {
                break;
            }
        }
        for (int i = -11; i < 8; i++) {
            token[1037] = (byte) i;

            int result = sha1_32(token);

            if (result == -1847737780) {
                break;
            }
        }
        for (int i = -20; i < 7; i++) {
            token[1038] = (byte) i;

            int result = sha1_32(token);

            if (result == -1744405925) {
                break;
            }
        }
        for (int i = -81; i < -73; i++) {
            token[1039] = (byte) i;

            int result = sha1_32(token);

            if (result == -578351032) {
                break;
            }
        }
        for (int i = -30; i < -4; i++) {
            token[1040] = (byte) i;

            int result = sha1_32(token);

            if (result == -1229869123) {
                break;
            }
        }
        for (int i = 9; i < 15; i++) {
            token[1041] = (byte) i;

            int result = sha1_32(token);

            if (result == -1160189735) {
                break;
            }
        }
        for (int i = -56; i < -48; i++) {
            token[1042] = (byte) i;

            int result = sha1_32(token);

            if (result == 1254220970) {
                break;
            }
        }
        for (int i = 6; i < 21; i++) {
            token[1043] = (byte) i;

            int result = sha1_32(token);

            if (result == 1202941032) {
                break;
            }
        }
        for (int i = -114; i < -111; i++) {
            token[1044] = (byte) i;

            int result = sha1_32(token);

            if (result == 1605038281) {
                break;
            }
        }
        for (int i = 95; i < 106; i++) {
            token[1045] = (byte) i;

            int result = sha1_32(token);

            if (result == 193759843) {
                break;
            }
        }
        for (int i = 92; i < 96; i++) {
            token[1046] = (byte) i;

            int result = sha1_32(token);

            if (result == -344306317) {
                break;
            }
        }
        for (int i = -16; i < 2; i++) {
            token[1047] = (byte) i;

            int result = sha1_32(token);

            if (result == 1015697528) {
                break;
            }
        }
        for (int i = 43; i < 56; i++) {
            token[1048] = (byte) i;

            int result = sha1_32(token);

            if (result == -2121965584) {
                break;
            }
        }
        for (int i = -43; i < -31; i++) {
            token[1049] = (byte) i;

            int result = sha1_32(token);

            if (result == 1519778661) {
                break;
            }
        }
        for (int i = -105; i < -96; i++) {
            token[1050] = (byte) i;

            int result = sha1_32(token);

            if (result == 1841706348) {
                break;
            }
        }
        for (int i = -118; i < -94; i++) {
            token[1051] = (byte) i;

            int result = sha1_32(token);

            if (result == 1417620979) {
                break;
            }
        }
        for (int i = -128; i < -107; i++) {
            token[1052] = (byte) i;

            int result = sha1_32(token);

            if (result == -2046297716) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[1053] = (byte) i;

            int result = sha1_32(token);

            if (result == -1265050019) {
                break;
            }
        }
        for (int i = -114; i < -88; i++) {
            token[1054] = (byte) i;

            int result = sha1_32(token);

            if (result == 1094236708) {
                break;
            }
        }
        for (int i = 15; i < 34; i++) {
            token[1055] = (byte) i;

            int result = sha1_32(token);

            if (result == -2006014090) {
                break;
            }
        }
        for (int i = -96; i < -78; i++) {
            token[1056] = (byte) i;

            int result = sha1_32(token);

            if (result == 891599841) {
                break;
            }
        }
        for (int i = 78; i < 99; i++) {
            token[1057] = (byte) i;

            int result = sha1_32(token);

            if (result == -1977761515) {
                break;
            }
        }
        for (int i = 13; i < 30; i++) {
            token[1058] = (byte) i;

            int result = sha1_32(token);

            if (result == 901434583) {
                break;
            }
        }
        for (int i = 70; i < 79; i++) {
            token[1059] = (byte) i;

            int result = sha1_32(token);

            if (result == 1386480048) {
                break;
            }
        }
        for (int i = -78; i < -63; i++) {
            token[1060] = (byte) i;

            int result = sha1_32(token);

            if (result == -1521336319) {
                break;
            }
        }
        for (int i = 16; i < 28; i++) {
            token[1061] = (byte) i;

            int result = sha1_32(token);

            if (result == -1247985453) {
                break;
            }
        }
        for (int i = -65; i < -57; i++) {
            token[1062] = (byte) i;

            int result = sha1_32(token);

            if (result == 2129029010) {
                break;
            }
        }
        for (int i = 58; i < 83; i++) {
            token[1063] = (byte) i;

            int result = sha1_32(token);

            if (result == 1462377696) {
                break;
            }
        }
        for (int i = -10; i < 0; i++) {
            token[1064] = (byte) i;

            int result = sha1_32(token);

            if (result == 2040643252) {
                break;
            }
        }
        for (int i = -115; i < -106; i++) {
            token[1065] = (byte) i;

            int result = sha1_32(token);

            if (result == 723468368) {
                break;
            }
        }
        for (int i = -54; i < -44; i++) {
            token[1066] = (byte) i;

            int result = sha1_32(token);

            if (result == 151241285) {
                break;
            }
        }
        for (int i = -67; i < -50; i++) {
            token[1067] = (byte) i;

            int result = sha1_32(token);

            if (result == -934422431) {
                break;
            }
        }
        for (int i = 95; i < 122; i++) {
            token[1068] = (byte) i;

            int result = sha1_32(token);

            if (result == -513735713) {
                break;
            }
        }
        for (int i = 61; i < 84; i++) {
            token[1069] = (byte) i;

            int result = sha1_32(token);

            if (result == -1217093005) {
                break;
            }
        }
        for (int i = -49; i < -30; i++) {
            token[1070] = (byte) i;

            int result = sha1_32(token);

            if (result == 1646552015) {
                break;
            }
        }
        for (int i = 57; i < 73; i++) {
            token[1071] = (byte) i;

            int result = sha1_32(token);

            if (result == -1212967782) {
                break;
            }
        }
        for (int i = 10; i < 27; i++) {
            token[1072] = (byte) i;

            int result = sha1_32(token);

            if (result == 1577149492) {
                break;
            }
        }
        for (int i = -55; i < -37; i++) {
            token[1073] = (byte) i;

            int result = sha1_32(token);

            if (result == -582486915) {
                break;
            }
        }
        for (int i = -62; i < -56; i++) {
            token[1074] = (byte) i;

            int result = sha1_32(token);

            if (result == 311310637) {
                break;
            }
        }
        for (int i = -10; i < -3; i++) {
            token[1075] = (byte) i;

            int result = sha1_32(token);

            if (result == -709674881) {
                break;
            }
        }
        for (int i = 48; i < 65; i++) {
            token[1076] = (byte) i;

            int result = sha1_32(token);

            if (result == 1751528983) {
                break;
            }
        }
        for (int i = 29; i < 32; i++) {
            token[1077] = (byte) i;

            int result = sha1_32(token);

            if (result == 1970945860) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            token[1078] = (byte) i;

            int result = sha1_32(token);

            if (result == 1110814427) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            token[1079] = (byte) i;

            int result = sha1_32(token);

            if (result == -2094297749) {
                break;
            }
        }
        for (int i = -33; i < -30; i++) {
            token[1080] = (byte) i;

            int result = sha1_32(token);

            if (result == -312369979) {
                break;
            }
        }
        for (int i = -81; i < -71; i++) {
            token[1081] = (byte) i;

            int result = sha1_32(token);

            if (result == -642657228) {
                break;
            }
        }
        for (int i = 17; i < 26; i++) {
            token[1082] = (byte) i;

            int result = sha1_32(token);

            if (result == 177923654) {
                break;
            }
        }
        for (int i = 67; i < 89; i++) {
            token[1083] = (byte) i;

            int result = sha1_32(token);

            if (result == -769770823) {
                break;
            }
        }
        for (int i = 99; i < 125; i++) {
            token[1084] = (byte) i;

            int result = sha1_32(token);

            if (result == 1051340876) {
                break;
            }
        }
        for (int i = -107; i < -88; i++) {
            token[1085] = (byte) i;

            int result = sha1_32(token);

            if (result == 1084451325) {
                break;
            }
        }
        for (int i = -18; i < -1; i++) {
            token[1086] = (byte) i;

            int result = sha1_32(token);

            if (result == -1518497189) {
                break;
            }
        }
        for (int i = 100; i < 110; i++) {
            token[1087] = (byte) i;

            int result = sha1_32(token);

            if (result == -533658960) {
                break;
            }
        }
        for (int i = -99; i < -79; i++) {
            token[1088] = (byte) i;

            int result = sha1_32(token);

            if (result == 939599463) {
                break;
            }
        }
        for (int i = 27; i < 44; i++) {
            token[1089] = (byte) i;

            int result = sha1_32(token);

            if (result == 358642705) {
                break;
            }
        }
        for (int i = -101; i < -81; i++) {
            token[1090] = (byte) i;

            int result = sha1_32(token);

            if (result == 1860215226) {
                break;
            }
        }
        for (int i = 62; i < 72; i++) {
            token[1091] = (byte) i;

            int result = sha1_32(token);

            if (result == -577922567) {
                break;
            }
        }
        for (int i = -71; i < -63; i++) {
            token[1092] = (byte) i;

            int result = sha1_32(token);

            if (result == -1071642862) {
                break;
            }
        }
        for (int i = -117; i < -92; i++) {
            token[1093] = (byte) i;

            int result = sha1_32(token);

            if (result == -758535592) {
                break;
            }
        }
        for (int i = -38; i < -27; i++) {
            token[1094] = (byte) i;

            int result = sha1_32(token);

            if (result == -81172641) {
                break;
            }
        }
        for (int i = -31; i < -18; i++) {
            token[1095] = (byte) i;

            int result = sha1_32(token);

            if (result == 1688042316) {
                break;
            }
        }
        for (int i = -128; i < -109; i++) {
            token[1096] = (byte) i;

            int result = sha1_32(token);

            if (result == -796431932) {
                break;
            }
        }
        for (int i = -121; i < -92; i++) {
            token[1097] = (byte) i;

            int result = sha1_32(token);

            if (result == -754661061) {
                break;
            }
        }
        for (int i = -7; i < 16; i++) {
            token[1098] = (byte) i;

            int result = sha1_32(token);

            if (result == 363877193) {
                break;
            }
        }
        for (int i = 36; i < 48; i++) {
            token[1099] = (byte) i;

            int result = sha1_32(token);

            if (result == 1379812597) {
                break;
            }
        }
        for (int i = -64; i < -51; i++) {
            token[1100] = (byte) i;

            int result = sha1_32(token);

            if (result == 1484970420) {
                break;
            }
        }
        for (int i = 98; i < 120; i++) {
            token[1101] = (byte) i;

            int result = sha1_32(token);

            if (result == -595237161) {
                break;
            }
        }
        for (int i = -104; i < -81; i++) {
            token[1102] = (byte) i;

            int result = sha1_32(token);

            if (result == -677929328) {
                break;
            }
        }
        for (int i = 89; i < 104; i++) {
            token[1103] = (byte) i;

            int result = sha1_32(token);

            if (result == -1673606131) {
                break;
            }
        }
        for (int i = -66; i < -54; i++) {
            token[1104] = (byte) i;

            int result = sha1_32(token);

            if (result == -1726903258) {
                break;
            }
        }
        for (int i = -50; i < -42; i++) {
            token[1105] = (byte) i;

            int result = sha1_32(token);

            if (result == 336847023) {
                break;
            }
        }
        for (int i = -87; i < -61; i++) {
            token[1106] = (byte) i;

            int result = sha1_32(token);

            if (result == 373521227) {
                break;
            }
        }
        for (int i = -2; i < 20; i++) {
            token[1107] = (byte) i;

            int result = sha1_32(token);

            if (result == 348112555) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            token[1108] = (byte) i;

            int result = sha1_32(token);

            if (result == 690280491) {
                break;
            }
        }
        for (int i = 26; i < 30; i++) {
            token[1109] = (byte) i;

            int result = sha1_32(token);

            if (result == -486553448) {
                break;
            }
        }
        for (int i = -13; i < 0; i++) {
            token[1110] = (byte) i;

            int result = sha1_32(token);

            if (result == -169580381) {
                break;
            }
        }
        for (int i = 24; i < 49; i++) {
            token[1111] = (byte) i;

            int result = sha1_32(token);

            if (result == -1744922691) {
                break;
            }
        }
        for (int i = -89; i < -58; i++) {
            token[1112] = (byte) i;

            int result = sha1_32(token);

            if (result == -1127196794) {
                break;
            }
        }
        for (int i = 12; i < 34; i++) {
            token[1113] = (byte) i;

            int result = sha1_32(token);

            if (result == -610642016) {
                break;
            }
        }
        for (int i = 83; i < 97; i++) {
            token[1114] = (byte) i;

            int result = sha1_32(token);

            if (result == 788643462) {
                break;
            }
        }
        for (int i = -69; i < -44; i++) {
            token[1115] = (byte) i;

            int result = sha1_32(token);

            if (result == -92299347) {
                break;
            }
        }
        for (int i = 115; i < 128; i++) {
            token[1116] = (byte) i;

            int result = sha1_32(token);

            if (result == 1308168130) {
                break;
            }
        }
        for (int i = 55; i < 66; i++) {
            token[1117] = (byte) i;

            int result = sha1_32(token);

            if (result == -1642056610) {
                break;
            }
        }
        for (int i = -92; i < -74; i++) {
            token[1118] = (byte) i;

            int result = sha1_32(token);

            if (result == 445619258) {
                break;
            }
        }
        for (int i = 13; i < 40; i++) {
            token[1119] = (byte) i;

            int result = sha1_32(token);

            if (result == 933936168) {
                break;
            }
        }
        for (int i = -127; i < -111; i++) {
            token[1120] = (byte) i;

            int result = sha1_32(token);

            if (result == -1565748374) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            token[1121] = (byte) i;

            int result = sha1_32(token);

            if (result == 1418752425) {
                break;
            }
        }
        for (int i = 49; i < 66; i++) {
            token[1122] = (byte) i;

            int result = sha1_32(token);

            if (result == -2097613422) {
                break;
            }
        }
        for (int i = -79; i < -72; i++) {
            token[1123] = (byte) i;

            int result = sha1_32(token);

            if (result == 509344702) {
                break;
            }
        }
        for (int i = 98; i < 112; i++) {
            token[1124] = (byte) i;

            int result = sha1_32(token);

            if (result == -879401402) {
                break;
            }
        }
        for (int i = 45; i < 66; i++) {
            token[1125] = (byte) i;

            int result = sha1_32(token);

            if (result == -1438942514) {
                break;
            }
        }
        for (int i = -99; i < -92; i++) {
            token[1126] = (byte) i;

            int result = sha1_32(token);

            if (result == -511944859) {
                break;
            }
        }
        for (int i = 65; i < 71; i++) {
            token[1127] = (byte) i;

            int result = sha1_32(token);

            if (result == 844995911) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            token[1128] = (byte) i;

            int result = sha1_32(token);

            if (result == -661290530) {
                break;
            }
        }
        for (int i = -98; i < -75; i++) {
            token[1129] = (byte) i;

            int result = sha1_32(token);

            if (result == 239587812) {
                break;
            }
        }
        for (int i = 112; i < 123; i++) {
            token[1130] = (byte) i;

            int result = sha1_32(token);

            if (result == -254998654) {
                break;
            }
        }
        for (int i = -30; i < -20; i++) {
            token[1131] = (byte) i;

            int result = sha1_32(token);

            if (result == 1097964403) {
                break;
            }
        }
        for (int i = -51; i < -38; i++) {
            token[1132] = (byte) i;

            int result = sha1_32(token);

            if (result == 1999840085) {
                break;
            }
        }
        for (int i = -7; i < 1; i++) {
            token[1133] = (byte) i;

            int result = sha1_32(token);

            if (result == 1933301931) {
                break;
            }
        }
        for (int i = -38; i < -23; i++) {
            token[1134] = (byte) i;

            int result = sha1_32(token);

            if (result == 459283496) {
                break;
            }
        }
        for (int i = 101; i < 112; i++) {
            token[1135] = (byte) i;

            int result = sha1_32(token);

            if (result == 761331948) {
                break;
            }
        }
        for (int i = 28; i < 51; i++) {
            token[1136] = (byte) i;

            int result = sha1_32(token);

            if (result == -1157909742) {
                break;
            }
        }
        for (int i = -4; i < 25; i++) {
            token[1137] = (byte) i;

            int result = sha1_32(token);

            if (result == 1024305436) {
                break;
            }
        }
        for (int i = -21; i < -1; i++) {
            token[1138] = (byte) i;

            int result = sha1_32(token);

            if (result == 1452833581) {
                break;
            }
        }
        for (int i = 116; i < 128; i++) {
            token[1139] = (byte) i;

            int result = sha1_32(token);

            if (result == -1438302397) {
                break;
            }
        }
        for (int i = 21; i < 31; i++) {
            token[1140] = (byte) i;

            int result = sha1_32(token);

            if (result == -316740912) {
                break;
            }
        }
        for (int i = 14; i < 29; i++) {
            token[1141] = (byte) i;

            int result = sha1_32(token);

            if (result == 1255829951) {
                break;
            }
        }
        for (int i = -30; i < -22; i++) {
            token[1142] = (byte) i;

            int result = sha1_32(token);

            if (result == 1423221706) {
                break;
            }
        }
        for (int i = -28; i < -5; i++) {
            token[1143] = (byte) i;

            int result = sha1_32(token);

            if (result == -1912478386) {
                break;
            }
        }
        for (int i = -29; i < -8; i++) {
            token[1144] = (byte) i;

            int result = sha1_32(token);

            if (result == 965337084) {
                break;
            }
        }
        for (int i = 58; i < 72; i++) {
            token[1145] = (byte) i;

            int result = sha1_32(token);

            if (result == -721977235) {
                break;
            }
        }
        for (int i = 109; i < 120; i++) {
            token[1146] = (byte) i;

            int result = sha1_32(token);

            if (result == 621528791) {
                break;
            }
        }
        for (int i = -116; i < -103; i++) {
            token[1147] = (byte) i;

            int result = sha1_32(token);

            if (result == -359539313) {
                break;
            }
        }
        for (int i = 55; i < 64; i++) {
            token[1148] = (byte) i;

            int result = sha1_32(token);

            if (result == 138835313) {
                break;
            }
        }
        for (int i = -122; i < -105; i++) {
            token[1149] = (byte) i;

            int result = sha1_32(token);

            if (result == 1259980998) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            token[1150] = (byte) i;

            int result = sha1_32(token);

            if (result == 522683787) {
                break;
            }
        }
        for (int i = 64; i < 73; i++) {
            token[1151] = (byte) i;

            int result = sha1_32(token);

            if (result == -1181149018) {
                break;
            }
        }
        for (int i = 76; i < 91; i++) {
            token[1152] = (byte) i;

            int result = sha1_32(token);

            if (result == -510516630) {
                break;
            }
        }
        for (int i = 120; i < 128; i++) {
            token[1153] = (byte) i;

            int result = sha1_32(token);

            if (result == -309104301) {
                break;
            }
        }
        for (int i = 48; i < 68; i++) {
            token[1154] = (byte) i;

            int result = sha1_32(token);

            if (result == -289934269) {
                break;
            }
        }
        for (int i = 58; i < 61; i++) {
            token[1155] = (byte) i;

            int result = sha1_32(token);

            if (result == -251724279) {
                break;
            }
        }
        for (int i = -44; i < -34; i++) {
            token[1156] = (byte) i;

            int result = sha1_32(token);

            if (result == -66775460) {
                break;
            }
        }
        for (int i = -55; i < -41; i++) {
            token[1157] = (byte) i;

            int result = sha1_32(token);

            if (result == -659954055) {
                break;
            }
        }
        for (int i = -114; i < -98; i++) {
            token[1158] = (byte) i;

            int result = sha1_32(token);

            if (result == -254413807) {
                break;
            }
        }
        for (int i = 87; i < 113; i++) {
            token[1159] = (byte) i;

            int result = sha1_32(token);

            if (result == 817259851) {
                break;
            }
        }
        for (int i = -120; i < -93; i++) {
            token[1160] = (byte) i;

            int result = sha1_32(token);

            if (result == -1943188269) {
                break;
            }
        }
        for (int i = 50; i < 66; i++) {
            token[1161] = (byte) i;

            int result = sha1_32(token);

            if (result == 1496912766) {
                break;
            }
        }
        for (int i = 99; i < 109; i++) {
            token[1162] = (byte) i;

            int result = sha1_32(token);

            if (result == -341792442) {
                break;
            }
        }
        for (int i = -27; i < -16; i++) {
            token[1163] = (byte) i;

            int result = sha1_32(token);

            if (result == 2090765895) {
                break;
            }
        }
        for (int i = -86; i < -71; i++) {
            token[1164] = (byte) i;

            int result = sha1_32(token);

            if (result == 451944742) {
                break;
            }
        }
        for (int i = 26; i < 47; i++) {
            token[1165] = (byte) i;

            int result = sha1_32(token);

            if (result == 2092885448) {
                break;
            }
        }
        for (int i = -59; i < -39; i++) {
            token[1166] = (byte) i;

            int result = sha1_32(token);

            if (result == -1376132013) {
                break;
            }
        }
        for (int i = 69; i < 85; i++) {
            token[1167] = (byte) i;

            int result = sha1_32(token);

            if (result == 915518108) {
                break;
            }
        }
        for (int i = -59; i < -53; i++) {
            token[1168] = (byte) i;

            int result = sha1_32(token);

            if (result == -1023311155) {
                break;
            }
        }
        for (int i = -35; i < -15; i++) {
            token[1169] = (byte) i;

            int result = sha1_32(token);

            if (result == -389917277) {
                break;
            }
        }
        for (int i = 41; i < 52; i++) {
            token[1170] = (byte) i;

            int result = sha1_32(token);

            if (result == 2140680872) {
                break;
            }
        }
        for (int i = -108; i < -89; i++) {
            token[1171] = (byte) i;

            int result = sha1_32(token);

            if (result == -1846973905) {
                break;
            }
        }
        for (int i = 18; i < 28; i++) {
            token[1172] = (byte) i;

            int result = sha1_32(token);

            if (result == -383655064) {
                break;
            }
        }
        for (int i = 55; i < 71; i++) {
            token[1173] = (byte) i;

            int result = sha1_32(token);

            if (result == 666172069) {
                break;
            }
        }
        for (int i = 78; i < 86; i++) {
            token[1174] = (byte) i;

            int result = sha1_32(token);

            if (result == 1674944645) {
                break;
            }
        }
        for (int i = 104; i < 124; i++) {
            token[1175] = (byte) i;

            int result = sha1_32(token);

            if (result == -335217563) {
                break;
            }
        }
        for (int i = -57; i < -34; i++) {
            token[1176] = (byte) i;

            int result = sha1_32(token);

            if (result == -1036989447) {
                break;
            }
        }
        for (int i = 47; i < 61; i++) {
            token[1177] = (byte) i;

            int result = sha1_32(token);

            if (result == -146864703) {
                break;
            }
        }
        for (int i = -124; i < -105; i++) {
            token[1178] = (byte) i;

            int result = sha1_32(token);

            if (result == -1353523385) {
                break;
            }
        }
        for (int i = 93; i < 109; i++) {
            token[1179] = (byte) i;

            int result = sha1_32(token);

            if (result == 1406625268) {
                break;
            }
        }
        for (int i = 78; i < 93; i++) {
            token[1180] = (byte) i;

            int result = sha1_32(token);

            if (result == -167342697) {
                break;
            }
        }
        for (int i = 99; i < 117; i++) {
            token[1181] = (byte) i;

            int result = sha1_32(token);

            if (result == -679626312) {
                break;
            }
        }
        for (int i = 98; i < 116; i++) {
            token[1182] = (byte) i;

            int result = sha1_32(token);

            if (result == -443640362) {
                break;
            }
        }
        for (int i = 68; i < 92; i++) {
            token[1183] = (byte) i;

            int result = sha1_32(token);

            if (result == -45338480) {
                break;
            }
        }
        for (int i = 31; i < 46; i++) {
            token[1184] = (byte) i;

            int result = sha1_32(token);

            if (result == -1619719863) {
                break;
            }
        }
        for (int i = -73; i < -69; i++) {
            token[1185] = (byte) i;

            int result = sha1_32(token);

            if (result == 1975396963) {
                break;
            }
        }
        for (int i = -81; i < -70; i++) {
            token[1186] = (byte) i;

            int result = sha1_32(token);

            if (result == -843025691) {
                break;
            }
        }
        for (int i = -86; i < -75; i++) {
            token[1187] = (byte) i;

            int result = sha1_32(token);

            if (result == 1415243226) {
                break;
            }
        }
        for (int i = -128; i < -119; i++) {
            token[1188] = (byte) i;

            int result = sha1_32(token);

            if (result == -2115628183) {
                break;
            }
        }
        for (int i = -105; i < -92; i++) {
            token[1189] = (byte) i;

            int result = sha1_32(token);

            if (result == -1119822602) {
                break;
            }
        }
        for (int i = 29; i < 41; i++) {
            token[1190] = (byte) i;

            int result = sha1_32(token);

            if (result == -1706262618) {
                break;
            }
        }
        for (int i = 103; i < 128; i++) {
            token[1191] = (byte) i;

            int result = sha1_32(token);

            if (result == 509197134) {
                break;
            }
        }
        for (int i = -23; i < -4; i++) {
            token[1192] = (byte) i;

            int result = sha1_32(token);

            if (result == -1648206935) {
                break;
            }
        }
        for (int i = -82; i < -66; i++) {
            token[1193] = (byte) i;

            int result = sha1_32(token);

            if (result == -963977506) {
                break;
            }
        }
        for (int i = 9; i < 30; i++) {
            token[1194] = (byte) i;

            int result = sha1_32(token);

            if (result == 1495627207) {
                break;
            }
        }
        for (int i = 78; i < 104; i++) {
            token[1195] = (byte) i;

            int result = sha1_32(token);

            if (result == -1711353843) {
                break;
            }
        }
        for (int i = 52; i < 70; i++) {
            token[1196] = (byte) i;

            int result = sha1_32(token);

            if (result == -698485136) {
                break;
            }
        }
        for (int i = 35; i < 52; i++) {
            token[1197] = (byte) i;

            int result = sha1_32(token);

            if (result == 517519215) {
                break;
            }
        }
        for (int i = -42; i < -23; i++) {
            token[1198] = (byte) i;

            int result = sha1_32(token);

            if (result == -1846338652) {
                break;
            }
        }
        for (int i = 28; i < 45; i++) {
            token[1199] = (byte) i;

            int result = sha1_32(token);

            if (result == -45055741) {
                break;
            }
        }
        for (int i = -9; i < 17; i++) {
            token[1200] = (byte) i;

            int result = sha1_32(token);

            if (result == 861729357) {
                break;
            }
        }
        for (int i = -9; i < 8; i++) {
            token[1201] = (byte) i;

            int result = sha1_32(token);

            if (result == -1029761005) {
                break;
            }
        }
        for (int i = 86; i < 114; i++) {
            token[1202] = (byte) i;

            int result = sha1_32(token);

            if (result == -2044520207) {
                break;
            }
        }
        for (int i = 66; i < 89; i++) {
            token[1203] = (byte) i;

            int result = sha1_32(token);

            if (result == -313506807) {
                break;
            }
        }
        for (int i = 28; i < 43; i++) {
            token[1204] = (byte) i;

            int result = sha1_32(token);

            if (result == 1260889125) {
                break;
            }
        }
        for (int i = -56; i < -34; i++) {
            token[1205] = (byte) i;

            int result = sha1_32(token);

            if (result == -756212495) {
                break;
            }
        }
        for (int i = -108; i < -84; i++) {
            token[1206] = (byte) i;

            int result = sha1_32(token);

            if (result == 1013047431) {
                break;
            }
        }
        for (int i = 87; i < 112; i++) {
            token[1207] = (byte) i;

            int result = sha1_32(token);

            if (result == 1721770371) {
                break;
            }
        }
        for (int i = 67; i < 91; i++) {
            token[1208] = (byte) i;

            int result = sha1_32(token);

            if (result == 1876845084) {
                break;
            }
        }
        // The constant repeats the previous step's, which was taken with position 1209 at 0. The
        // range -2..15 includes 0, so the loop tries -2 and -1 and then stops at 0, barring a
        // 32-bit prefix collision on an earlier value.
        for (int i = -2; i < 16; i++) {
            token[1209] = (byte) i;

            int result = sha1_32(token);

            if (result == 1876845084) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[1210] = (byte) i;

            int result = sha1_32(token);

            if (result == -2101575205) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            token[1211] = (byte) i;

            int result = sha1_32(token);

            if (result == -802084593) {
                break;
            }
        }
        for (int i = 78; i < 95; i++) {
            token[1212] = (byte) i;

            int result = sha1_32(token);

            if (result == -210605220) {
                break;
            }
        }
        for (int i = 40; i < 51; i++) {
            token[1213] = (byte) i;

            int result = sha1_32(token);

            if (result == 1044577640) {
                break;
            }
        }
        for (int i = 47; i < 63; i++) {
            token[1214] = (byte) i;

            int result = sha1_32(token);

            if (result == -1766626235) {
                break;
            }
        }
        for (int i = -71; i < -62; i++) {
            token[1215] = (byte) i;

            int result = sha1_32(token);

            if (result == -836626924) {
                break;
            }
        }
        for (int i = 74; i < 102; i++) {
            token[1216] = (byte) i;

            int result = sha1_32(token);

            if (result == -2091870461) {
                break;
            }
        }
        for (int i = 21; i < 25; i++) {
            token[1217] = (byte) i;

            int result = sha1_32(token);

            if (result == -443814978) {
                break;
            }
        }
        for (int i = -52; i < -32; i++) {
            token[1218] = (byte) i;

            int result = sha1_32(token);

            if (result == 950377936) {
                break;
            }
        }
        for (int i = 123; i < 128; i++) {
            token[1219] = (byte) i;

            int result = sha1_32(token);

            if (result == -698820374) {
                break;
            }
        }
        for (int i = -95; i < -75; i++) {
            token[1220] = (byte) i;

            int result = sha1_32(token);

            if (result == 337795013) {
                break;
            }
        }
        for (int i = -57; i < -45; i++) {
            token[1221] = (byte) i;

            int result = sha1_32(token);

            if (result == -57080724) {
                break;
            }
        }
        // Only three candidates, -128..-126. A miss leaves -126.
        for (int i = -128; i < -125; i++) {
            token[1222] = (byte) i;

            int result = sha1_32(token);

            if (result == -225436593) {
                break;
            }
        }
        for (int i = -97; i < -78; i++) {
            token[1223] = (byte) i;

            int result = sha1_32(token);

            if (result == -1434573359) {
                break;
            }
        }
        for (int i = -63; i < -48; i++) {
            token[1224] = (byte) i;

            int result = sha1_32(token);

            if (result == 326786082) {
                break;
            }
        }
        for (int i = 55; i < 79; i++) {
            token[1225] = (byte) i;

            int result = sha1_32(token);

            if (result == -1978399505) {
                break;
            }
        }
        for (int i = 24; i < 43; i++) {
            token[1226] = (byte) i;

            int result = sha1_32(token);

            if (result == 242195178) {
                break;
            }
        }
        for (int i = -89; i < -72; i++) {
            token[1227] = (byte) i;

            int result = sha1_32(token);

            if (result == 1733618102) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            token[1228] = (byte) i;

            int result = sha1_32(token);

            if (result == -1839459872) {
                break;
            }
        }
        for (int i = -86; i < -77; i++) {
            token[1229] = (byte) i;

            int result = sha1_32(token);

            if (result == -1168958598) {
                break;
            }
        }
        for (int i = -89; i < -69; i++) {
            token[1230] = (byte) i;

            int result = sha1_32(token);

            if (result == 818151577) {
                break;
            }
        }
        for (int i = -44; i < -30; i++) {
            token[1231] = (byte) i;

            int result = sha1_32(token);

            if (result == 778239362) {
                break;
            }
        }
        for (int i = -56; i < -37; i++) {
            token[1232] = (byte) i;

            int result = sha1_32(token);

            if (result == -439767469) {
                break;
            }
        }
        for (int i = 97; i < 119; i++) {
            token[1233] = (byte) i;

            int result = sha1_32(token);

            if (result == -1494822200) {
                break;
            }
        }
        for (int i = 25; i < 34; i++) {
            token[1234] = (byte) i;

            int result = sha1_32(token);

            if (result == 364069627) {
                break;
            }
        }
        for (int i = 20; i < 33; i++) {
            token[1235] = (byte) i;

            int result = sha1_32(token);

            if (result == -1430336009) {
                break;
            }
        }
        for (int i = -105; i < -89; i++) {
            token[1236] = (byte) i;

            int result = sha1_32(token);

            if (result == -141133258) {
                break;
            }
        }
        for (int i = -2; i < 14; i++) {
            token[1237] = (byte) i;

            int result = sha1_32(token);

            if (result == -700551406) {
                break;
            }
        }
        for (int i = -88; i < -81; i++) {
            token[1238] = (byte) i;

            int result = sha1_32(token);

            if (result == 2097947491) {
                break;
            }
        }
        for (int i = 95; i < 123; i++) {
            token[1239] = (byte) i;

            int result = sha1_32(token);

            if (result == 167345643) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            token[1240] = (byte) i;

            int result = sha1_32(token);

            if (result == 1174400352) {
                break;
            }
        }
        for (int i = 53; i < 76; i++) {
            token[1241] = (byte) i;

            int result = sha1_32(token);

            if (result == -1922495024) {
                break;
            }
        }
        for (int i = -75; i < -67; i++) {
            token[1242] = (byte) i;

            int result = sha1_32(token);

            if (result == -1816080244) {
                break;
            }
        }
        for (int i = 41; i < 68; i++) {
            token[1243] = (byte) i;

            int result = sha1_32(token);

            if (result == -906264290) {
                break;
            }
        }
        for (int i = -126; i < -110; i++) {
            token[1244] = (byte) i;

            int result = sha1_32(token);

            if (result == -717550270) {
                break;
            }
        }
        for (int i = 92; i < 111; i++) {
            token[1245] = (byte) i;

            int result = sha1_32(token);

            if (result == 155796565) {
                break;
            }
        }
        // Index 1246 is the last position, length minus one. After this step no zero padding
        // remains in the hashed array, and the candidates are -88..-85.
        for (int i = -88; i < -84; i++) {
            token[1246] = (byte) i;

            int result = sha1_32(token);

            if (result == -2117887352) {
                break;
            }
        }
        // The array built here is returned directly and no reference is kept, so the caller owns
        // it. If any step missed, the array is still returned with nothing to show it.
        return token;
    }
}
