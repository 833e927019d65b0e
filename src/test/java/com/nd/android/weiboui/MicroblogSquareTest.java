/*
 * Robolectric tests of the square page and of posts sent from it through the post service. They
 * cover the order and visibility of seeded posts, one pending card per target scope, and failed
 * cards that can be sent again or deleted. file writes small files into the app cache to serve as
 * attachments, and cardsShowing counts list texts that equal a given text exactly.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.nd.android.weiboui.Weibos.card;
import static com.nd.android.weiboui.Weibos.list;
import static com.nd.android.weiboui.Weibos.post;
import static com.nd.android.weiboui.Weibos.table;
import static com.nd.android.weiboui.Weibos.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The square page and the posts Alice publishes from it: pending, sent and failed cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for every card of the square
public class MicroblogSquareTest {

    @Before
    public void signIn() {
        Weibos.signInAlice();
    }

    private static File file(String name) throws IOException {
        File file = new File(Device.app().getCacheDir(), name);
        // The content only needs to exist; in the failure test, the file being absent is what
        // makes the first send fail.
        Files.write(file.toPath(), ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static int cardsShowing(Activity square, String text) {
        List<String> texts = texts(list(square));
        // Counts whole-text matches only, so a text that merely contains "Sending…" is not
        // counted.
        return Collections.frequency(texts, text);
    }

    @Test
    public void theSquareShowsThePostsAliceMaySeeNewestFirst() {
        post(501, 1002, "Older post by Bob");
        post(502, 1001, "Alice's post");
        // publish_type 1 with permit_uids 1003 keeps the post from the signed-in user 1001.
        post(503, 1002, "Bob to Carol only", "publish_type", 1, "permit_uids", "1003");
        post(504, 1002, "Newest post by Bob", "source", "Pixel");
        Activity square = Weibos.openSquare("Newest post by Bob");
        List<String> texts = texts(list(square));
        // Newest first: 504 above 502, and 502 above 501.
        assertTrue(texts.indexOf("Newest post by Bob") < texts.indexOf("Alice's post"));
        assertTrue(texts.indexOf("Alice's post") < texts.indexOf("Older post by Bob"));
        assertFalse(texts.contains("Bob to Carol only"));
        // The source field is shown as "from " followed by its value.
        assertTrue(texts(card(square, "Newest post by Bob")).containsAll(java.util.Arrays.asList("Bob", "from Pixel")));
    }

    @Test
    public void aPostToTwoScopesShowsAPendingCardForEachThenTheSentPosts() throws Exception {
        post(501, 1002, "Bob's post");
        final Activity square = Weibos.openSquare("Bob's post");
        PostParam param = Weibos.param(0, "Hello square");
        // One image, one audio and a two-item vote, sent to the square scope and a second scope,
        // so each stage is expected twice.
        param.setLocalImgPathList(Collections.singletonList(new AttachInfo(file("photo.jpg").getPath(), false)));
        param.setAudioInfo(new AttachInfo(file("voice.amr").getPath(), false));
        VoteInfo vote = new VoteInfo();
        vote.setTitle("Lunch?");
        vote.setItems(Arrays.asList(new VoteItem(), new VoteItem()));
        vote.getItems().get(0).setItemText("Noodles");
        vote.getItems().get(1).setItemText("Rice");
        param.setVoteInfo(vote);

        // The two pending cards are awaited while this thread holds the monitor of Weibos.data();
        // the sent cards are awaited only after the block is left.
        synchronized (Weibos.data()) {
            Weibos.runService(Weibos.postIntent(param, Weibos.SQUARE_SCOPE, new MicroblogScope("7", 1)));
            Device.waitFor(() -> cardsShowing(square, "Sending…") == 2);
        }
        Device.waitFor(() -> cardsShowing(square, "Hello square") == 2 && cardsShowing(square, "Sending…") == 0);
        assertEquals("Posted", ShadowToast.getTextOfLatestToast());
        // Two uploads, image then audio, whose dentry ids fill image_list and audio_id of each
        // sent copy, and both copies share the one vote.
        List<Map<String, Object>> files = table("files");
        assertEquals(2, files.size());
        assertEquals(1, table("votes").size());
        for (Map<String, Object> sent : table("microblogs")) {
            if ("Hello square".equals(sent.get("content"))) {
                assertEquals(files.get(0).get("dentry_id"), sent.get("image_list"));
                assertEquals(files.get(1).get("dentry_id"), sent.get("audio_id"));
                assertEquals(table("votes").get(0).get("id"), sent.get("vote_id"));
                assertEquals("text,audio,vote", sent.get("category"));
            }
        }
    }

    @Test
    public void aFailedPostIsSentAgainOrDeletedFromItsCard() throws Exception {
        post(501, 1002, "Bob's post");
        final Activity square = Weibos.openSquare("Bob's post");
        // The audio file is not created yet, so the first send fails and the card offers to send
        // again.
        File voice = new File(Device.app().getCacheDir(), "late.amr");
        PostParam param = Weibos.param(0, "Voice note");
        param.setAudioInfo(new AttachInfo(voice.getPath(), false));
        Weibos.runService(Weibos.postIntent(param, Weibos.SQUARE_SCOPE));
        Device.waitFor(() -> card(square, "Sending failed. Tap to send again") != null);
        assertEquals("Sending failed", ShadowToast.getTextOfLatestToast());

        // Once the file exists, tapping the time row resends it: one pending card appears, and
        // runStartedService runs the service that the tap started.
        file("late.amr");
        card(square, "Voice note").findViewById(R.id.tvTime).performClick();
        assertEquals(1, cardsShowing(square, "Sending…"));
        Weibos.runStartedService();
        Device.waitFor(() -> card(square, "Voice note") != null && card(square, "Sending…") == null);
        assertEquals(1, table("files").size());

        // An empty post is refused with the server's reason; deleting that failed card after
        // confirming removes it and leaves the sent voice note visible.
        PostParam refused = Weibos.param(0, "");
        Weibos.runService(Weibos.postIntent(refused, Weibos.SQUARE_SCOPE));
        Device.waitFor(() -> card(square, "Sending failed. Tap to send again") != null);
        assertEquals("a post needs a text or media", ShadowToast.getTextOfLatestToast());
        card(square, "Sending failed. Tap to send again").findViewById(R.id.tvDel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Device.waitFor(() -> card(square, "Sending failed. Tap to send again") == null);
        assertNull(card(square, "Sending…"));
        assertEquals(View.VISIBLE, card(square, "Voice note").getVisibility());
    }
}
