/*
 * Checked exception base whose subclasses skip stack-trace capture.
 */
package unnamed;

public abstract class NoStackTraceException extends Exception
{
  /**
   * Package-private, so only classes in this package can subclass it.
   */
  NoStackTraceException()
  {
  }

  @Override
  public final Throwable fillInStackTrace()
  {
    return null;
  }
}
