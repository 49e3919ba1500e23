package com.transsion.gamecore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are stored AES-GCM encrypted. Each value is kept as base64 of a
 * random 12-byte IV followed by the ciphertext and tag, with the preference name as associated
 * data, so a value moved under another name fails to decrypt. The 256-bit key is made at random
 * on the first init of an install and kept in its own preferences file. Ints and booleans are
 * stored in their string form. Before init, reads give the default and writes are dropped; a
 * value that fails to decrypt reads as the default.
 */
public final class EncryptSP {

    private static final String FILE_NAME = "gamecore_encrypt_sp";

    private static final String KEY_FILE_NAME = "gamecore_encrypt_sp_key";

    private static volatile SharedPreferences prefs;

    private static volatile SecretKeySpec key;

    private EncryptSP() {
    }

    public static synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        SharedPreferences keyPrefs = context.getSharedPreferences(KEY_FILE_NAME, Context.MODE_PRIVATE);
        String storedKey = keyPrefs.getString("key", null);
        byte[] rawKey;
        if (storedKey == null) {
            rawKey = DataParse.randomBytes(32);
            keyPrefs.edit().putString("key", Base64.encodeToString(rawKey, Base64.NO_WRAP)).commit();
        } else {
            rawKey = Base64.decode(storedKey, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(rawKey, "AES");
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String defValue) {
        SharedPreferences sp = prefs;
        String stored = sp == null ? null : sp.getString(name, null);
        if (stored == null) {
            return defValue;
        }
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            byte[] iv = Arrays.copyOfRange(bytes, 0, DataParse.IV_LENGTH);
            byte[] data = Arrays.copyOfRange(bytes, DataParse.IV_LENGTH, bytes.length);
            return new String(DataParse.gcm(Cipher.DECRYPT_MODE, key, iv,
                    name.getBytes(StandardCharsets.UTF_8), data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Written with commit, so the value is on disk when this returns. A null value removes the
     * entry.
     */
    public static void putString(String name, String value) {
        SharedPreferences sp = prefs;
        if (sp == null) {
            return;
        }
        if (value == null) {
            sp.edit().remove(name).commit();
            return;
        }
        try {
            byte[] iv = DataParse.randomBytes(DataParse.IV_LENGTH);
            byte[] data = DataParse.gcm(Cipher.ENCRYPT_MODE, key, iv,
                    name.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, bytes, iv.length, data.length);
            sp.edit().putString(name, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String name, int defValue) {
        String value = getString(name, null);
        try {
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putInt(String name, int value) {
        putString(name, String.valueOf(value));
    }

    public static boolean getBoolean(String name, boolean defValue) {
        String value = getString(name, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public static void putBoolean(String name, boolean value) {
        putString(name, String.valueOf(value));
    }
}
