/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both directions build a key spec from the key string's bytes and use the same
 * fixed IV, so a string only decodes with the key it was encoded with. Every checked cryptography
 * failure is wrapped in CryptoException. Decoding raises BadKeyException instead when the padding
 * error carries the expected provider message.
 */
package unnamed;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher
  implements StringCipher
{
  static String badPaddingMessage = "Given final block not properly padded";
  /**
   * Fixed IV shared by both directions; encryption and decryption must use identical bytes or the
   * first decrypted block comes out garbled.
   */
  private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
  protected static String algorithm = "DES";
  public static String transformation = "DES/CBC/PKCS5Padding";

  @Override
  public String encode(String plainText, String key)
    throws CryptoException
  {
    // Text and key both go through the default charset, matched by new String in decode, so the
    // two must run with the same charset to round-trip.
    byte[] encrypted = encryptBytes(plainText.getBytes(), key.getBytes());
    // Base64.DEFAULT wraps long output with line breaks; Base64.decode in decode accepts them.
    return Base64.encodeToString(encrypted, Base64.DEFAULT);
  }

  private byte[] encryptBytes(byte[] plainBytes, byte[] key)
    throws CryptoException
  {
    // A key with too few bytes for DES makes Cipher.init throw InvalidKeyException, which is
    // rethrown as CryptoException.
    SecretKeySpec skeySpec = new SecretKeySpec(key, algorithm);

    AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
    try
    {
      Cipher cipher = Cipher.getInstance(transformation);

      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, skeySpec, paramSpec);
      byte[] encrypted = cipher.doFinal(plainBytes);
      return encrypted;
    }
    catch (NoSuchAlgorithmException ex) {
      throw new CryptoException(ex);
    } catch (NoSuchPaddingException ex) {
      throw new CryptoException(ex);
    } catch (InvalidKeyException ex) {
      throw new CryptoException(ex);
    } catch (InvalidAlgorithmParameterException ex) {
      throw new CryptoException(ex);
    } catch (IllegalBlockSizeException ex) {
      throw new CryptoException(ex);
    } catch (BadPaddingException ex) {
      throw new CryptoException(ex);
    }
  }

  @Override
  public String decode(String encryptedBase64, String key)
    throws BadKeyException, CryptoException
  {
    // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not wrapped in
    // CryptoException.
    byte[] encrypted = Base64.decode(encryptedBase64, Base64.DEFAULT);
    byte[] decrypted = decryptBytes(encrypted, key.getBytes());
    return new String(decrypted);
  }

  private byte[] decryptBytes(byte[] encrypted, byte[] key)
    throws CryptoException
  {
    SecretKeySpec skeySpec = new SecretKeySpec(key, algorithm);

    AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);
    try
    {
      Cipher cipher = Cipher.getInstance(transformation);

      // Mode 2 is Cipher.DECRYPT_MODE; a wrong key usually passes init and only fails at doFinal
      // as bad padding.
      cipher.init(2, skeySpec, paramSpec);
      byte[] plain = cipher.doFinal(encrypted);
      return plain;
    }
    catch (NoSuchAlgorithmException ex) {
      throw new CryptoException(ex);
    } catch (NoSuchPaddingException ex) {
      throw new CryptoException(ex);
    } catch (InvalidKeyException ex) {
      throw new CryptoException(ex);
    } catch (InvalidAlgorithmParameterException ex) {
      throw new CryptoException(ex);
    } catch (IllegalBlockSizeException ex) {
      throw new CryptoException(ex);
    } catch (BadPaddingException ex) {
      // a padding failure with this message means the key was wrong
      if (badPaddingMessage.equals(ex.getMessage()))
        throw new BadKeyException("错误的密钥.", ex);
      // Padding failures with any other message stay plain CryptoExceptions.
      throw new CryptoException(ex);
    }
  }
}
