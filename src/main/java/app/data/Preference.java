/*
 * Holds one key paired with a nullable Long value, and gives it value-based equality, hashing and
 * a readable string form.
 */
package app.data;

public final class Preference {

    public final String key;

    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, so two
        // preferences that both have a null value still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, preference.key)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, preference.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The key's hash is multiplied by 31 and the value's hash is added, with 0 used for a null
        // value; for example, a key hashing to 2 with a null value gives 62.
        int keyHash = this.key.hashCode() * 31;
        Long value = this.value;
        return keyHash + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
