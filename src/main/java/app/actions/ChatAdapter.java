package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.sp;
import com.google.android.gms.internal.ads.v40;

import in.fennenia.paymentbox.R;

import recycler.DiffCallback;
import recycler.ListAdapterBase;
import recycler.ViewHolderBase;
import runtime.Checks;
import util.ViewUtils;

public final class ChatAdapter extends ListAdapterBase {

    @Override
    public final int getItemViewType(int i) {
        ChatMessage message = (ChatMessage) differ.currentList.get(i);
        return message.isUser ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int i) {
        ChatMessage message = (ChatMessage) differ.currentList.get(i);
        if (holder instanceof LinearItemHolderV40) {
            LinearItemHolderV40 userHolder = (LinearItemHolderV40) holder;
            Checks.checkNotNull(message);
            ((TextView) userHolder.binding.j).setText(message.message);
        } else if (holder instanceof LinearItemHolder) {
            LinearItemHolder botHolder = (LinearItemHolder) holder;
            Checks.checkNotNull(message);
            ((TextView) botHolder.binding.j).setText(message.message);
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_message_user, viewGroup, false);
            int i2 = R.id.tvMessageUser;
            TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.tvMessageUser);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
            v40 binding17 = new v40((LinearLayout) inflate, 17, textView);
            return new LinearItemHolderV40(binding17);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_message_bot, viewGroup, false);
        int i3 = R.id.tvMessageBot;
        TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate2, R.id.tvMessageBot);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
        sp binding17 = new sp((LinearLayout) inflate2, 17, textView2);
        return new LinearItemHolder(binding17);
    }

    public ChatAdapter(DiffCallback diffCallback) {
        super(diffCallback);
    }
}
