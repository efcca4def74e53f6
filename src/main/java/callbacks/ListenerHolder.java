package callbacks;

import com.fennenia.paymentbox.ui.MainActivity;

/**
 * A callback that runs the work of its kind on its target. SpeechManager runs the one it holds
 * (onShowShareSummary) on the main thread when an utterance is done; MainActivity hands it kind 27.
 */
public final class ListenerHolder implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The main screen's share summary.
            case 27:
                ((MainActivity) this.target).showShareSummary();
                return;
            default:
                return;
        }
    }
}
