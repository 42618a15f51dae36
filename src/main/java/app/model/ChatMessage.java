/*
 * Both fields are final and are set once by the constructor.
 */
package app.model;

/**
 * One chat bubble: type 1 is a message the user sent, type 2 one of Santa's scripted replies.
 */
public final class ChatMessage {
    public final int type;
    public final String text;

    public ChatMessage(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
