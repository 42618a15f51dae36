/*
 * Implemented by the text dialog's caller, with one method for each way editing ends.
 */
package textedit;

import model.TextStyle;

/**
 * Receives the text dialog's result: the saved style, or that the text was left empty.
 */
public interface TextSubmitListener {
    void submitText(TextStyle style);

    void onStickersEmpty();
}
