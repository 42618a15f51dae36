/*
 * Declares a single action with no arguments and no result.
 */
package app.ui;

public interface Callback {
  void execute();
}
