/*
 * RecyclerView list adapter that turns TransactionEntity items into transaction rows.
 * onCreateViewHolder inflates the row layout and looks up each required child by id.
 * onBindViewHolder fills in the signed, coloured amount, the sender or a fallback label, the app
 * name with a relative time, a one-letter icon and a per-app tint. Items come from ListAdapter's
 * submitted list and are diffed by the shared ItemDiffCallback. Each holder keeps a reference back
 * to this adapter so binding can reuse its date formats.
 */
package app.actions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennenia.paymentbox.database.TransactionEntity;

import in.fennenia.paymentbox.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import com.fennenia.paymentbox.databinding.ItemTransactionBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionAdapter extends ListAdapter {
    /**
     * Static, so every adapter instance shares one diff callback.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(2);
    /**
     * Both formats are built once per adapter in the default locale and reused on every bind.
     * SimpleDateFormat is not thread-safe, and here it is used only from onBindViewHolder.
     */
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateTimeFormat;

    public TransactionAdapter() {
        super(diffCallback);
        // 12-hour clock with AM/PM, such as 09:15 AM, used for items from today.
        this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Puts the day and short month before the time and shows no year; used for items from
        // earlier days.
        this.dateTimeFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        String str2;
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        // getItem reads from the list last submitted to the adapter, so the position must be
        // within that list's size.
        Object item = getItem(i);

        TransactionEntity transactionEntity = (TransactionEntity) item;
        TransactionAdapter transactionAdapter = transactionViewHolder.adapter;
        ItemTransactionBinding itemTransactionBinding = transactionViewHolder.binding;
        // whole amounts are shown without decimals
        if (transactionEntity.getAmount() % 1.0d == 0.0d) {
            str = "₹" + (int) transactionEntity.getAmount();
        } else {
            // Fractional amounts keep two decimals, so 99.5 shows as ₹99.50.
            str = String.format(Locale.US, "₹%.2f", Arrays.copyOf(new Object[]{Double.valueOf(transactionEntity.getAmount())}, 1));
        }
        // Debits get a minus sign and red text, and credits get a plus sign and blue text. In both
        // cases a null sender falls back to a generic label for that direction.
        if (transactionEntity.isDebit()) {
            itemTransactionBinding.tvAmount.setText("-" + str);
            itemTransactionBinding.tvAmount.setTextColor(Color.parseColor("#B42318"));
            TextView textView = itemTransactionBinding.tvSender;
            String sender = transactionEntity.getSender();
            if (sender == null) {
                sender = "Payment Debited";
            }
            textView.setText(sender);
        } else {
            itemTransactionBinding.tvAmount.setText("+" + str);
            itemTransactionBinding.tvAmount.setTextColor(Color.parseColor("#1E3A8A"));
            TextView textView2 = itemTransactionBinding.tvSender;
            String sender2 = transactionEntity.getSender();
            if (sender2 == null) {
                sender2 = "Payment Received";
            }
            textView2.setText(sender2);
        }
        long timestamp = transactionEntity.getTimestamp();
        // Compares calendar days by formatting both now and the timestamp as yyyyMMdd in the
        // default time zone; equal strings mean the item is from today. An item from earlier today
        // shows as "Today • 09:15 AM", and one from yesterday uses the day-month-time form.
        if (Intrinsics.areEqual(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()), new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(timestamp)))) {
            str2 = "Today • " + transactionAdapter.timeFormat.format(new Date(transactionEntity.getTimestamp()));
        } else {
            str2 = transactionAdapter.dateTimeFormat.format(new Date(transactionEntity.getTimestamp()));
        }
        // Produces text such as "<app> • Today • 09:15 AM".
        itemTransactionBinding.tvAppAndDate.setText(transactionEntity.getAppName() + " • " + str2);
        Character firstChar = StringsKt.firstOrNull((CharSequence) transactionEntity.getAppName());
        // An empty app name has no first character, so the letter falls back to P.
        itemTransactionBinding.tvAppLetter.setText(firstChar != null ? firstChar.toString() : "P");
        View view = itemTransactionBinding.appIconBackground;
        // Lowercasing with Locale.ROOT makes the match below case-insensitive without
        // locale-specific case rules.
        String lowerCase = transactionEntity.getAppName().toLowerCase(Locale.ROOT);

        // The position parameter i is reused here to hold the tint colour; any app name not listed
        // gets the default dark navy.
        switch (lowerCase) {
            case "amazon pay":
                i = Color.parseColor("#B7791F");
                break;
            case "phonepe":
                i = Color.parseColor("#5B3E96");
                break;
            case "bhim upi":
                i = Color.parseColor("#C2571A");
                break;
            case "google pay":
                i = Color.parseColor("#2E7D5B");
                break;
            case "paytm":
                i = Color.parseColor("#1F6FB2");
                break;
            case "whatsapp pay":
                i = Color.parseColor("#1E8E5A");
                break;
            default:
                i = Color.parseColor("#0A1645");
                break;
        }
        view.setBackgroundTintList(ColorStateList.valueOf(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction, viewGroup, false);
        // i2 tracks the id being looked up, so the exception below can name the first child that
        // is missing.
        int i2 = R.id.appIconBackground;
        View iconBackground = ViewBindings.findChildViewById(itemView, R.id.appIconBackground);
        if (iconBackground != null) {
            i2 = R.id.tvAmount;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvAmount);
            if (textView != null) {
                i2 = R.id.tvAppAndDate;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvAppAndDate);
                if (textView2 != null) {
                    i2 = R.id.tvAppLetter;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvAppLetter);
                    if (textView3 != null) {
                        i2 = R.id.tvSender;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSender);
                        if (textView4 != null) {
                            // Reached only when all five children were found; the root is cast to
                            // LinearLayout, so the layout's root must be one.
                            return new TransactionViewHolder(this, new ItemTransactionBinding((LinearLayout) itemView, iconBackground, textView, textView2, textView3, textView4));
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null; the message carries that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i2)));
    }
}
