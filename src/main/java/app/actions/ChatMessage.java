/*
 * Immutable value holding one chat line's text and whether the user sent it, with equality, hash
 * and string form all derived from both fields.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public final String message;
    public final boolean isUser;

    public ChatMessage(String message, boolean isUser) {
        // Null text is rejected at construction, so message is never null and hashCode can
        // dereference it.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.isUser = isUser;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage) obj;
                if (Intrinsics.areEqual(this.message, chatMessage.message) && this.isUser == chatMessage.isUser) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes message hash times 31 plus the flag's hash, which agrees with equals because
        // equals compares the same two fields.
        return Boolean.hashCode(this.isUser) + (this.message.hashCode() * 31);
    }

    public final String toString() {
        return "ChatMessage(message=" + this.message + ", isUser=" + this.isUser + ")";
    }
}
