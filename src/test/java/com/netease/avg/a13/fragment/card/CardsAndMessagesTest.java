package com.netease.avg.a13.fragment.card;

import static com.netease.avg.a13.fragment.ScreenHarness.assertShows;
import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.OpenFuDaiNumEvent;
import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.fragment.message.MainReplyFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cards and lucky bags and the write side of messages, opened as the program
 * opens them, the server answers coming from a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardsAndMessagesTest {
    private final ScreenHarness h = new ScreenHarness();
    final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public class Events {
        @Subscribe public void on(OpenFuDaiEvent e) { events.add(e); }
        @Subscribe public void on(OpenFuDaiNumEvent e) { events.add(e); }
    }
    private final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        h.start();
        // MainActivity starts Fresco when the app opens; the card pages are Fresco views
        com.facebook.soloader.SoLoader.setInTestMode();
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        }
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        com.netease.avg.sdk.UserInfo.setIsLogin(false);
        h.stop();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void cardBoxDetailShowsItsCards() {
        h.routes.put("/avg-portal-api/card-box/9", ok("{\"id\":9,\"gameId\":3,\"name\":\"星辰卡盒\","
                + "\"cards\":[{\"id\":101,\"name\":\"晨光\"},{\"id\":102,\"name\":\"暮色\"}],"
                + "\"ownedCards\":[{\"gameCardId\":102,\"amount\":2}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new CardBoxDetailFragment(9));
        Activity a = h.startedFrom(host);
        assertEquals(h.paths.toString(), "0", h.queryValues("/avg-portal-api/card-box/9", "sort").get(0));
        h.scrollToEnd(root(a));
        assertShows(root(a), "晨光");
        assertShows(root(a), "暮色");
    }

    /** The dismantle variant of the same page asks the server for sort 1. */
    @Test
    public void dismantlePageAsksForItsOwnSort() {
        h.routes.put("/avg-portal-api/card-box/9", ok("{\"id\":9,\"cards\":[]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new CardBoxDetailFragment(9, true));
        h.startedFrom(host);
        assertEquals(h.paths.toString(), "1", h.queryValues("/avg-portal-api/card-box/9", "sort").get(0));
    }

    /** Opens a box page signed in and pays its first star-sand product, the server answering the order so. */
    private void buyWithStarSand(String orderAnswer) throws Exception {
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        h.routes.put("/avg-portal-api/card-box/9", ok("{\"id\":9,\"gameId\":3,\"name\":\"星辰卡盒\",\"cards\":[]}"));
        h.routes.put("/avg-portal-api/luck-bag/product/config", ok(
                "[{\"code\":11,\"luckyBagCount\":3,\"starSandPrice\":30}]"));
        h.routes.put("/avg-portal-api/game/pay/check/3", ok("{\"level\":0}"));
        h.routes.put("/avg-portal-api/luck-bag/order/star-sand", orderAnswer);
        h.routes.put("/avg-portal-api/user/info", ok("{\"id\":1,\"starSand\":70}"));
        Activity host = ScreenHarness.host();
        CardBoxDetailFragment page = new CardBoxDetailFragment(9);
        A13FragmentManager.getInstance().startActivity(host, page);
        Activity a = h.startedFrom(host);
        a.findViewById(com.netease.avg.a13.R.id.star_sand).performClick();
        // the star-sand popup's pay button (the popup window itself is not in the activity's views)
        java.lang.reflect.Field f = CardBoxDetailFragment.class.getDeclaredField("mStarSandBuyPopUpView");
        f.setAccessible(true);
        ((View) f.get(page)).findViewById(com.netease.avg.a13.R.id.pay).performClick();
        h.settle();
    }

    /**
     * Buying lucky bags with star sand: the chosen product's code goes to the server, and on its
     * yes the bag dialog offers the product's bag count to open.
     */
    @Test
    public void buyingBagsWithStarSandOffersTheBoughtBags() throws Exception {
        buyWithStarSand(ok("null"));
        okhttp3.mockwebserver.RecordedRequest order = null;
        for (int i = 0, n = h.server.getRequestCount(); i < n; i++) {
            okhttp3.mockwebserver.RecordedRequest r = h.server.takeRequest();
            if (r.getPath().startsWith("/avg-portal-api/luck-bag/order/star-sand")) order = r;
        }
        assertNotNull(h.paths.toString(), order);
        assertTrue(order.getBody().readUtf8().contains("\"code\":11"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof com.netease.avg.a13.common.dialog.OneBagDialog);
        assertShows(d.getWindow().getDecorView(), "赠你3个福袋");
    }

    /** The server refusing the order (523004, too little star sand) offers no bags to open. */
    @Test
    public void aRefusedStarSandOrderOffersNoBags() throws Exception {
        buyWithStarSand("{\"state\":{\"code\":523004,\"message\":\"星砂不足\"}}");
        assertTrue(h.paths.toString(), h.requested("POST /avg-portal-api/luck-bag/order/star-sand"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse(String.valueOf(d), d instanceof com.netease.avg.a13.common.dialog.OneBagDialog);
    }

    /** Buys bags of box 9 and opens one from the bag dialog, as the page offers. */
    private void openTheBoughtBag() throws Exception {
        buyWithStarSand(ok("null"));
        android.app.Dialog bag = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        bag.findViewById(com.netease.avg.a13.R.id.ok).performClick();
        h.settle();
        assertTrue(h.paths.toString(), h.requested("PUT /avg-portal-api/luck-bag/9/open"));
    }

    /** The open hands on exactly the cards the server drew, and two of them get the many-card dialog. */
    @Test
    public void openingALuckyBagShowsWhatTheServerGrants() throws Exception {
        h.routes.put("/avg-portal-api/luck-bag/9/open", ok(
                "[{\"id\":101,\"name\":\"晨光\"},{\"id\":102,\"name\":\"暮色\"}]"));
        openTheBoughtBag();
        OpenFuDaiNumEvent granted = null;
        for (Object e : events) if (e instanceof OpenFuDaiNumEvent) granted = (OpenFuDaiNumEvent) e;
        assertNotNull(events.toString(), granted);
        assertEquals(2, granted.bean.getData().size());
        assertEquals("暮色", granted.bean.getData().get(1).getName());
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof com.netease.avg.a13.common.dialog.ShowMorePageDialog);
    }

    /** No bag left to open (548206): nobody hears that cards changed, and the no-bag dialog shows. */
    @Test
    public void anEmptyBagOpensNothing() throws Exception {
        h.routes.put("/avg-portal-api/luck-bag/9/open", "{\"state\":{\"code\":548206,\"message\":\"福袋已开完\"}}");
        openTheBoughtBag();
        assertTrue(events.toString(), events.isEmpty());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.netease.avg.a13.common.dialog.NoBagDialog);
    }

    /** Leaving the replies page opened on topic replies marks only those read on the server. */
    @Test
    public void readRepliesAreMarkedReadOnLeave() throws Exception {
        h.routes.put("/portal-api/message/reply/*", ok("null"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainReplyFragment(2, 3, 0, 1));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<Activity> c =
                org.robolectric.Robolectric.buildActivity(cls, next).setup();
        h.settle();
        c.pause().stop().destroy();
        h.settle();
        assertTrue(h.paths.toString(), h.requested("PUT /portal-api/message/reply/topic/read"));
        assertFalse(h.paths.toString(), h.requested("PUT /portal-api/message/reply/game/read"));
    }

    /** "回复" on a reply in the messages list opens the comment that GET topic/comment/{id} answers. */
    @Test
    public void replyOpensTheCommentDetail() throws Exception {
        h.routes.put("/avg-portal-api/message/reply/topic/v2?offset=0", ok("{\"list\":[{\"id\":1,\"messageType\":21,"
                + "\"targetId\":55,\"topicId\":8,\"targetContent\":\"好\",\"topicContent\":\"帖\"}]}"));
        h.routes.put("/avg-portal-api/topic/comment/55", ok("{\"id\":55,\"topicId\":8,\"content\":\"好\"}"));
        Activity host = ScreenHarness.host();
        MainReplyFragment page = new MainReplyFragment(0, 1, 0, 1);
        A13FragmentManager.getInstance().startActivity(host, page);
        Activity list = h.startedFrom(host);
        java.lang.reflect.Field topics = MainReplyFragment.class.getDeclaredField("mTopicFragment");
        topics.setAccessible(true);
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.Fragment) topics.get(page)).getView()
                .findViewById(com.netease.avg.a13.R.id.base_recycler_view);
        // the row as the list binds it (the list needs no room on screen for this)
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = rows.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        org.robolectric.Shadows.shadowOf(list.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.netease.avg.a13.R.id.reply).performClick();
        h.settle();
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof com.netease.avg.a13.fragment.topic.CommentDetailFragment);
        assertNotNull(h.startedFrom(list));
    }

    /** A reply liked from the messages list still shows its heart lit and the new count when the row is drawn again. */
    @Test
    public void aLikedReplyStaysLikedWhenItsRowIsDrawnAgain() throws Exception {
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        h.routes.put("/avg-portal-api/message/reply/topic/v2?offset=0", ok("{\"list\":[{\"id\":1,\"messageType\":22,"
                + "\"targetId\":55,\"topicId\":8,\"targetContent\":\"好\",\"topicContent\":\"帖\",\"targetIsLike\":0,\"targetLikeCount\":4}]}"));
        h.routes.put("/avg-portal-api/topic/8/comment/55/like", ok("null"));
        Activity host = ScreenHarness.host();
        MainReplyFragment page = new MainReplyFragment(0, 1, 0, 1);
        A13FragmentManager.getInstance().startActivity(host, page);
        h.startedFrom(host);
        java.lang.reflect.Field topics = MainReplyFragment.class.getDeclaredField("mTopicFragment");
        topics.setAccessible(true);
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.Fragment) topics.get(page)).getView()
                .findViewById(com.netease.avg.a13.R.id.base_recycler_view);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = rows.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(com.netease.avg.a13.R.id.like_layout).performClick();
        h.settle();
        assertTrue(h.paths.toString(), h.requested("PUT /avg-portal-api/topic/8/comment/55/like"));
        adapter.bindViewHolder(row, 0);
        assertTrue(row.itemView.findViewById(com.netease.avg.a13.R.id.ic_like).isSelected());
        assertEquals("5", ((android.widget.TextView) row.itemView.findViewById(com.netease.avg.a13.R.id.like_num)).getText().toString());
    }

    /** A message list the system recreates (rotation, process restore) still loads its own source under its title. */
    @Test
    public void aRecreatedMessageListKeepsItsSource() throws Exception {
        h.routes.put("/avg-portal-api/message/app/position/1/id/7", ok("[{\"content\":\"一条消息\",\"isRead\":1}]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host,
                new com.netease.avg.a13.fragment.message.NewsMessageFragment(1, 7, null, "官方通知", 0));
        Activity a = h.rebuiltFrom(host, s -> h.paths.clear());
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/message/app/position/1/id/7"));
        assertShows(root(a), "官方通知");
    }

    /** Composing a badge shows the loading dialog while the request runs, and closes it on the answer. */
    @Test
    public void composingABadgeShowsTheLoadingDialogWhileItRuns() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        h.held.put("/avg-portal-api/card-box/badge/create", answer);
        h.routes.put("/avg-portal-api/card-box/badge/create", "{\"state\":{\"code\":500001,\"message\":\"合成失败\"}}");
        Activity host = ScreenHarness.host();
        com.netease.avg.a13.bean.BadgeItemBean badge = new com.netease.avg.a13.bean.BadgeItemBean();
        badge.setName("星徽");
        badge.setGameCardBoxName("星辰卡盒");
        badge.setGameCardBoxId(9);
        new com.netease.avg.a13.common.dialog.BadgeDialog(host, badge).show();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.netease.avg.a13.R.id.composite).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        boolean shown = loading instanceof me.iwf.photopicker.widget.LoadingDialog && loading.isShowing();
        answer.countDown();
        h.settle();
        assertTrue(String.valueOf(loading), shown);
        assertFalse(loading.isShowing());
    }

    /** setTitle on a shown prompt (the send-candy one) changes its heading. */
    @Test
    public void setTitleChangesTheShownPromptsHeading() {
        Activity host = ScreenHarness.host();
        com.netease.avg.a13.common.dialog.CommonDialog prompt = new com.netease.avg.a13.common.dialog.CommonDialog(
                host, "此次送糖还需要【5次元币】，要先充值哦~", null, "充值", "提示");
        prompt.show();
        prompt.setTitle("次元币不足");
        assertEquals("次元币不足", ((android.widget.TextView) prompt.findViewById(com.netease.avg.a13.R.id.title)).getText().toString());
    }

    /** A box row drawn again for a box without a game shows none of the previous box's cards. */
    @Test
    public void aBoxRowDrawnAgainForABoxWithoutAGameDropsTheOldCards() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.netease.avg.a13.bean.PersonBoxBean.DataBean withGame = gson.fromJson("{\"id\":9,\"name\":\"星辰卡盒\","
                + "\"game\":{\"gameName\":\"星海旅人\"},\"cards\":[{\"id\":101,\"name\":\"晨光\"},{\"id\":102,\"name\":\"暮色\"}]}",
                com.netease.avg.a13.bean.PersonBoxBean.DataBean.class);
        com.netease.avg.a13.bean.PersonBoxBean.DataBean noGame = gson.fromJson("{\"id\":10,\"name\":\"无主卡盒\"}",
                com.netease.avg.a13.bean.PersonBoxBean.DataBean.class);
        com.netease.avg.a13.fragment.person.MineCardBoxItem row =
                new com.netease.avg.a13.fragment.person.MineCardBoxItem(ScreenHarness.host(), 0, null);
        row.bindData(withGame, 0, 2, 0);
        row.bindData(noGame, 0, 2, 0);
        androidx.recyclerview.widget.RecyclerView cards = row.findViewById(com.netease.avg.a13.R.id.bag_recycler);
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    /**
     * The avatar strip's count is that of the avatars it holds until the answer is handed to the
     * main thread, so a layout in between never asks for an avatar it does not have.
     */
    @Test
    public void theAvatarStripCountWaitsForTheMainThread() throws Exception {
        h.routes.put("/avg-portal-api/user/5/avatar-attachment", ok("{\"list\":[{\"id\":1,\"name\":\"头像一\"},{\"id\":2,\"name\":\"头像二\"}]}"));
        Activity host = ScreenHarness.host();
        com.netease.avg.a13.fragment.person.PersonCardBoxFragment page =
                new com.netease.avg.a13.fragment.person.PersonCardBoxFragment(5, null);
        A13FragmentManager.getInstance().startActivity(host, page);
        Activity a = h.startedFrom(host);
        page.needLoadData();
        // the answers are read on OkHttp's threads; the main thread does not run meanwhile
        while (h.client.dispatcher().runningCallsCount() > 0) Thread.sleep(5);
        androidx.recyclerview.widget.RecyclerView strip = a.findViewById(com.netease.avg.a13.R.id.avatar_recycler);
        com.netease.avg.a13.base.BasePageRecyclerViewAdapter<?> avatars =
                (com.netease.avg.a13.base.BasePageRecyclerViewAdapter<?>) strip.getAdapter();
        assertEquals(avatars.getDataSize(), avatars.getItemCount());
        h.settle();
        assertEquals(2, avatars.getItemCount());
        assertEquals(2, avatars.getDataSize());
    }

    /** Wearing and then removing a badge tells the server which badge and which state, each time. */
    @Test
    public void wearingAndRemovingABadgeSendsTheBadgeAndItsState() throws Exception {
        h.routes.put("/avg-portal-api/card-box/badge/equipment", "{\"state\":{\"code\":200000,\"message\":\"ok\"}}");
        com.netease.avg.a13.bean.BadgeItemBean badge = new com.netease.avg.a13.bean.BadgeItemBean();
        badge.setId(5);
        badge.setName("星徽");
        badge.setIsOwned(1);
        badge.setIsEquipped(0);
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host,
                new com.netease.avg.a13.fragment.usercenter.ShowBadgePicFragment(badge));
        Activity a = h.startedFrom(host);
        for (int i = 0; i < 2; i++) {
            a.findViewById(com.netease.avg.a13.R.id.badge_wear).performClick();
            h.settle();
        }
        List<String> puts = new ArrayList<>();
        for (okhttp3.mockwebserver.RecordedRequest r; (r = h.server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if ("PUT".equals(r.getMethod())) puts.add(r.getPath() + " " + r.getBody().readUtf8());
        }
        assertEquals(java.util.Arrays.asList(
                "/avg-portal-api/card-box/badge/equipment {\"id\":5,\"isEquipped\":1}",
                "/avg-portal-api/card-box/badge/equipment {\"id\":5,\"isEquipped\":0}"), puts);
    }

    /** A box whose answer names its game shows its cards, and "open game" opens that game under its name. */
    @Test
    public void aBoxNamingItsGameShowsAndOpensThatGame() throws Exception {
        h.routes.put("/avg-portal-api/card-box/9", ok("{\"id\":9,\"gameId\":3,\"gameName\":\"星海旅人\",\"name\":\"星辰卡盒\","
                + "\"cards\":[{\"id\":101,\"name\":\"晨光\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new CardBoxDetailFragment(9));
        Activity a = h.startedFrom(host);
        h.scrollToEnd(root(a));
        assertShows(root(a), "晨光");
        a.findViewById(com.netease.avg.a13.R.id.open_game).performClick();
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof com.netease.avg.a13.fragment.game.GameDetailFragment);
        java.lang.reflect.Field name = com.netease.avg.a13.fragment.game.GameDetailFragment.class.getDeclaredField("mGameNameText");
        name.setAccessible(true);
        assertEquals("星海旅人", name.get(A13FragmentManager.getCurrentFragment()));
    }
}
