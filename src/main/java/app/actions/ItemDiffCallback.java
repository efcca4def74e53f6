/*
 * Tells RecyclerView's DiffUtil which list items are the same entity and whether their contents
 * changed, for three item kinds chosen by the type field.
 */
package app.actions;

import androidx.recyclerview.widget.DiffUtil;

import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.fennenia.paymentbox.database.TransactionEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Shared instance for chat messages (type 0).
     */
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback(0);

    // 0 = chat messages, 1 = supported apps, otherwise transactions
    public final int type;

    public ItemDiffCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                return ((ChatMessage) oldItem).equals((ChatMessage) newItem);
            case 1:
                return ((SupportedAppEntity) oldItem).equals((SupportedAppEntity) newItem);
            default:
                return ((TransactionEntity) oldItem).equals((TransactionEntity) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                // Chat messages have no separate key here, so identity is full equality. An edited
                // message therefore counts as removed and re-added rather than changed.
                return ((ChatMessage) oldItem).equals((ChatMessage) newItem);
            case 1: {
                SupportedAppEntity oldApp = (SupportedAppEntity) oldItem;
                SupportedAppEntity newApp = (SupportedAppEntity) newItem;
                // Apps are matched by package name and transactions by id, so an entry whose other
                // fields change is reported as the same item with new contents.
                return Intrinsics.areEqual(oldApp.getPackageName(), newApp.getPackageName());
            }
            default: {
                TransactionEntity oldTransaction = (TransactionEntity) oldItem;
                TransactionEntity newTransaction = (TransactionEntity) newItem;
                return oldTransaction.getId() == newTransaction.getId();
            }
        }
    }
}
