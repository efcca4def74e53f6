/*
 * Pairs a Uri with a flag saying whether its descendants trigger too; two triggers are equal when
 * both fields match, and the hash combines both.
 */
package app.rentanor

import android.net.Uri

class UriTrigger(val uri: Uri, val triggersForDescendants: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UriTrigger
        if (uri != other.uri) return false
        return triggersForDescendants == other.triggersForDescendants
    }

    override fun hashCode(): Int = 31 * uri.hashCode() + triggersForDescendants.hashCode()
}
