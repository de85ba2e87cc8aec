/*
 * Shows a chat log with user messages and AI replies using two row layouts chosen by each
 * message's type. Messages are appended through addMessage, which stores them in the shared list
 * and notifies only the inserted row. When a row is bound, its text is set from the message
 * content and its avatar is loaded with Glide as a circle. A placeholder image is used both while
 * the avatar loads and when it fails.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.model.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only data source; item count, view type and binding all read it by position.
     */
    public final List<ChatBean> messages = new ArrayList<>();
    public final Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends and inserts at the last index, so with three messages the new one lands at index 3.
     */
    public void addMessage(ChatBean it) {
        this.messages.add(it);
        this.notifyItemInserted(this.messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type is passed through as the view type, which onCreateViewHolder reads.
        ChatBean chatBean = messages.get(position);
        return chatBean.getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the user layout; every other value, including unknown ones, gets the AI
        // layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.T2, parent, false);
            return new UserHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.S2, parent, false);
            return new AiHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatBean chatBean = messages.get(position);
        // The holder class, not the message type, picks the branch, so both follow from the same
        // view type.
        if (holder instanceof UserHolder) {
            UserHolder userHolder = (UserHolder) holder;
            userHolder.content.setText(chatBean.getContent());
            Glide.with(context)
                    .load(chatBean.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.Y)
                    .error(R.mipmap.Y)
                    .into(userHolder.avatar);
        } else if (holder instanceof AiHolder) {
            AiHolder aiHolder = (AiHolder) holder;
            aiHolder.content.setText(chatBean.getContent());
            Glide.with(context)
                    .load(chatBean.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.Y)
                    .error(R.mipmap.Y)
                    .into(aiHolder.avatar);
        }
    }

    /**
     * Caches the avatar and text views of a user row so they are found once per inflated view.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView content;

        public UserHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.p4);
            content = itemView.findViewById(R.id.wa);
        }
    }

    /**
     * Same as UserHolder but bound to the AI layout's view ids.
     */
    public static class AiHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView content;

        public AiHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.o4);
            content = itemView.findViewById(R.id.ua);
        }
    }
}
