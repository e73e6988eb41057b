/*
 * Decodes Base64 text and decrypts the resulting bytes with Blowfish, returning the plaintext as a
 * String.
 */
package br.com.bellalio.minhaoi.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncodeUtil {

    private static Cipher cipherDecoder;
    private static SecretKeySpec SKEYSPEC;
    private static String ALGORITIMO = "Blowfish";

    public static void initEncDec() {
        SKEYSPEC = new SecretKeySpec("11111111".getBytes(), ALGORITIMO);
        try {
            cipherDecoder = Cipher.getInstance(ALGORITIMO);
            cipherDecoder.init(Cipher.DECRYPT_MODE, SKEYSPEC);
        } catch (Exception e) {
            System.out.println("Erro");
        }
    }

    public static String base64Decoder(String texto){

        String decodificado = "erro";
        // The cipher is rebuilt on every call, so decryption does not depend on any earlier call.
        EncodeUtil.initEncDec();

        try {
            final byte[] otxet = android.util.Base64.decode(texto, android.util.Base64.DEFAULT);
            decodificado = new String(cipherDecoder.doFinal(otxet));
        }
        catch (Exception ex) {
        }
        // Any Base64 or decryption failure, including a cipher that failed to initialise, leaves
        // the fallback "erro" as the result.
        return decodificado;
    }

}
