// Stand-in for WorkManager's and the ads SDK's short-named internals folded into app.data: only the members the library pieces use.
package app.data;

import androidx.room.RoomDatabase;

public final class DatabaseStatement {
    public DatabaseStatement(RoomDatabase database, int kind) {
    }
}
