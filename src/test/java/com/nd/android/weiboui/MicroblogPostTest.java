/*
 * Robolectric tests that run PostTweetService with repost and comment parameters and then check
 * the stored records, the toasts, and the card of post 501, which openSquare seeds before each
 * test. count compares field values as strings, so an int 501 matches a stored number or string
 * alike.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.PostTweetService;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.nd.android.weiboui.Weibos.card;
import static com.nd.android.weiboui.Weibos.cardOf;
import static com.nd.android.weiboui.Weibos.post;
import static com.nd.android.weiboui.Weibos.table;
import static com.nd.android.weiboui.Weibos.texts;
import static org.junit.Assert.assertEquals;

/**
 * Reposts and comments that PostTweetService sends, and what the square shows of them.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroblogPostTest {
    private Activity square;

    @Before
    public void openSquare() {
        Weibos.signInAlice();
        post(501, 1002, "Bob's news");
        square = Weibos.openSquare("Bob's news");
    }

    /**
     * Aims the post at mid with author 1002; composeMore asks for the other action as well, so a
     * repost also comments and a comment also reposts.
     */
    private static PostParam about(int postType, String content, String mid, boolean composeMore) {
        PostParam param = Weibos.param(postType, content);
        param.setMicroblog(mid, 1002);
        param.setComposeMore(composeMore);
        return param;
    }

    private static int count(String table, String field, Object value) {
        int count = 0;
        for (Map<String, Object> record : table(table)) {
            count += String.valueOf(value).equals(String.valueOf(record.get(field))) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aRepostAlsoCommentingShowsTheForwardedPostInItsCard() {
        // Type 1 with composeMore stores both a microblog rooted at 501 and a comment, and the new
        // card shows the forwarded text.
        Weibos.runService(Weibos.postIntent(about(1, "So true", "501", true), Weibos.SQUARE_SCOPE));
        Device.waitFor(() -> card(square, "So true") != null && texts(card(square, "So true")).contains("Bob's news"));
        assertEquals("Reposted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("microblogs", "root_id", 501));
        assertEquals(1, count("microblog_comments", "content", "So true"));
        Device.waitFor(() -> texts(cardOf(square, "Bob's news")).contains("Comment 1"));
    }

    @Test
    public void aCommentAlsoRepostingIsCountedOnTheCommentedCard() {
        Intent comment = new Intent(Device.app(), PostTweetService.class).putExtra("postParam", about(2, "Nice", "501", false));
        Weibos.runService(comment);
        Device.waitFor(() -> texts(cardOf(square, "Bob's news")).contains("Comment 1"));
        // Without composeMore, type 2 only comments; the same intent with composeMore set then
        // adds a repost too.
        assertEquals(0, count("microblogs", "root_id", 501));

        comment.putExtra("postParam", about(2, "Nicer", "501", true));
        Weibos.runService(comment);
        Device.waitFor(() -> texts(cardOf(square, "Bob's news")).contains("Repost 1"));
        assertEquals(2, count("microblog_comments", "mid", 501));
    }

    @Test
    public void aRepostOrCommentOfAPostThatIsGoneTellsTheServersReason() {
        // A repost of the missing post 999 is refused, and the server's reason arrives as a toast.
        Weibos.runService(Weibos.postIntent(about(1, "Late", "999", false), Weibos.SQUARE_SCOPE));
        Device.waitFor(() -> "no microblog 999".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toasts so that the next wait cannot match the previous message.
        ShadowToast.reset();
        Weibos.runService(new Intent(Device.app(), PostTweetService.class).putExtra("postParam", about(2, "", "501", false)));
        Device.waitFor(() -> "a comment needs a text".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused request adds a record.
        assertEquals(1, table("microblogs").size());
        assertEquals(0, table("microblog_comments").size());
    }
}
