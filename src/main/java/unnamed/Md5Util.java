package unnamed;

import java.security.MessageDigest;

/**
 * @class Md5Util
 * description : create md5 hex (MD5 hash algorithm (128-bit) md5hex)
 */
/*package*/ final class Md5Util {
    /**
     * Produce a MD5 hex key from the specified text string.
     *
     * @param text text to hash
     * @return lower-case hex digest, or null if hashing failed
     */
    public static String md5Hex(String text) {
        String digest = null;
        StringBuffer hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // on other platforms.
            md.update(text.getBytes());
            byte[] hash = md.digest();
            hexString = new StringBuffer();
            int firstNibble = 0, secondNibble = 0;
            int base = 10, comp = 0;

            for (int i = 0; i < hash.length; i++) {
                // high 4 bits of the byte
                firstNibble = (int) ((hash[i] >>> 4) & 0xf);
                // low 4 bits of the byte
                secondNibble = (int) (hash[i] & 0xf);
                for (int k = 0; k < 2; k++) {
                    int num = firstNibble;
                    if (k > 0)
                        num = secondNibble;
                    // Nibbles 0 to 9 map to '0' to '9', and 10 to 15 map to 'a' to 'f'.
                    if (num >= 0 && num <= 9) {
                        comp = (int) '0';
                        num = num + comp;
                        hexString.append((char) num);
                    } else {
                        comp = (int) 'a';
                        base = 10;
                        hexString.append((char) (comp + (num - base)));
                    }
                }
            }
            // A 16-byte MD5 digest always gives 32 lower-case hex characters.
            digest = hexString.toString();

        } catch (Exception ex) {
        }
        // Returns null on any exception, including a null text.
        return digest;
    }

}
