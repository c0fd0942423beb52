/*
 * Signals that decryption failed because the key was wrong; it is a CryptoException, so callers
 * catching CryptoException also receive it.
 */
package unnamed;

public class BadKeyException extends CryptoException
{
  private static final long serialVersionUID = 1L;

  public BadKeyException()
  {
  }

  public BadKeyException(String message)
  {
    super(message);
  }

  public BadKeyException(Exception wrapException)
  {
    super(wrapException);
  }

  public BadKeyException(String message, Exception wrapException)
  {
    super(message, wrapException);
  }
}
