/*
 * Encrypts a string with a fixed embedded RSA public key and returns the ciphertext as unwrapped
 * Base64. The key and the cipher are rebuilt on every call, and no state is kept between calls.
 */
package com.example.kunmingelectric.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    private static final String CRYPTO_METHOD = "RSA";
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm553z1vqISl0W4GsfimDNWDqzXc3en6JxU8rTOO9/P0oNLqwAwQ5vVOjbpfnggepw/H6pQYYr7KVzhwj5U+3H/CeIs5q6agV79dfU3KnvER1d1ITuZJRtqn2WGSXNFF8Bb9I9H208B/ph23BfsYiQlJLEKkWgTW9DLh4ixx+OZxrCCg+fomMwZrp5p+3g7o+akHFRaZn166Fvi3WUqHShrS/gxqrh2J7XdHDCdwaGfmmoEuU1tzMU3U77MF20eRgTBBwwGolIegABG5q04d6Q1/G2XTyfVH5+yKvVOjcQfAmLV/GhMCeFAGKP6EU0os/s8rj8XnkYzkml5gsR+xzKQIDAQAB";
    private static final Charset CHARSET = StandardCharsets.UTF_8;        //字符编码
    private static final String CYPHER = "RSA/None/PKCS1Padding";
    /**
     * RSA 加密
     * @param string 待加密的字符串
     * @return Base64 编码的密文，失败时返回空字符串
     */
    public static String encrypt(String string) {
        String encrypted = "";
        try {
            KeyFactory kf = KeyFactory.getInstance(CRYPTO_METHOD);
            // The constant is Base64 of an X.509 SubjectPublicKeyInfo structure, which is the form
            // X509EncodedKeySpec expects.
            PublicKey publicKey = kf.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY,Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(CYPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding adds random bytes, so equal inputs give different ciphertexts.
            // UTF-8 input longer than the modulus length minus 11 bytes makes this throw.
            byte[] encryptedBytes = cipher.doFinal(string.getBytes(CHARSET));//这里对其进行加密操作
            encrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        }catch (Exception e) {
            // Any failure, including a null input, leaves the empty string as the result.
            e.printStackTrace();
        }
        return  encrypted;
    }
}
