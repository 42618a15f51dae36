package app.ui;

/**
 * Value Holder class
 */
public final class ValueHolder
{
  /**
   * Both fields start at 0 and are not synchronized.
   */
  public int   count;
  public float scale;


}
