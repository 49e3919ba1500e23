package com.transsion.gamecore.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.gamecore.bean.GcmEncryptResult;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of the config request and decryption of the server's answer.
 * <p>
 * Wire format, the same for the request body and the answer body: the UTF-8 JSON
 * {"iv":"&lt;base64 of a random 12-byte IV&gt;","data":"&lt;base64 of the ciphertext followed by
 * the 16-byte tag&gt;"} (base64 without line breaks). Cipher AES/GCM/NoPadding, no associated data;
 * the 256-bit key is the SHA-256 digest of the UTF-8 bytes of {@link #KEY_SEED}. The plain text is
 * UTF-8 JSON: the request is the Gson form of the request bean, the answer the config object.
 * A server encrypts its answer with {@link #encrypt} and decrypts a request with {@link #decrypt}.
 */
public final class DataParse {

    public static final String KEY_SEED = "gamecore.adconfig.aes-gcm.v1";

    static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private DataParse() {
    }

    /**
     * Encrypts the Gson JSON of the request; null when encryption fails.
     */
    public static GcmEncryptResult requestFormat(Object request) {
        return encrypt(new Gson().toJson(request));
    }

    /**
     * Encrypts the text with a fresh IV; null when encryption fails.
     */
    public static GcmEncryptResult encrypt(String plainText) {
        try {
            byte[] iv = randomBytes(IV_LENGTH);
            byte[] data = gcm(Cipher.ENCRYPT_MODE, seedKey(), iv, null,
                    plainText.getBytes(StandardCharsets.UTF_8));
            return new GcmEncryptResult(Base64.encodeToString(iv, Base64.NO_WRAP),
                    Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Decrypts a wire-format body; null when it is not valid JSON of that form or fails the tag
     * check.
     */
    public static String decrypt(String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            byte[] iv = Base64.decode(json.get("iv").getAsString(), Base64.NO_WRAP);
            byte[] data = Base64.decode(json.get("data").getAsString(), Base64.NO_WRAP);
            return new String(gcm(Cipher.DECRYPT_MODE, seedKey(), iv, null, data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /**
     * One AES/GCM/NoPadding pass with a 128-bit tag; aad may be null.
     */
    static byte[] gcm(int mode, SecretKeySpec key, byte[] iv, byte[] aad, byte[] input)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, iv));
        if (aad != null) {
            cipher.updateAAD(aad);
        }
        return cipher.doFinal(input);
    }

    private static SecretKeySpec seedKey() throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
