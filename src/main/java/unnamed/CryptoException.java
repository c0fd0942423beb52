/*
 * Checked base exception for the string cipher API, thrown with or without a message and a wrapped
 * cause.
 */
package unnamed;

public class CryptoException extends Exception
{
  private static final long serialVersionUID = 1L;

  public CryptoException()
  {
  }

  public CryptoException(String message)
  {
    super(message);
  }

  public CryptoException(Exception wrapException)
  {
    super(wrapException);
  }

  public CryptoException(String message, Exception wrapException)
  {
    super(message, wrapException);
  }
}
