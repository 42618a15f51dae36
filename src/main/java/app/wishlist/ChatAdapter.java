/*
 * RecyclerView adapter for chat messages. A message with type 1 uses the sender layout; every
 * other type uses the receiver layout. getItemViewType picks the view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts to that holder and sets the message
 * text.
 */
package app.wishlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

import java.util.ArrayList;

import app.model.ChatMessage;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList messages;
    public final int VIEW_TYPE_SENDER = 1;
    public final int VIEW_TYPE_RECEIVER = 2;

    public ChatAdapter(Context context, ArrayList messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, type 1 gives VIEW_TYPE_SENDER (1), while type 0 or 2 gives
        // VIEW_TYPE_RECEIVER (2).
        if (((ChatMessage) this.messages.get(position)).type == 1) {
            return this.VIEW_TYPE_SENDER;
        }
        return this.VIEW_TYPE_RECEIVER;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatMessage chatMessage = (ChatMessage) this.messages.get(position);
        // The view type is worked out again from the position, so the cast matches the holder that
        // was created for it.
        if (getItemViewType(position) == this.VIEW_TYPE_SENDER) {
            ((SentChatViewHolder) viewHolder).messageText.setText(chatMessage.text);
        } else {
            ((ReceivedChatViewHolder) viewHolder).messageText.setText(chatMessage.text);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.VIEW_TYPE_SENDER) {
            return new SentChatViewHolder(LayoutInflater.from(this.context).inflate(R.layout.card_view_chat_msg_sender, parent, false));
        }
        if (viewType == this.VIEW_TYPE_RECEIVER) {
            return new ReceivedChatViewHolder(LayoutInflater.from(this.context).inflate(R.layout.card_view_chat_msg_rcvr, parent, false));
        }
        // Only reached for a view type other than 1 or 2, which getItemViewType never returns.
        return null;
    }
}
