/*
 * Creates an in-memory WorkManager database for each test, holding three work specs a, b and c. It
 * then checks WorkDependencyHelper.getDependentWorkIds and EventRelay.getTagsForWorkSpecId against
 * rows inserted through WorkManager's own DAOs. Results are compared as sets wherever row order is
 * not fixed. Runnable::run runs the database's executor work on the calling thread, and the final
 * true asks for the in-memory test database.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.SystemClock;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTag;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two queries the library pieces run against WorkManager's own database. */
@RunWith(RobolectricTestRunner.class)
public class WorkDatabaseQueriesTest {
    private WorkDatabase db;

    @Before
    public void setUp() {
        db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, new SystemClock(), true);
        for (String id : new String[] {"a", "b", "c"}) {
            // The specs must exist first, because dependency and tag rows refer to work spec ids.
            db.workSpecDao().insertWorkSpec(new WorkSpec(id, "app.Worker"));
        }
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void dependentWorkIdsAreTheSpecsWaitingOnThePrerequisite() {
        // Dependency(work, prerequisite): b waits on a, and c waits on both a and b.
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency("b", "a"));
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency("c", "a"));
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency("c", "b"));
        WorkDependencyHelper helper = new WorkDependencyHelper((WorkDatabase_Impl) db);

        assertEquals(new HashSet<>(Arrays.asList("b", "c")), new HashSet<>(helper.getDependentWorkIds("a")));
        // Only direct dependents count, so b gives just c.
        assertEquals(Arrays.asList("c"), helper.getDependentWorkIds("b"));
        assertTrue(helper.getDependentWorkIds("c").isEmpty());
        // A null id matches no row and gives an empty list rather than an error.
        assertTrue(helper.getDependentWorkIds(null).isEmpty());
    }

    @Test
    public void tagsForWorkSpecIdAreThatSpecsTags() {
        db.workTagDao().insert(new WorkTag("sync", "a"));
        db.workTagDao().insert(new WorkTag("daily", "a"));
        db.workTagDao().insert(new WorkTag("other", "b"));
        EventRelay relay = new EventRelay((WorkDatabase_Impl) db);

        assertEquals(new HashSet<>(Arrays.asList("sync", "daily")), new HashSet<>(relay.getTagsForWorkSpecId("a")));
        assertTrue(relay.getTagsForWorkSpecId("c").isEmpty());
        assertTrue(relay.getTagsForWorkSpecId(null).isEmpty());
    }
}
