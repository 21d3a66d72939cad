// Stand-in for Decoder.BASE64Decoder (a copy of sun.misc.BASE64Decoder in package "Decoder", not served).
// Decodes Base64, skipping line breaks and other whitespace.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getDecoder().decode(data.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
