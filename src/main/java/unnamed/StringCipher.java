/*
 * Encodes and decodes strings with a key; DesCipher is the implementation shown here.
 */
package unnamed;

public abstract interface StringCipher
{
  public abstract String decode(String encoded, String key)
    throws BadKeyException, CryptoException;

  public abstract String encode(String plainText, String key)
    throws CryptoException;
}
