/*
 * Robolectric tests of the square's microblog cards. Each test seeds records through the Weibos
 * helpers, opens the square on a card's text, and then reads or clicks views found by id. The
 * private helpers open a card's flag menu and pick an item by its label, reach the secret bar,
 * seed paid reward orders, and check the reward panel that a card starts for a result. NickNames
 * is a key-value provider added to the data center, so a test can count its observers and push
 * nickname changes to a visible card.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.android.weiboui.activity.MicroblogDetailActivity;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.utils.common.JsonConverter2;
import com.nd.android.weiboui.widget.weibo.ForwardLinkMicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.MultiMediaMicroblogView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.WholeMicroblogView;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteView;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.demo.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.nd.android.weiboui.Weibos.cardOf;
import static com.nd.android.weiboui.Weibos.post;
import static com.nd.android.weiboui.Weibos.put;
import static com.nd.android.weiboui.Weibos.table;
import static com.nd.android.weiboui.Weibos.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cards of the square: their kinds, menu, secret text, reward row and where they lead.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroblogCardTest {

    @Before
    public void signIn() {
        Weibos.signInAlice();
    }

    /**
     * Clicks the flag icon and takes the latest dialog Robolectric recorded, so the click itself
     * must have shown a MaterialDialog or the cast fails.
     */
    private static MaterialDialog menu(View card) {
        card.findViewById(R.id.ivFlag).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(MaterialDialog dialog, String item) {
        // Calls the list callback directly instead of clicking a row; the index comes from the
        // dialog's own items, so a label missing from the menu passes -1.
        dialog.onItemSelected(dialog, new View(dialog.getContext()), dialog.getItems().indexOf(item), item, false);
    }

    private static View secretBar(View card) {
        // The secret bar is looked up inside the text content view, not across the whole card.
        return card.findViewById(R.id.view_textcontent).findViewById(R.id.view_secret_diaplay);
    }

    @Test
    public void eachKindOfPostHasItsCard() {
        // Vote v1 with two items, which post 604 references through vote_id.
        put("votes", "id", "v1", "title", "Lunch?", "uid", 1002, "vote_items",
                Arrays.asList(Collections.singletonMap("it_id", 1), Collections.singletonMap("it_id", 2)));
        post(601, 1002, "With a photo", "image_list", "img1");
        post(602, 1002, "Read this", "addition", "{\"link\":{\"title\":\"Example page\",\"url\":\"https://www.example.com/\"}}");
        post(603, 1001, "Look", "root_id", 602);
        post(604, 1002, "Vote now", "vote_id", "v1");
        // Post 605 keeps its real image list in the cipher and asks for 10 e-money; nothing is
        // rewarded, so the prompt asks for all 10.
        post(605, 1002, "Secret photo", "image_list", "cover", "cipher", "{\"image_list\":\"real\"}",
                "visibility", "{\"type\":\"reward_emoney\",\"condition\":\"10\"}");
        final Activity square = Weibos.openSquare("Secret photo");

        View photo = cardOf(square, "With a photo");
        assertTrue(photo instanceof MultiMediaMicroblogView);
        // The single image_list entry gives one child in the images layout, and with no visibility
        // rule the secret cover stays gone.
        assertEquals(1, ((ViewGroup) photo.findViewById(R.id.weibo_ll_images)).getChildCount());
        assertEquals(View.GONE, photo.findViewById(R.id.weibo_secret_cover).getVisibility());
        View link = cardOf(square, "Look");
        assertTrue(link instanceof ForwardLinkMicroblogView);
        // Post 603 forwards 602, so the forward card shows the root's text and the title of 602's
        // link addition.
        assertTrue(texts(link).containsAll(Arrays.asList("Read this", "Example page")));
        View secret = cardOf(square, "Secret photo");
        assertEquals(View.VISIBLE, secret.findViewById(R.id.weibo_secret_cover).getVisibility());
        assertTrue(texts(secret).contains("Reward 10 more e-money to see the secret"));
        View vote = cardOf(square, "Vote now");
        assertTrue(vote instanceof WholeMicroblogView);
        // The vote block becomes visible only later, so the card is looked up again on each poll
        // and once more afterwards instead of reusing the earlier reference.
        Device.waitFor(() -> cardOf(square, "Vote now").findViewById(R.id.weibo_fl_vote).getVisibility() == View.VISIBLE);
        ViewGroup voteBlock = (ViewGroup) cardOf(square, "Vote now").findViewById(R.id.weibo_fl_vote);
        assertTrue(voteBlock.getChildAt(0) instanceof VoteView);
        assertTrue(texts(voteBlock).contains("Lunch?"));

        // The praise card is built straight from the factory around the first list item, with an
        // interaction by user 1002.
        MicroblogInfoExt praised = ((MicroblogListAdapter) Weibos.list(square).getAdapter()).getItem(0);
        View praise = MicroblogViewFactory.createPraiseView(square, new MicroblogInterActionExt(new MicroblogUser(1002, "Bob"),
                System.currentTimeMillis(), praised), ViewConfig.createMsgPraiseMeConfig()).getView();
        assertTrue(texts(praise).containsAll(Arrays.asList("Bob", "praised your post", praised.getContent())));
    }

    @Test
    public void theMenuDeletesReportsCollectsAndCallsForPraise() {
        post(701, 1001, "Mine");
        post(702, 1002, "Theirs");
        final Activity square = Weibos.openSquare("Theirs");

        // On one's own post the menu has three entries, and after collecting, Collect turns into
        // Remove from collection.
        MaterialDialog mine = menu(cardOf(square, "Mine"));
        assertEquals(Arrays.asList("Delete", "Collect", "Call for praise"), mine.getItems());
        choose(mine, "Collect");
        Device.waitFor(() -> "Collected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Delete", "Remove from collection", "Call for praise"), menu(cardOf(square, "Mine")).getItems());
        choose(menu(cardOf(square, "Mine")), "Call for praise");
        Device.waitFor(() -> "Your friends are asked to praise it".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, table("microblog_call_praises").size());

        // Someone else's post offers only Report and Collect; the report is stored with mid 702.
        MaterialDialog theirs = menu(cardOf(square, "Theirs"));
        assertEquals(Arrays.asList("Report", "Collect"), theirs.getItems());
        choose(theirs, "Report");
        Device.waitFor(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(702L, ((Number) table("microblog_reports").get(0).get("mid")).longValue());

        // Delete asks for confirmation first. After the positive button the card leaves the list,
        // only 702 remains, and the collection made above is gone as well.
        choose(menu(cardOf(square, "Mine")), "Delete");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Device.waitFor(() -> cardOf(square, "Mine") == null);
        assertEquals(1, table("microblogs").size());
        assertEquals(0, table("microblog_collections").size());
    }

    /**
     * A reward of the post, paid to the reward service: a paid award order.
     */
    private static void rewarded(long mid, long uid, String currency, int amount) {
        // goods_id holds the post id as a string, and currency names the reward kind, emoney or
        // flower, as the secret tests use it.
        Map<String, Object> item = new HashMap<>();
        item.put("goods_id", String.valueOf(mid));
        item.put("currency", currency);
        item.put("price", amount);
        item.put("quantity", 1);
        put("payment_orders", "biz", "award", "status", "paid", "uid", uid, "items", Collections.singletonList(item));
    }

    /**
     * The reward panel that the square asked for, under the request code; it opens on the reward.
     */
    private static RewardInfo rewardPanel(Activity square) {
        // The panel must be the next activity started for a result, with request code 257; setting
        // up RewardActivity with that intent must in turn start RewardEmoneyActivity.
        ShadowActivity.IntentForResult panel = shadowOf(square).getNextStartedActivityForResult();
        assertEquals(RewardActivity.class.getName(), panel.intent.getComponent().getClassName());
        assertEquals(257, panel.requestCode);
        Robolectric.buildActivity(RewardActivity.class, panel.intent).setup();
        assertEquals(RewardEmoneyActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        return (RewardInfo) panel.intent.getSerializableExtra("REWARD_INFO");
    }

    @Test
    public void aSecretTextOpensToFollowersAndToThoseWhoRewardedEnough() {
        // Location and length cut the secret out of the cipher content. 15 and 15 on "Party at
        // noon. The code is 42." give "The code is 42.", 5 and 8 on "Tip: buy low." give "buy
        // low.", and 6 and 5 on "Hint: left." give "left.".
        post(801, 1002, "Party at noon. ", "cipher", "{\"content\":\"Party at noon. The code is 42.\"}",
                "visibility", "{\"location\":15,\"length\":15,\"type\":\"follow\",\"condition\":\"0\"}");
        post(802, 1002, "Tip: ", "cipher", "{\"content\":\"Tip: buy low.\"}",
                "visibility", "{\"location\":5,\"length\":8,\"type\":\"reward_emoney\",\"condition\":\"10\"}");
        post(803, 1002, "Hint: ", "cipher", "{\"content\":\"Hint: left.\"}",
                "visibility", "{\"location\":6,\"length\":5,\"type\":\"reward_flower\",\"condition\":\"5\"}");
        // User 1001 pays 3 e-money against a condition of 10 for 802, and 5 flowers that meet the
        // condition of 5 for 803.
        rewarded(802, 1001, "emoney", 3);
        rewarded(803, 1001, "flower", 5);
        final Activity square = Weibos.openSquare("Hint: ");

        // 803 is fully paid, so its secret shows; 802 still lacks 10 - 3 = 7 e-money, so its
        // secret stays behind the prompt.
        assertTrue(texts(cardOf(square, "Hint: ")).contains("left."));
        assertTrue(texts(cardOf(square, "Tip: ")).contains("Reward 7 more e-money to see the secret"));
        assertFalse(texts(cardOf(square, "Tip: ")).contains("buy low."));
        // Tapping the bar of an unpaid reward secret opens the reward panel with type "2" and id
        // 802.
        secretBar(cardOf(square, "Tip: ")).performClick();
        RewardInfo panel = rewardPanel(square);
        assertEquals("2", panel.getType());
        assertEquals("802", panel.getId());

        assertTrue(texts(cardOf(square, "Party at noon. ")).contains("Follow the author to see the secret"));
        // Tapping the follow secret stores a follow of 1002, and only then does the card show the
        // hidden text.
        secretBar(cardOf(square, "Party at noon. ")).performClick();
        Device.waitFor(() -> texts(cardOf(square, "Party at noon. ")).contains("The code is 42."));
        assertEquals(1002L, ((Number) table("microblog_follows").get(0).get("target")).longValue());
    }

    @Test
    public void theRewardRowOpensThePlayingRewardPanelForTheAuthorWhenThatComponentIsThere() {
        post(901, 1002, "Worth a tip");
        // One paid flower reward by user 1003 makes the row read "1 rewards".
        rewarded(901, 1003, "flower", 1);
        Activity square = Weibos.openSquare("Worth a tip");
        View row = cardOf(square, "Worth a tip").findViewById(R.id.tv_mic_view_list_reward);
        assertEquals("1 rewards", ((TextView) row).getText().toString());
        row.performClick();
        // The panel is addressed to the author, by uid 1002 and display name, with the post id and
        // the post's content as the summary.
        RewardInfo panel = rewardPanel(square);
        assertEquals("microblog", panel.getBizType());
        assertEquals("1002", panel.getRecvUserId());
        assertEquals("Bob", panel.getRecvUserName());
        assertEquals("901", panel.getId());
        assertEquals("Worth a tip", panel.getSummary());
    }

    @Test
    public void aCardOpensTheDetailTheAuthorsPageAndThePlace() {
        // The registered component records the pages it is asked to open, which the avatar click
        // checks below.
        Weibos.Component pbl = Weibos.Component.register("com.nd.pbl.pblcomponent");
        // With an article the card text gains a "Read more" suffix, which is why the square is
        // opened on "Story intro Read more".
        post(951, 1002, "Story intro", "article", "The whole story, told at length.", "latitude", "24.48", "longitude", "118.09",
                "address", "{\"addname\":\"Cafe Blue\"}");
        Activity square = Weibos.openSquare("Story intro Read more");
        View card = cardOf(square, "Story intro Read more");

        card.findViewById(R.id.llContainer).performClick();
        Activity detail = Device.nextActivity();
        assertTrue(detail instanceof MicroblogDetailActivity);
        assertTrue(Device.texts(detail).contains("The whole story, told at length."));

        // The avatar opens the component's "others" page, with the author's uid as a string
        // parameter.
        card.findViewById(R.id.ivAvatar).performClick();
        assertEquals("others", pbl.pages.get(0).getPageName());
        assertEquals("1002", pbl.pages.get(0).getParam().get("uid"));

        card.findViewById(R.id.tv_location).performClick();
        Intent map = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI holds latitude,longitude, then a query that repeats them with the comma
        // encoded as %2C and puts the address name in brackets, with its space as %20.
        assertEquals("geo:24.48,118.09?q=24.48%2C118.09(Cafe%20Blue)", map.getDataString());
    }

    @Test
    public void aPraiseIsCountedPlaysItsEffectAndMakesThePostHotAtTheFirstLevel() {
        post(961, 1002, "Praise me");
        // Nine praises, by uids 2001 to 2009, so the card starts at "Praise 9" with the hot icon
        // gone.
        for (int uid = 2001; uid < 2010; uid++) {
            put("microblog_praises", "mid", 961, "uid", uid);
        }
        final Activity square = Weibos.openSquare("Praise me");
        View card = cardOf(square, "Praise me");
        assertEquals(View.GONE, card.findViewById(R.id.ivPraiseIcon).getVisibility());
        assertTrue(texts(card).contains("Praise 9"));

        // The praise button is taken as the third child of the footer container, so this depends
        // on the order of the footer.
        final TextView praise = (TextView) ((ViewGroup) card.findViewById(R.id.ll_footer_container)).getChildAt(2);
        praise.performClick();
        // The tenth praise shows "Praised 10", plays the effect layout, shows the hot icon and
        // toasts level 1.
        Device.waitFor(() -> "Praised 10".equals(praise.getText().toString()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivPraiseEffectlayout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivPraiseIcon).getVisibility());
        assertEquals("The post is hot now (level 1)", ShadowToast.getTextOfLatestToast());
        assertEquals(10, table("microblog_praises").size());

        // A second tap withdraws the praise: the label falls back to "Praise 9" and the hot icon
        // hides again.
        praise.performClick();
        Device.waitFor(() -> "Praise 9".equals(praise.getText().toString()));
        assertEquals(View.GONE, card.findViewById(R.id.ivPraiseIcon).getVisibility());
    }

    /**
     * The user component's business nicknames.
     */
    private static class NickNames extends KvDataProviderBase {
        /**
         * Nicknames keyed by uid string; getString returns them, and the card appends the value to
         * the user's name.
         */
        final Map<String, String> values = new HashMap<>();
        /**
         * Raised on each add and lowered on each remove, so it is the number of observers
         * registered right now.
         */
        int observers;

        @Override
        public void addObserver(String key, IKvDataObserver observer) {
            observers++;
            super.addObserver(key, observer);
        }

        @Override
        public void removeObserver(String key, IKvDataObserver observer) {
            observers--;
            super.removeObserver(key, observer);
        }

        /**
         * Stores the value before notifying, so an observer that reads getString inside its
         * callback gets the new nickname.
         */
        void change(String uid, String nickName) {
            values.put(uid, nickName);
            notifyChange(uid, nickName);
        }

        @Override
        public String getProviderName() {
            return BusinessNickNameHelper.PROVIDER_NAME;
        }

        @Override
        public List<String> getProviderFilter() {
            // No filter and no numeric values: only getString answers, and upDate calls are
            // ignored.
            return null;
        }

        @Override
        public String getString(String key) {
            return values.get(key);
        }

        @Override
        public Integer getInt(String key) {
            return null;
        }

        @Override
        public Long getLong(String key) {
            return null;
        }

        @Override
        public Float getFloat(String key) {
            return null;
        }

        @Override
        public void upDate(String key, String value) {
        }

        @Override
        public void upDate(Map<String, String> map) {
        }
    }

    @Test
    public void aCardsNameFollowsTheBusinessNicknameWithOneObserverAUserEvenWithoutTheUser() {
        NickNames nickNames = new NickNames();
        // The nickname starts with a space, so the card shows "Bob (Manager)".
        nickNames.values.put("1002", " (Manager)");
        AppFactory.instance().getDataCenter().addKvDataProvider(nickNames);
        post(971, 1002, "Team news");
        Activity square = Weibos.openSquare("Team news");
        MicroblogView card = (MicroblogView) cardOf(square, "Team news");
        TextView name = (TextView) card.findViewById(R.id.tvName);
        assertEquals("Bob (Manager)", name.getText().toString());
        MicroblogInfoExt news = ((MicroblogListAdapter) Weibos.list(square).getAdapter()).getItem(0);
        // Setting the same microblog twice must not add observers, so the count stays at 1.
        card.setMicroblog(news);
        card.setMicroblog(news);
        assertEquals(1, nickNames.observers);
        // The change is asserted right away, without waitFor, so the notification must update the
        // name synchronously.
        nickNames.change("1002", " (Director)");
        assertEquals("Bob (Director)", name.getText().toString());

        // A microblog without a user object shows its uid, "1003", and the card still holds
        // exactly one observer.
        card.setMicroblog(JsonConverter2.fromJson("{\"mid\":972,\"uid\":1003,\"content\":\"No user\"}", MicroblogInfoExt.class));
        assertEquals("1003", name.getText().toString());
        assertEquals(1, nickNames.observers);
    }

    @Test
    public void aSecretInAnArticleWithoutCipherTextShowsItsLock() {
        // In "Intro. Hidden part. Rest.", location 7 and length 12 select "Hidden part."; the
        // cipher carries only an article field and no content.
        post(811, 1002, "Intro. ", "article", "Intro. Hidden part. Rest.", "cipher", "{\"article\":\"Intro. Hidden part. Rest.\"}",
                "visibility", "{\"location\":7,\"length\":12,\"type\":\"follow\",\"condition\":\"0\"}");
        // The square is opened on the follow lock text, and no assertion follows.
        Weibos.openSquare("Follow the author to see the secret");
    }
}
