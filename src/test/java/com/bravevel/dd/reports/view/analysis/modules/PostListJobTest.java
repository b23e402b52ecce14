/*
 * Checks the paged post list opened from the media analysis screen: a first page of 20 posts plus
 * a footer row, a second page reached by scrolling to that footer, a pull-to-refresh that returns
 * to one page, the VIP gate and a row's play action. Before any test, the sample data is rewritten
 * so the main account's most-liked list holds 25 posts, and the server is restarted on it. Helpers
 * open the list as a user does, fire the refresh listener directly and advance the main looper by
 * one frame.
 */
package com.bravevel.dd.reports.view.analysis.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravevel.dd.reports.view.me.GoPremiummActivity;
import com.bravevel.dd.reports.widget.EmptyNewView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import app.run.AppTest;
import backend.BackendServer;
import dd.zw.bravevel.reports.R;
import detail.DetailEvents;

/** J11: the posts of a type, paged from the server, behind the VIP gate; a row plays its video. */
public class PostListJobTest extends AppTest {

    /** The sample data, with demo_user's "most liked" list made of 25 posts: a full page and 5 more. */
    @BeforeClass
    public static void twentyFiveMostLikedPosts() throws Exception {
        // The data path is relative, so the tests rely on running with the project root as working
        // directory.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/sample-data.json"))).getAsJsonObject();
        JsonArray posts = data.getAsJsonArray("posts");
        JsonArray mostLiked = new JsonArray();
        // i from 10 to 34 gives 25 copies of the first post, each with its own id; for i = 10 the
        // id ends in 910, the video the first row later plays.
        for (int i = 10; i < 35; i++) {
            // deepCopy gives each copy its own JSON object, so setting video_id on one leaves the
            // first post and the other copies unchanged.
            JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
            post.addProperty("video_id", "73000000000000009" + i);
            posts.add(post);
            mostLiked.add("73000000000000009" + i);
        }
        // add replaces any MOST_LIKE_POST list the profile already had, so the list holds exactly
        // the 25 new ids.
        data.getAsJsonArray("profiles").get(0).getAsJsonObject().getAsJsonObject("lists").add("MOST_LIKE_POST", mostLiked);
        Path file = Files.createTempFile("posts", ".json");
        Files.writeString(file, data.toString());
        // The edited data goes to a temp file and a new server is started on it; port 0 lets the
        // system pick a free port, and backend.url is pointed at the new address.
        server.stop();
        server = BackendServer.start(0, file);
        System.setProperty("backend.url", server.url());
    }

    @Test
    public void mostLikedPostsArePagedRefreshedBehindTheVipGateAndPlay() throws Exception {
        signIn("demo_user");
        Intent open = openMostLikedPosts();
        assertEquals(MediaAnalysisPreviewActivity.class.getName(), open.getComponent().getClassName());
        MediaAnalysisPreviewActivity screen = launch(open);
        RecyclerView list = screen.findViewById(R.id.reList);
        // 20 + 1 is a page of 20 posts and the footer row.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20 + 1)); // a page and the footer

        // While the account is not VIP the gate shows, and its image opens the premium screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_getvip).getVisibility());
        screen.findViewById(R.id.img_getvip).performClick();
        assertEquals(GoPremiummActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Bringing the footer into view asks for the remaining 5 posts; frame() runs first in each
        // check so the layout pass that binds the footer happens.
        list.scrollToPosition(20); // the footer asks for the next page
        assertTrue(waitFor(() -> frame() && list.getAdapter().getItemCount() == 25 + 1));

        // A refresh drops the second page and loads the first 20 again.
        pullToRefresh(screen);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20 + 1));

        // One frame lays the rows out so child 0 is the first bound post.
        frame();
        View first = list.getChildAt(0);
        assertEquals("1.2K", ((TextView) first.findViewById(R.id.tvLike)).getText().toString());
        first.findViewById(R.id.iv_play).performClick();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The play address is built from the signed-in username and the row's video id, here the
        // first generated one.
        assertEquals("https://www.tiktok.com/@demo_user/video/7300000000000000910", play.getDataString());
    }

    @Test
    public void aRefreshAfterTheLastPageIsNotCutByTheTotal() throws Exception {
        signIn("demo_user");
        JsonObject params = new JsonObject();
        params.addProperty("title", "Most liked");
        // The list is opened directly with totalNum 25, so after both pages it has reached its
        // total; the refresh must still bring back a full page of 20.
        params.addProperty("previewType", DetailEvents.PreviewType.MOST_LIKE_POST.ordinal());
        params.addProperty("totalNum", 25);
        MediaAnalysisPreviewActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), MediaAnalysisPreviewActivity.class)
                .putExtra("key_skip_param", params.toString()));
        RecyclerView list = screen.findViewById(R.id.reList);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20 + 1));
        list.scrollToPosition(20);
        assertTrue(waitFor(() -> frame() && list.getAdapter().getItemCount() == 25 + 1));

        pullToRefresh(screen);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20 + 1));
    }

    @Test
    public void aTypeWithNoPostsShowsTheEmptyState() {
        signIn("gia_paints");
        RecyclerView list = launch(openMostLikedPosts()).findViewById(R.id.reList);
        // An account with no posts of the type gets a single child, an EmptyNewView with the
        // no-content text, instead of rows and a footer.
        assertTrue(waitFor(() -> frame() && list.getChildCount() == 1 && list.getChildAt(0) instanceof EmptyNewView));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.noah_text_zwnr),
                ((TextView) list.getChildAt(0).findViewById(R.id.empty_tv)).getText().toString());
    }

    /** Opens the media analysis list as the Overview does and taps its "most liked posts" row. */
    private static Intent openMostLikedPosts() {
        MediaAnalysisActivity media = launch(new Intent(RuntimeEnvironment.getApplication(), MediaAnalysisActivity.class)
                .putExtra("key_skip_param", "{\"title\":\"Media analysis\"}"));
        // frame() lays out the media list so its rows exist to be clicked; the row at index 1 is
        // expected to be the most-liked entry.
        frame();
        ((RecyclerView) media.findViewById(R.id.reList)).getChildAt(1).performClick();
        Intent open = nextStarted();
        // The intent's JSON extra must carry the MOST_LIKE_POST ordinal, so a reordering of the
        // rows fails here rather than opening another list.
        assertTrue(open.getStringExtra("key_skip_param").contains(
                "\"previewType\":" + DetailEvents.PreviewType.MOST_LIKE_POST.ordinal()));
        return open;
    }

    /** Pulls the list down from its top, as a user does to refresh it. */
    private static void pullToRefresh(MediaAnalysisPreviewActivity screen) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.reList)).scrollToPosition(0);
        // Scrolling to 0 and letting a frame pass puts the list at its top before the refresh.
        frame();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // No touch gesture is simulated: the listener is read from SwipeRefreshLayout's private
        // mListener field and called directly; getDeclaredField throws NoSuchFieldException if
        // that field is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Lets a frame pass, so the lists lay out their rows. */
    private static boolean frame() {
        // 100 ms of main-looper time runs pending layout and posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returning true lets frame() be chained with && inside a waitFor condition, so each check
        // first advances the looper.
        return true;
    }
}
