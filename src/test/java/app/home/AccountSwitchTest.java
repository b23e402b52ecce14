/*
 * Tests the account list that the Home name row opens: switching to another stored account,
 * removing one, adding one and removing the last. Two accounts are signed in one after the other.
 * Rows are then found by the name they show, clicked, and checked against the stored unique id,
 * the current user in the database and the Home follower count. Removing the last account must
 * open the launch screen, clear the login flag and leave no stored person.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.login.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J6: the name row on Home lists the stored accounts to switch to, add or remove. */
public class AccountSwitchTest extends AppTest {

    @Test
    public void nameRowSwitchesAddsAndRemovesAccounts() {
        signIn("demo_user");
        MainActivity main = DashboardTest.homeOf("ava.moves");
        // The account signed in last is the one shown on Home, so its row carries the tag.
        View tag = row(main, "Ava Moves").findViewById(R.id.img_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());

        row(main, "Demo User").performClick();
        // Switching reloads Home; 24 is the follower count that the switched-to account shows.
        assertTrue(waitFor(() -> "24".equals(DashboardTest.text(main.findViewById(R.id.tvFollow)))));
        assertEquals("Demo User", DashboardTest.text(main.findViewById(R.id.tvName)));
        assertEquals("demo_user", SpHelper.getInstance(TIKRpMyApplication.instance).getString("UNIQUE_ID", ""));
        assertEquals("Demo User", TikPersonDataDaoUtil.getInstance().getCurrentUser().getNickname());

        row(main, "Ava Moves").findViewById(R.id.img_logout).performClick();
        // One of the two stored accounts is left.
        assertEquals(1, TikPersonDataDaoUtil.getInstance().loadAll().size());
        assertEquals(List.of("Demo User"), names(main));
        // The list dialog stays open after the removal, and its add entry opens login.
        shownDialogWith(R.id.crv).findViewById(R.id.ll_add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(main, "Demo User").findViewById(R.id.img_logout).performClick();
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The default of true makes the assertion fail if the key is missing, instead of passing
        // by default.
        assertFalse(SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", true));
        assertTrue(TikPersonDataDaoUtil.getInstance().loadAll().isEmpty());
    }

    /** The row of this account in the account list, opened from the name row. */
    private static View row(MainActivity main, String name) {
        // An unknown name gives index -1, and get then throws an IndexOutOfBoundsException.
        return rows(main).get(names(main).indexOf(name));
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (View row : rows(main)) {
            names.add(DashboardTest.text(row.findViewById(R.id.tvName)));
        }
        return names;
    }

    private static List<View> rows(MainActivity main) {
        // Opens the list only when none is showing, so repeated calls reuse the dialog that is
        // already open.
        if (shownDialogWith(R.id.crv) == null) {
            main.findViewById(R.id.lName).performClick();
        }
        RecyclerView list = shownDialogWith(R.id.crv).findViewById(R.id.crv);
        // Lets the list finish its layout so that its children are the current rows; a timeout
        // here isn't asserted.
        waitFor(() -> !list.isLayoutRequested());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a name view are skipped, which leaves only account rows.
            if (list.getChildAt(i).findViewById(R.id.tvName) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
