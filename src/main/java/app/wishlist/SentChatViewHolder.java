/*
 * Holds the text view of a sent-message row, looked up once from text_chat_me; ChatAdapter writes
 * each message's text into it.
 */
package app.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

public final class SentChatViewHolder extends RecyclerView.ViewHolder {
    public final TextView messageText;

    public SentChatViewHolder(View itemView) {
        super(itemView);
        this.messageText = itemView.findViewById(R.id.text_chat_me);
    }
}
