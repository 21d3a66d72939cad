// Stand-in for Decoder.BASE64Encoder (a copy of sun.misc.BASE64Encoder in package "Decoder", not served).
// Base64 with a line break after every 76 characters, as sun.misc.BASE64Encoder writes it.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        String s = Base64.getEncoder().encodeToString(data);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += 76) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(s, i, Math.min(i + 76, s.length()));
        }
        return sb.toString();
    }
}
