/*
 * Holds one shared, fixed array of five integer attribute IDs.
 */
package app.ui;

/**
 * Attribute Ids
 */
public abstract class AttributeIds
{
  public static final int[] attributeIds = {2130969001,
          2130969002,
          2130969168,
          2130969682,
          2130970013};
}
