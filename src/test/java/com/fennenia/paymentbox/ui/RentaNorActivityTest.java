/*
 * Tests the supported-apps screen against its seeded database. setUp waits until the adapter holds
 * the nine seeded apps. row() builds and binds a view holder for a named app so its name, initial,
 * tint, switch and status can be read. Toggling, adding and deleting go through the screen and are
 * checked both in the bound row and in the stored entity, which is read synchronously through the
 * DAO with runBlocking. waitFor takes a BooleanSupplier, so call() wraps DAO reads that can throw
 * checked exceptions.
 */
package com.fennenia.paymentbox.ui;

import static com.fennenia.paymentbox.ui.MainScreens.reset;
import static com.fennenia.paymentbox.ui.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.actions.AppViewHolder;
import com.fennenia.paymentbox.database.SupportedAppDao;
import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.fennenia.paymentbox.databinding.ItemSupportedAppBinding;
import in.fennenia.paymentbox.R;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentaNorActivityTest {
    private RentaNorActivity a;

    @Before
    public void openWithSeededApps() throws Exception {
        reset();
        a = Robolectric.buildActivity(RentaNorActivity.class).setup().get();
        // Seeding runs in the background; the tests below count from these nine rows.
        waitFor(() -> a.adapter.getItemCount() == 9);
    }

    // The row the adapter builds and binds for the app of that name.
    private ItemSupportedAppBinding row(String name) {
        // Scans the adapter's current list by name; if nothing matches it returns null, and the
        // caller then fails on the null binding.
        List<?> apps = a.adapter.getCurrentList();
        for (int i = 0; i < apps.size(); i++) {
            if (((SupportedAppEntity) apps.get(i)).getAppName().equals(name)) {
                // A fresh holder is bound at the app's position on each call, so it reflects the
                // current data and its click handlers act on that entity.
                AppViewHolder h = (AppViewHolder) a.adapter.createViewHolder((RecyclerView) a.findViewById(R.id.rvSupportedApps), 0);
                a.adapter.bindViewHolder(h, i);
                return h.binding;
            }
        }
        return null;
    }

    /**
     * Reads the entity straight from the DAO; returns null when that package is not stored.
     */
    private SupportedAppEntity stored(String pkg) throws Exception {
        SupportedAppDao dao = a.repository.getSupportedAppDao();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getAppByPackageName(pkg, c));
    }

    @Test
    public void seededAppsShowNameInitialColourAndStateAndBuiltInsHaveNoDelete() {
        String[][] expected = {{"PhonePe", "P", "#5B3E96"}, {"Google Pay", "G", "#2E7D5B"}, {"Paytm", "P", "#1F6FB2"},
                {"BHIM UPI", "B", "#B04A12"}, {"Amazon Pay", "A", "#92610E"}, {"WhatsApp Pay", "W", "#177048"}, {"SBI YONO", "S", "#0A1645"}};
        for (String[] e : expected) {
            ItemSupportedAppBinding b = row(e[0]);
            assertEquals(e[0], b.tvAppName.getText().toString());
            assertEquals(e[1], b.tvAppInitial.getText().toString());
            assertEquals(Color.parseColor(e[2]), b.tvAppInitial.getBackgroundTintList().getDefaultColor());
            assertEquals(View.GONE, b.btnDeleteApp.getVisibility());
        }
        assertTrue(row("Paytm").switchEnabled.isChecked());
        assertEquals("Announcing", row("Paytm").tvPackageName.getText().toString());
        assertFalse(row("WhatsApp Pay").switchEnabled.isChecked());
        assertEquals("Off · chat messages could trigger fake alerts", row("WhatsApp Pay").tvPackageName.getText().toString());
    }

    @Test
    public void togglingSavesTheStateAndChangesTheStatus() throws Exception {
        ItemSupportedAppBinding paytm = row("Paytm");
        // Clicking the switch changes the status text at once, and the stored enabled flag follows
        // in the background.
        paytm.switchEnabled.performClick();
        assertEquals("Off", paytm.tvPackageName.getText().toString());
        waitFor(() -> !call(() -> stored("net.one97.paytm").isEnabled()));

        ItemSupportedAppBinding whatsapp = row("WhatsApp Pay");
        whatsapp.switchEnabled.performClick();
        assertEquals("Announcing", whatsapp.tvPackageName.getText().toString());
        waitFor(() -> call(() -> stored("com.whatsapp").isEnabled()));
        // Turning the chat app back off restores its warning text rather than a plain Off.
        whatsapp.switchEnabled.performClick();
        assertEquals("Off · chat messages could trigger fake alerts", whatsapp.tvPackageName.getText().toString());
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the add dialog and fills both fields, leaving the dialog open for the caller to press
     * a button.
     */
    private AlertDialog fillAddDialog(String name, String pkg) {
        a.findViewById(R.id.btnAddApp).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etDialogAppName)).setText(name);
        ((EditText) d.findViewById(R.id.etDialogPackageName)).setText(pkg);
        return d;
    }

    @Test
    public void addingAnAppAndTheRefusals() throws Exception {
        // A blank name or an empty package gives the required message. A package with no dot, or
        // one as short as c.a, is rejected as invalid.
        String[][] refused = {{" ", "com.shop.app", "App Name and Package Name are required"},
                {"Shop", "", "App Name and Package Name are required"},
                {"Shop", "comshopapp", "Please enter a valid package name (e.g. com.example.app)"},
                {"Shop", "c.a", "Please enter a valid package name (e.g. com.example.app)"}};
        for (String[] r : refused) {
            press(fillAddDialog(r[0], r[1]), DialogInterface.BUTTON_POSITIVE);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        // Cancel closes the dialog without adding anything.
        AlertDialog cancelled = fillAddDialog("Shop", "com.shop.app");
        press(cancelled, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());

        // Padded inputs are trimmed before saving, so the stored entity holds the exact values,
        // enabled, and the list grows to ten.
        press(fillAddDialog(" My Shop ", " com.shop.app "), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> a.adapter.getItemCount() == 10);
        waitFor(() -> "My Shop added successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new SupportedAppEntity("com.shop.app", "My Shop", true), stored("com.shop.app"));
        // The refused packages were never stored.
        assertNull(stored("comshopapp"));
    }

    @Test
    public void aCustomAppCanBeDeleted() throws Exception {
        SupportedAppDao dao = a.repository.getSupportedAppDao();
        // A custom app with a blank name is inserted directly. Its initial falls back to ?, and
        // unlike the seeded apps it has a delete button.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insertApp(new SupportedAppEntity("com.shop.app", "  ", true), c));
        waitFor(() -> a.adapter.getItemCount() == 10);
        ItemSupportedAppBinding custom = row("  ");
        assertEquals("?", custom.tvAppInitial.getText().toString());
        assertEquals(View.VISIBLE, custom.btnDeleteApp.getVisibility());
        custom.btnDeleteApp.performClick();
        // Deleting shrinks the list back to nine and removes the stored row.
        waitFor(() -> a.adapter.getItemCount() == 9);
        assertNull(stored("com.shop.app"));
    }

    @Test
    public void backClosesTheScreen() {
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Works like a BooleanSupplier but may throw checked exceptions.
     */
    private interface Check {
        boolean get() throws Exception;
    }

    /**
     * Rethrows any exception as a RuntimeException, so waitFor ends with that failure instead of
     * polling on.
     */
    private static boolean call(Check c) {
        try {
            return c.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
