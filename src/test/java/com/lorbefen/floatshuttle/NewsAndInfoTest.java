/*
 * Robolectric tests for the news list and its paging, news detail comments, the video screens
 * reached from login, menu and map, and the FAQ and About Us lists. rows reads the item count of a
 * screen's recyclerView adapter, and most checks wait until that count reaches a value. The news
 * test swaps the static news address for a while to make one page load fail, then puts it back and
 * checks that paging recovers.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorbefen.floatshuttle.data.helper.NewsHelper;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.ui.activity.main.AboutUsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.FAQActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.ui.activity.main.NewsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.NewsDetailActivity;
import com.lorbefen.floatshuttle.ui.activity.main.VideoActivity;
import com.lorbefen.floatshuttle.utils.Common;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsAndInfoTest extends AppTestBase {

    static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void newsLoadsPageByPageAndRefreshStartsOver() {
        NewsActivity news = start(NewsActivity.class);
        // The first page holds 20 items.
        waitFor(() -> rows(news) == 20);
        XRecyclerView list = news.findViewById(R.id.recyclerView);
        String newsUrl = com.lorbefen.floatshuttle.utils.Info.API_GET_NEWS;
        // Info.API_GET_NEWS is static, so pointing it at an unknown path makes the next page
        // request fail. It is put back before the retry so later pages and other tests load
        // normally.
        com.lorbefen.floatshuttle.utils.Info.API_GET_NEWS = com.lorbefen.floatshuttle.utils.Info.API_BASE_URL + "unreachable"; // the next page fails
        list.scrollToPosition(19);
        waitFor(() -> lastToast() != null);
        com.lorbefen.floatshuttle.utils.Info.API_GET_NEWS = newsUrl;
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling away and back down asks again for the page that failed.
        list.scrollToPosition(19); // and is asked for again
        // 25 rows means the second page added the remaining 5 items, with none lost or repeated
        // from the failed try.
        waitFor(() -> rows(news) == 25);
        assertEquals("Shuttle news #21", NewsHelper.getInstance().getNewsList().get(20).title);
        // After the last page the list footer reports that there is no more.
        assertEquals("No more result", list.getDefaultFootView().getText().toString());
        list.scrollToPosition(0); // a pull at the top
        list.refresh();
        // A refresh starts over from the first page, leaving 20 rows.
        waitFor(() -> rows(news) == 20);
        list.scrollToPosition(19);
        waitFor(() -> rows(news) == 25);

        NewsActivity again = start(NewsActivity.class); // opened again from the drawer
        // A new NewsActivity starts again from the first page and can page on to 25.
        waitFor(() -> rows(again) == 20);
        ((XRecyclerView) again.findViewById(R.id.recyclerView)).scrollToPosition(19);
        waitFor(() -> rows(again) == 25);
    }

    @Test
    public void newsDetailShowsItsCommentsAndAddsOne() {
        logIn("dana@example.com", "dana-pass", false);
        NewsActivity list = start(NewsActivity.class);
        waitFor(() -> rows(list) == 20);
        News first = NewsHelper.getInstance().getNewsList().get(0);
        // The news item travels in the intent under KEY_NEWS. The same intent is reused below to
        // reopen the screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra(NewsDetailActivity.KEY_NEWS, first);
        NewsDetailActivity detail = start(NewsDetailActivity.class, open);
        assertEquals("Shuttle news #1", ((TextView) detail.findViewById(R.id.textTitle)).getText().toString());
        click(detail, R.id.actionComment); // nothing typed: nothing sent
        type(detail, R.id.editComment, "Great news");
        click(detail, R.id.actionComment);
        // Two rows: the news itself and the new comment.
        waitFor(() -> rows(detail) == 2);
        // The comment box is cleared once the comment is sent.
        assertEquals("", ((TextView) detail.findViewById(R.id.editComment)).getText().toString());

        NewsDetailActivity again = start(NewsDetailActivity.class, open);
        waitFor(() -> rows(again) == 2); // the news, then its stored comment
    }

    @Test
    public void videosOpenWithTheirTitleAndVideo() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.appExpBtn);
        Activity video = next(login);
        assertEquals("App Experience", ((TextView) video.findViewById(R.id.titleTV)).getText().toString());
        // VideoActivity.sID is static and holds the id of the last launched video. Each launch
        // must overwrite it.
        assertEquals("mSZ44JACL6g", VideoActivity.sID);

        NewsActivity news = start(NewsActivity.class);
        news.onMenuClicked("Flight Experience");
        Activity flight = next(news);
        assertEquals("Flight Experience", ((TextView) flight.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("1OJ2RU1fhOU", VideoActivity.sID);
        // sFrom records that this launch came from the menu.
        assertEquals(VideoActivity.FROM_MENU, VideoActivity.sFrom);

        // Marks the intro as seen so the map opens without the welcome screens.
        Common.saveBooleanWithKeyValue(RuntimeEnvironment.getApplication(), "key_first_using_app", false);
        MainMapActivity map = start(MainMapActivity.class);
        click(map, R.id.alertBtnExperience);
        assertTrue(next(map) instanceof VideoActivity);
        assertEquals("mSZ44JACL6g", VideoActivity.sID);
    }

    @Test
    public void faqsAndAboutUsShowTheirContent() {
        FAQActivity faq = start(FAQActivity.class);
        // The FAQ list has its four rows as soon as the screen starts.
        assertEquals(4, rows(faq));
        assertEquals("FAQs", ((TextView) faq.findViewById(R.id.titleTV)).getText().toString());
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // Idles the main looper so the rows are laid out before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What is FLOAT Shuttle?", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals(2, rows(about));
        assertEquals("About Us", ((TextView) about.findViewById(R.id.titleTV)).getText().toString());
    }
}
