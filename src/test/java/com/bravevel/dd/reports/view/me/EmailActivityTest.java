/*
 * Tests the contact screen: each tap on the send button is checked against the toast or intent it
 * should produce, and then the rating link in the hint text is checked. The first test fills the
 * fields one at a time, so the subject check, then the content check, then the missing-mail-app
 * case are each reached before an app that handles mailto is registered and the built mailto
 * address is read back. The second test builds the screen directly and checks how special
 * characters in subject and body are encoded.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevel.dd.reports.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J21: the contact screen. */
public class EmailActivityTest extends AppTest {

    @Test
    public void checksBothFieldsThenAsksTheMailAppAndOffersTheRatingLink() {
        // Reaches the contact screen through its row on the Me tab, so the entry point is covered
        // as well.
        MainActivity main = SettingActivityTest.openMeTab();
        main.findViewById(R.id.lContact).performClick();
        EmailActivity email = launch(nextStarted());
        // With activity checking on, Robolectric throws ActivityNotFoundException for any intent
        // no activity resolves, which is what makes the no-mail-app toast and the unopened rating
        // link reachable here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Both fields are still empty and the subject check comes first, so only the subject toast
        // is expected.
        email.findViewById(R.id.tvSend).performClick();
        assertEquals(email.getString(R.string.report_maile_subject_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.etSubject)).setText("Hello");
        email.findViewById(R.id.tvSend).performClick();
        assertEquals(email.getString(R.string.report_maile_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.etContent)).setText("Thanks");
        email.findViewById(R.id.tvSend).performClick();
        // Both fields are filled, but nothing resolves the send intent yet, so the screen shows a
        // toast instead of starting anything.
        assertEquals(email.getString(R.string.report_email_no), ShadowToast.getTextOfLatestToast());

        // An activity is registered with a SENDTO filter for the mailto scheme and the default
        // category, so the next send resolves and is recorded as started.
        ComponentName mailApp = new ComponentName("mail.example", "mail.example.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(email.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(email.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        email.findViewById(R.id.tvSend).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Subject comes before body in the query, each taken unchanged from its field.
        assertEquals("mailto:support@pages.example?subject=Hello&body=Thanks", mail.getDataString());

        TextView hint = email.findViewById(R.id.tv_hint);
        Spanned text = (Spanned) hint.getText();
        // The first clickable span in the hint is taken as the rating link.
        ClickableSpan rate = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        rate.onClick(hint); // no app opens the link: the screen stays
        assertFalse(email.isFinishing());
        // With checking off, an unresolved intent is recorded as started instead of throwing, so
        // the second click yields the link's URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        rate.onClick(hint);
        assertEquals("https://pages.example/rate", nextStarted().getDataString());
    }

    @Test
    public void subjectAndBodyAreEncodedForTheDefaultAddress() {
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.etSubject)).setText("Hi & bye?");
        ((EditText) email.findViewById(R.id.etContent)).setText("a=b&c d");
        email.findViewById(R.id.tvSend).performClick();
        // Worked example: a space becomes %20 rather than +, & becomes %26, ? becomes %3F and =
        // becomes %3D, so characters in the text cannot split or end the query.
        assertEquals("mailto:feedback@mail.example?subject=Hi%20%26%20bye%3F&body=a%3Db%26c%20d",
                nextStarted().getDataString());
    }
}
