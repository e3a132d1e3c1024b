/*
 * Drives app screens under Robolectric: each test fills h.routes with canned bodies keyed by
 * request path, opens a screen through A13FragmentManager or builds MainActivity, and calls
 * h.settle to run pending work. A route key may carry a query such as ?offset=0, with the bare
 * path answering the other requests to it. Assertions read the views for served text, and read
 * h.paths, h.urls and h.queryValues for the requests the screen made. Tests that rebuild a screen
 * with h.rebuiltFrom count requests to show the fragment's arguments survive recreation, and
 * routes that fail or vanish exercise kept data.
 */
package com.netease.avg.a13.fragment;

import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static com.netease.avg.a13.fragment.ScreenHarness.assertShows;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RankViewpagerIndicator;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.HomePageFragment;
import com.netease.avg.a13.fragment.message.MainMessageFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.UserInfo;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The content screens opened the way the program opens them, their data served from a
 * MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private final ScreenHarness h = new ScreenHarness();

    @Before
    public void setUp() throws Exception {
        h.start();
    }

    @After
    public void tearDown() throws Exception {
        h.stop();
    }

    /**
     * The decor view spans the whole window, so text searches and height bounds cover everything
     * the activity shows, not only its content view.
     */
    private View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void gameDetailShowsTheServedGame() {
        // The name passed to the fragment differs from the served gameName, so a shown served name
        // proves the detail answer replaced it.
        h.routes.put("/avg-portal-api/game/7/detail", ok("{\"id\":7,\"gameName\":\"星海旅人\",\"authorName\":\"作者甲\","
                + "\"description\":\"一段简介\",\"commentCount\":3,\"cover\":\"http://cdn.example/cover/7.png\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new GameDetailFragment(7, "列表里的名字"));
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/game/7/detail"));
        assertShows(root(a), "星海旅人");
        // the cover pager has room of its own inside the screen, its cover row shows, the tabs keep the rest
        ViewPager covers = a.findViewById(R.id.game_cover_view_pager);
        // Child 0 of the pager is the first cover page; its image view is the cover that must fit
        // on screen.
        View cover = covers.getChildAt(0).findViewById(R.id.image);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when nothing is visible, equal heights mean the image
        // is not clipped, and a bottom within the decor height keeps it on screen. A height above
        // 1 rules out a pager collapsed to nothing.
        assertTrue(covers.getHeight() + " high", covers.getHeight() > 1 && cover.getGlobalVisibleRect(seen)
                && seen.height() == cover.getHeight() && seen.bottom <= root(a).getHeight());
        // The tab pager must get more height than the cover pager, so the covers cannot crowd the
        // tabs out.
        assertTrue(a.findViewById(R.id.viewPager).getHeight() > covers.getHeight());
    }

    @Test
    public void postDetailShowsThePostAndItsComments() {
        h.routes.put("/avg-portal-api/topic/11", ok(
                "{\"id\":11,\"type\":1,\"title\":\"帖子标题\",\"content\":\"正文内容\",\"authorName\":\"发帖人\",\"commentCount\":1}"));
        Activity host = ScreenHarness.host();
        h.routes.put("/avg-portal-api/topic/11/comment/new/v2", ok(
                "{\"blocked\":0,\"list\":[{\"id\":81,\"topicId\":11,\"authorId\":5,\"authorName\":\"评论人\",\"content\":\"第一条评论\"}]}"));
        // The comment route is put before the start call, because the page asks for its comments
        // while it opens.
        A13FragmentManager.getInstance().startShareActivity(host, new MainDynamicDetailFragment(11, 0, true));
        Activity a = h.startedFrom(host);
        // The post is asked for and checked first; the comments sit below the post body and are
        // checked only after scrolling.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/topic/11"));
        assertShows(root(a), "帖子标题");
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/topic/11/comment/new/v2"));
        // scrollToEnd brings the comment rows below the post into view, so assertShows can find
        // the comment.
        h.scrollToEnd(root(a));
        assertShows(root(a), "第一条评论");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void replyOpensTheCommentEditorInsideThePhoneScreen() {
        h.routes.put("/avg-portal-api/topic/11", ok("{\"id\":11,\"type\":1,\"title\":\"帖子标题\",\"content\":\"正文内容\"}"));
        h.routes.put("/avg-portal-api/user/statement/control", ok("{\"realName\":1}"));
        // MainActivity starts Fresco when the app opens; the comment editor's card pages are Fresco views
        com.facebook.soloader.SoLoader.setInTestMode();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        // Replying needs a logged-in user; the flag is static, so the finally block clears it for
        // later tests even when an assertion fails.
        UserInfo.setIsLogin(true);
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startShareActivity(host, new MainDynamicDetailFragment(11, 0, true));
            Activity a = h.startedFrom(host);
            // The reply click opens the comment editor, and settle lets it lay out before any
            // position is read.
            a.findViewById(R.id.reply).performClick();
            h.settle();
            RichTextEditor editor = a.findViewById(R.id.rich_text);
            // Both the editor's focused text field and the send button must lie fully inside the
            // window: shown, top at or below 0, and top plus height within the decor height.
            for (View v : new View[] {editor.lastFocusEdit, a.findViewById(R.id.send)}) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                assertTrue(at[1] + "+" + v.getHeight() + " of " + root(a).getHeight(),
                        v.isShown() && at[1] >= 0 && at[1] + v.getHeight() <= root(a).getHeight());
            }
        } finally {
            UserInfo.setIsLogin(false);
        }
    }

    @Test
    public void topicPageShowsTheTheme() {
        h.routes.put("/avg-portal-api/topic/theme/5", ok(
                "{\"id\":5,\"name\":\"话题名\",\"description\":\"话题描述\",\"topicCount\":2}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new TopicDetailFragment(5, false));
        Activity a = h.startedFrom(host);
        // The theme is asked for by its id, 5, and its served description must be shown.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/topic/theme/5"));
        assertShows(root(a), "话题描述");
    }

    @Test
    public void messageCentreShowsTheCounts() {
        // The message centre reads two answers: the totals here and the per-source list below; the
        // check uses the latest content from the source list.
        h.routes.put("/avg-portal-api/message/count", ok(
                "{\"atCount\":2,\"likeCount\":4,\"followerCount\":1,\"topicMsgCount\":3,\"gameMsgCount\":0}"));
        h.routes.put("/avg-portal-api/message/app/1/count", ok(
                "[{\"count\":0,\"sourceId\":1,\"sourceName\":\"知识圈\",\"latestTitle\":\"官方消息标题\",\"latestContent\":\"官方消息内容\"}]"));
        Activity host = ScreenHarness.host();
        // Unlike the detail screens, the message centre is opened with startActivity rather than
        // startShareActivity.
        A13FragmentManager.getInstance().startActivity(host, new MainMessageFragment());
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/message/count"));
        assertShows(root(a), "官方消息内容");
    }

    @Test
    public void profileShowsThePerson() {
        h.routes.put("/avg-portal-api/space/42", ok(
                "{\"topicCount\":1,\"userInfo\":{\"id\":42,\"userName\":\"某用户\",\"authorIntroduction\":\"个人简介\",\"followerCount\":9,\"followingCount\":8}}"));
        Activity host = ScreenHarness.host();
        // The profile opens through startPersonActivity, and the space route is keyed by the
        // person id 42 passed in.
        A13FragmentManager.getInstance().startPersonActivity(host, new PersonInfoFragment(42));
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/space/42"));
        assertShows(root(a), "某用户");
    }

    @Test
    public void homeFeedShowsTheServedTabsAndGroups() {
        // The recommend list yields one tab with id 3, and that id forms the detail path the feed
        // asks for next.
        h.routes.put("/avg-portal-api/index/recommend", ok("[{\"id\":3,\"name\":\"精选\",\"type\":1}]"));
        h.routes.put("/avg-portal-api/index/recommend/3/detail", ok(
                "{\"groups\":[{\"id\":9,\"title\":\"编辑推荐组\",\"style\":2,\"showTitle\":1,"
                        + "\"gameList\":[{\"id\":7,\"gameName\":\"首页游戏\"}]}]}"));
        // not the first run: the intro pages are skipped
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        // setup runs create, start and resume, so the main screen fetches its feed as it does when
        // the app opens.
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/index/recommend/3/detail"));
        // Both the tab name from the first answer and the group title from the second must be
        // shown.
        assertShows(root(a), "精选");
        assertShows(root(a), "编辑推荐组");
    }

    @Test
    public void homeFeedShowsAnActivityGroupWithoutSmallImages() {
        // Style 7 comes with an activity whose smallImages list is empty; the group must still
        // render by its title.
        h.routes.put("/avg-portal-api/index/recommend", ok("[{\"id\":3,\"name\":\"精选\",\"type\":1}]"));
        h.routes.put("/avg-portal-api/index/recommend/3/detail", ok(
                "{\"groups\":[{\"id\":9,\"title\":\"活动组\",\"style\":7,\"showTitle\":1,"
                        + "\"activity\":{\"smallImages\":[]}}]}"));
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        assertShows(root(a), "活动组");
    }

    @Test
    public void homeFeedShowsAGroupOnceARefreshFillsIt() throws Exception {
        String games = "[{\"id\":7,\"gameName\":\"首页游戏\"}]";
        // style, list key, content: each style that collapses while its list is empty
        String[][] groups = {
                {"1", "gameList", games},
                {"2", "gameList", games},
                {"4", "gameList", games},
                {"5", "gameRankList", "[{\"title\":\"热门\",\"gameList\":" + games + "}]"},
                {"6", "roleRankList", "[{\"title\":\"角色榜\",\"roleList\":[{\"id\":5,\"roleName\":\"角色\"}]}]"},
                {"8", "topicList", "[{\"id\":11,\"title\":\"帖子\"}]"},
                {"12", "collectionList", "[{\"id\":12,\"name\":\"合集\"}]"}};
        h.routes.put("/avg-portal-api/index/recommend", ok("[{\"id\":3,\"name\":\"精选\",\"type\":1}]"));
        // The first style is served with an empty list at launch, so its row starts collapsed
        // before the first refresh fills it.
        h.routes.put("/avg-portal-api/index/recommend/3/detail", homeGroup(groups[0], "[]"));
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        // The home page is nested inside MainActivity's fragments, so homePage searches the child
        // managers for the one with a view.
        HomePageFragment home = homePage(((MainActivity) a).getSupportFragmentManager());
        RecyclerView list = home.getView().findViewById(R.id.base_recycler_view);
        Set<Class<?>> rows = new HashSet<>();
        // Each style after the first is first refreshed empty so its row is created collapsed,
        // then refreshed with content; the first style was already served empty at launch.
        for (int i = 0; i < groups.length; i++) {
            // the group is empty, and a pull to refresh brings its content
            if (i > 0) {
                refresh(home, homeGroup(groups[i], "[]"));
            }
            refresh(home, homeGroup(groups[i], groups[i][2]));
            // The single group sits at position 0; a base_view height of 0 marks it collapsed, so
            // any other height means the refresh reopened it.
            View row = list.getLayoutManager().findViewByPosition(0);
            assertTrue(row.getClass().getSimpleName() + " stays collapsed",
                    row.findViewById(R.id.base_view).getLayoutParams().height != 0);
            // Rows are collected by class, so the set size equals the number of styles only if no
            // two styles share a row class.
            rows.add(row.getClass());
        }
        assertEquals(groups.length, rows.size());
    }

    /**
     * Swaps the detail answer, waits past the reload throttle, and calls onRefresh as a pull to
     * refresh would, then settles so the new rows bind.
     */
    private void refresh(HomePageFragment home, String groups) throws InterruptedException {
        h.routes.put("/avg-portal-api/index/recommend/3/detail", groups);
        // the page drops a reload within 500 ms of the last one
        Thread.sleep(600);
        home.onRefresh();
        h.settle();
    }

    /**
     * Builds the detail body for one group: group[0] is the style and group[1] the key its list
     * sits under, with content as that list. For example, {"1","gameList",...} with "[]" gives
     * style 1 with an empty gameList.
     */
    private static String homeGroup(String[] group, String content) {
        return ok("{\"groups\":[{\"id\":9,\"title\":\"首页组\",\"style\":" + group[0] + ",\"" + group[1] + "\":" + content + "}]}");
    }

    /**
     * Depth-first search through each manager and the child managers of added fragments. A
     * HomePageFragment without a view is passed over, and null comes back when none is found.
     */
    private static HomePageFragment homePage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HomePageFragment && f.getView() != null) return (HomePageFragment) f;
            HomePageFragment inner = f.isAdded() ? homePage(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void mallShowsTheGoodsItKeptWhenTheServerFails() {
        // The mall's slideshow location answers with no banners, so only the goods list from the
        // spu route fills the page.
        h.routes.put("/avg-portal-api/slideshow/location/21", ok("[]"));
        h.routes.put("/avg-portal-api/mall/spu", ok("{\"totalSize\":1,\"list\":[{\"id\":5,\"name\":\"星空头像\"}]}"));
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        // A click on the mall tab of the main screen opens the mall, and settle lets it fetch and
        // bind the goods.
        a.findViewById(R.id.mall_page_layout).performClick();
        h.settle();
        assertShows(root(a), "星空头像");
        // the next start finds the server failing: the mall shows the goods it kept
        h.routes.clear();
        // A second MainActivity in the same process with every route removed: any goods shown must
        // come from what the first visit kept.
        Activity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        b.findViewById(R.id.mall_page_layout).performClick();
        h.settle();
        assertShows(root(b), "星空头像");
    }

    @Test
    public void searchShowsTheFoundPosts() {
        h.routes.put("/avg-portal-api/search/topic", ok(
                "{\"maxSize\":1,\"topicList\":[{\"id\":11,\"type\":1,\"title\":\"搜到的帖子\",\"content\":\"内容\"}]}"));
        h.routes.put("/avg-portal-api/search/index", ok("{}"));
        Activity host = ScreenHarness.host();
        // The fragment is kept in f so goSearch can be called on it directly with the search text.
        DynamicSearchFragment f = new DynamicSearchFragment(1);
        A13FragmentManager.getInstance().startActivity(host, f);
        Activity a = h.startedFrom(host);
        f.goSearch("星海");
        h.settle();
        // goSearch must lead to a topic search request, and the found post is looked for after
        // scrolling the results.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/search/topic"));
        h.scrollToEnd(root(a));
        assertShows(root(a), "搜到的帖子");
    }

    @Test
    public void goSearchRunsTheTypedSearch() {
        h.routes.put("/avg-portal-api/search/topic", ok(
                "{\"maxSize\":1,\"topicList\":[{\"id\":11,\"type\":1,\"title\":\"搜到的帖子\",\"content\":\"内容\"}]}"));
        h.routes.put("/avg-portal-api/search/index", ok("{}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new DynamicSearchFragment(1));
        Activity a = h.startedFrom(host);
        ((TextView) a.findViewById(R.id.search_text_edit)).setText("星海");
        h.settle();
        a.findViewById(R.id.go_search).performClick();
        h.settle();
        // The page must stay open after the search click, and the topic search must have been
        // asked for.
        assertFalse(a.isFinishing());
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/search/topic"));
    }

    @Test
    public void searchSuggestionWithoutJumpsShows() {
        // The suggestion has a keyword and types but no jump target; it must still be listed under
        // the box.
        h.routes.put("/avg-portal-api/search/association", ok("{\"list\":[{\"keyword\":\"星海旅人\",\"types\":\"1\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new DynamicSearchFragment(1));
        Activity a = h.startedFrom(host);
        ((TextView) a.findViewById(R.id.search_text_edit)).setText("星海");
        h.settle();
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/search/association"));
        assertTrue(ScreenHarness.showsText(root(a), "星海旅人"));
    }

    @Test
    public void rankingShowsTheServedList() {
        // The rank config arrives as a JSON string inside the config field, so its quotes are
        // escaped twice, once for Java and once for the outer JSON. It defines one header with one
        // list of rankType 101 and requestType 1, which the screen then fetches from
        // /api/game/ranking.
        String config = "[{\\\"rankHeaderName\\\":\\\"游戏\\\",\\\"rankHeaderType\\\":1,\\\"content\\\":"
                + "[{\\\"rankType\\\":101,\\\"rankDisplayType\\\":1,\\\"rankName\\\":\\\"热门榜\\\",\\\"requestType\\\":1}]}]";
        h.routes.put("/avg-portal-api/game/rank/list/config/v4", ok("{\"config\":\"" + config + "\"}"));
        h.routes.put("/api/game/ranking", ok("[{\"id\":7,\"gameName\":\"榜首游戏\"}]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /api/game/ranking"));
        assertShows(root(a), "榜首游戏");
    }

    /** The main screen as the program opens it after the first run (the intro pages skipped). */
    private Activity main() {
        // AppTokenUtil gets the application before the first-run flag is cleared, so the main
        // screen opens on its tabs rather than the intro pages.
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        return a;
    }

    /** The shown TextView under v with exactly this text. */
    private static TextView text(View v, String text) {
        // A view matches only if it is shown and its text equals the given text; contentEquals
        // compares the CharSequence without turning it into a String.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Children are searched in order, parent before children, and the first match wins; the
        // result is null when nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void userCentreShowsAMessageWithoutAvatar() {
        // The message centre entry has a source name, a title and a count but no avatar field, and
        // the user centre must still show it.
        h.routes.put("/avg-portal-api/personal/center/config", ok("{\"userInfo\":{\"id\":42,\"userName\":\"某用户\"},"
                + "\"messageCenter\":{\"sourceName\":\"知识圈\",\"latestTitle\":\"没有头像的消息\",\"count\":1}}"));
        // The user centre shows its content only to a logged-in user; the static flag is cleared
        // in finally.
        UserInfo.setIsLogin(true);
        try {
            Activity a = main();
            a.findViewById(R.id.user_center_layout).performClick();
            h.settle();
            assertShows(root(a), "没有头像的消息");
        } finally {
            UserInfo.setIsLogin(false);
        }
    }

    @Test
    public void communityShowsTheServedBoardsAndSwitches() {
        // Two boards with ids 31 and 32: selecting each tab must move the pager to that board and
        // ask for its list at navigation/{id}.
        h.routes.put("/avg-portal-api/topic/navigation", ok("[{\"id\":31,\"name\":\"同人版\"},{\"id\":32,\"name\":\"攻略版\"}]"));
        Activity a = main();
        a.findViewById(R.id.community_layout).performClick();
        h.settle();
        // The second board is clicked first, so each click must move the pager rather than finding
        // it already there.
        for (String board : new String[]{"攻略版", "同人版"}) {
            TextView tab = text(root(a), board);
            ((View) tab.getParent()).performClick();
            h.settle();
            // The tab text sits three levels under the RankViewpagerIndicator, whose viewPager
            // field holds the board pages; the current page's title must equal the clicked board.
            ViewPager pages = ((RankViewpagerIndicator) tab.getParent().getParent().getParent()).viewPager;
            assertEquals(board, pages.getAdapter().getPageTitle(pages.getCurrentItem()));
        }
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/topic/navigation/31")
                && h.requested("GET /avg-portal-api/topic/navigation/32"));
    }

    @Test
    public void communityKeepsTheRecommendedPostsWhenTheBoardsArrive() throws Exception {
        // The recommended feed and its slideshow answer at once, while the boards answer is held
        // below.
        h.routes.put("/avg-portal-api/topic/index", ok("{\"blocked\":0,\"list\":[{\"id\":501,\"type\":1,\"title\":\"雨夜的车站\"}]}"));
        h.routes.put("/avg-portal-api/slideshow/location/6", ok("[]"));
        h.routes.put("/avg-portal-api/topic/navigation", ok("[{\"id\":71,\"name\":\"同人版块\"}]"));
        // a fresh start: no boards cached, the home tab first
        com.netease.avg.a13.util.PreloadUtils.sCommunityNavigationBean = null;
        // The home tab is made current so the community tab click switches to the community page.
        MainFragment.mCurrentTabIndex = MainFragment.HOME_PAGE_INDEX;
        Activity a = main();
        // held pauses the boards answer until the latch is counted down, so the recommended list
        // can arrive and show first.
        java.util.concurrent.CountDownLatch boards = new java.util.concurrent.CountDownLatch(1);
        h.held.put("/avg-portal-api/topic/navigation", boards);
        a.findViewById(R.id.community_layout).performClick();
        // the 推荐 page's list comes and shows first; then the boards' answer binds the pages again
        for (int i = 0; i < 100 && !ScreenHarness.showsText(root(a), "雨夜的车站"); i++) {
            // Up to 100 rounds of 100 ms looper time plus a 20 ms real sleep give the background
            // request time to return; the loop stops once the post title shows.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertShows(root(a), "雨夜的车站");
        // Releasing the boards answer makes the pages bind again; the board tab must then show
        // while the post is still there.
        boards.countDown();
        h.settle();
        assertShows(root(a), "同人版块");
        assertShows(root(a), "雨夜的车站");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void communityTabsAndPostRowsFitAPhone() {
        h.routes.put("/avg-portal-api/topic/index", ok("{\"blocked\":0,\"list\":[{\"id\":501,\"type\":1,"
                + "\"title\":\"雨夜的车站\",\"contentAbstract\":\"第一篇帖子的摘要\"}]}"));
        h.routes.put("/avg-portal-api/topic/navigation", ok("[{\"id\":31,\"name\":\"同人版块\"},{\"id\":32,\"name\":\"攻略版块\"}]"));
        // The cached boards are cleared and the home tab made current, so the community page opens
        // as on a fresh start.
        com.netease.avg.a13.util.PreloadUtils.sCommunityNavigationBean = null;
        MainFragment.mCurrentTabIndex = MainFragment.HOME_PAGE_INDEX;
        Activity a = main();
        a.findViewById(R.id.community_layout).performClick();
        h.settle();
        // every tab of the strip stands side by side inside the screen
        ViewGroup tabs = (ViewGroup) text(root(a), "同人版块").getParent().getParent();
        // Two served boards give four tabs, so the strip adds two of its own.
        assertEquals(4, tabs.getChildCount());
        // Each tab's visible rectangle must be as wide as the tab and end within the decor width,
        // so no tab is clipped or pushed off screen.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            Rect tab = new Rect();
            assertTrue("tab " + i + " " + tab, tabs.getChildAt(i).getGlobalVisibleRect(tab)
                    && tab.width() == tabs.getChildAt(i).getWidth() && tab.right <= root(a).getWidth());
        }
        // a post row shows its title and its summary apart
        Rect title = new Rect(), summary = new Rect();
        assertTrue(text(root(a), "雨夜的车站").getGlobalVisibleRect(title));
        assertTrue(text(root(a), "第一篇帖子的摘要").getGlobalVisibleRect(summary));
        // Rect.intersects is true when two rectangles overlap, so the title and the summary must
        // occupy separate areas.
        assertFalse(title + " " + summary, Rect.intersects(title, summary));
    }

    @Test
    public void communityShowsTheLastRecommendedPost() throws Exception {
        // The key with offset=0 answers the first page of three posts, and the bare path answers
        // any other offset with an empty list.
        h.routes.put("/avg-portal-api/topic/index?offset=0", ok("{\"blocked\":0,\"list\":[{\"id\":501,\"type\":1,\"title\":\"第一篇\"},"
                + "{\"id\":502,\"type\":1,\"title\":\"第二篇\"},{\"id\":503,\"type\":1,\"title\":\"第三篇\"}]}"));
        h.routes.put("/avg-portal-api/topic/index", ok("{\"blocked\":0,\"list\":[]}"));
        h.routes.put("/avg-portal-api/topic/navigation", ok("[]"));
        // a fresh start: no boards cached and no feed loaded yet in this process
        java.lang.reflect.Field loaded = com.netease.avg.a13.util.PreloadUtils.class.getDeclaredField("sHadLoadDataList");
        loaded.setAccessible(true);
        ((java.util.List<?>) loaded.get(null)).clear();
        com.netease.avg.a13.util.PreloadUtils.sCommunityNavigationBean = null;
        MainFragment.mCurrentTabIndex = MainFragment.HOME_PAGE_INDEX;
        Activity a = main();
        a.findViewById(R.id.community_layout).performClick();
        h.settle();
        h.scrollToEnd(root(a));
        // the empty second page ends the list: the third post is its last row, and no further page is asked for
        assertShows(root(a), "第三篇");
        // queryValues lists the offsets in request order: 0 for the first page, then 10, which
        // comes back empty; a third value would mean the list kept asking.
        assertEquals(java.util.Arrays.asList("0", "10"), h.queryValues("/avg-portal-api/topic/index", "offset"));
    }

    // ---- rules and branches the screens rest on ----

    @Test
    public void rankingPagesOnUntilAnEmptyPage() {
        String config = "[{\\\"rankHeaderName\\\":\\\"游戏\\\",\\\"rankHeaderType\\\":1,\\\"content\\\":"
                + "[{\\\"rankType\\\":101,\\\"rankDisplayType\\\":1,\\\"rankName\\\":\\\"热门榜\\\",\\\"requestType\\\":1}]}]";
        h.routes.put("/avg-portal-api/game/rank/list/config/v4", ok("{\"config\":\"" + config + "\"}"));
        StringBuilder page = new StringBuilder();
        // Builds fifteen entries, "游戏1" to "游戏15", joined by commas, for the first page.
        for (int i = 1; i <= 15; i++) page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"gameName\":\"游戏").append(i).append("\"}");
        // Offset 0 answers fifteen games, offset 15 one more, and the bare path an empty list for
        // offset 30.
        h.routes.put("/api/game/ranking?offset=0", ok("[" + page + "]"));
        h.routes.put("/api/game/ranking?offset=15", ok("[{\"id\":16,\"gameName\":\"末页游戏\"}]"));
        h.routes.put("/api/game/ranking", ok("[]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        Activity a = h.startedFrom(host);
        // A one-element array lets the anonymous observer add to a count from inside its callback.
        int[] inserted = {0};
        shownList(root(a)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Three scrolls reach the end after each page, so offsets 15 and 30 are asked for in turn.
        h.scrollToEnd(root(a));
        h.scrollToEnd(root(a));
        h.scrollToEnd(root(a));
        // pages of 15: a short page still asks for the next one, only an empty page ends it
        assertEquals(java.util.Arrays.asList("0", "15", "30"), h.queryValues("/api/game/ranking", "offset"));
        assertShows(root(a), "末页游戏");
        // the next page's row reaches the list as an inserted row, not as a change past its end
        assertEquals(1, inserted[0]);
    }

    /** Asking the load-more footer to show loading again redraws it, so the next page is asked for. */
    @Test
    public void theLoadMoreFooterAsksAgainOnceShownLoading() {
        Activity a = ScreenHarness.host();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        a.setContentView(list);
        // A plain adapter with two fixed rows, so the load-more footer is in view right after the
        // first layout.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(a)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("行" + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        int[] asked = {0};
        // The wrapper adds the load-more footer after the two rows; with hasMore set, its listener
        // counts each request for the next page.
        com.GaltaRio.RvLoadMoreWrapper wrapper = new com.GaltaRio.RvLoadMoreWrapper(rows)
                .setLoadingLayoutId(R.layout.bottom_loading_more_layout).setHasMore(true)
                .setLoadMoreListener(() -> asked[0]++);
        list.setAdapter(wrapper);
        h.settle();
        // The first layout binds the footer, which asks for a page once.
        assertEquals(1, asked[0]);
        // showLoading must redraw the footer, and the second count proves the next page is asked
        // for again.
        wrapper.showLoading();
        h.settle();
        assertEquals(2, asked[0]);
    }

    @Test
    public void roleRankingShowsEachKeptRoleOnceWhenTheServerFails() {
        // One role list of rankType 201 with requestType 2, which the screen fetches from
        // game-role/ranking.
        String config = "[{\\\"rankHeaderName\\\":\\\"角色\\\",\\\"rankHeaderType\\\":1,\\\"content\\\":"
                + "[{\\\"rankType\\\":201,\\\"rankDisplayType\\\":2,\\\"rankName\\\":\\\"人气榜\\\",\\\"requestType\\\":2}]}]";
        h.routes.put("/avg-portal-api/game/rank/list/config/v4", ok("{\"config\":\"" + config + "\"}"));
        h.routes.put("/avg-portal-api/game-role/ranking", ok("[{\"id\":3,\"roleName\":\"榜上角色\"}]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        h.startedFrom(host);
        // the next visit finds the server failing: the roles kept from the first visit are shown, once
        h.routes.put("/avg-portal-api/game-role/ranking", "HTTP 500");
        // The same host opens a second ranking screen, so the roles kept from the first visit are
        // what it can show.
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        Activity a = h.startedFrom(host);
        assertShows(root(a), "榜上角色");
        // getDataSize counts data rows only, so 1 means the kept role was not added a second time.
        assertEquals(1, ((com.netease.avg.a13.base.BasePageRecyclerViewAdapter<?>) shownList(root(a)).getAdapter()).getDataSize());
    }

    /**
     * Returns the first shown RecyclerView in depth-first order, parent before children, or null
     * when none is shown.
     */
    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void studioPageAsksForTheSameStudioAfterTheScreenIsRebuilt() {
        h.routes.put("/avg-portal-api/studio/space/5", ok("{\"id\":5,\"gameList\":[]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new com.netease.avg.a13.fragment.person.AuthorInfoFragment(5));
        // The started intent is built into a ShareActivity by hand, so the controller c can
        // recreate the screen later.
        org.robolectric.android.controller.ActivityController<?> c = Robolectric.buildActivity(
                com.netease.avg.a13.fragment.game.ShareActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup();
        h.settle();
        // the system rebuilds the screen (a rotation): the studio asked for is still studio 5
        c.recreate();
        h.settle();
        // A lost argument would ask for studio 0; two requests for studio 5 mean both the first
        // and the rebuilt screen kept the id.
        assertFalse(h.paths.toString(), h.requested("GET /avg-portal-api/studio/space/0"));
        assertEquals(h.paths.toString(), 2, java.util.Collections.frequency(h.paths, "GET /avg-portal-api/studio/space/5"));
    }

    @Test
    public void agreementPageKeepsItsDocumentAfterTheScreenIsRebuilt() throws Exception {
        Activity host = ScreenHarness.host();
        // The agreement page gets its document type as the argument 2; the rebuilt page must still
        // show that document's title.
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment(2));
        assertShows(root(h.rebuiltFrom(host)), "易次元隐私政策");
    }

    @Test
    public void starHistoryTabsKeepTheirListsAfterTheScreenIsRebuilt() throws Exception {
        h.routes.put("/avg-portal-api/luck-bag/order/star-sand/charge", ok(
                "{\"list\":[{\"remark\":\"粉碎贴纸获得\",\"gameName\":\"星海旅人\",\"typeName\":\"购买卡盒\"}]}"));
        h.routes.put("/avg-portal-api/luck-bag/order/star-sand/consumption", ok("{\"list\":[]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.usercenter.MyStarFragment(0));
        // rebuiltFrom starts the page from the host's intent and rebuilds it, returning the
        // rebuilt activity.
        Activity a = h.rebuiltFrom(host);
        // the charges tab shows its rows the charge way, and the spending tab asks for spending again
        assertShows(root(a), "粉碎贴纸获得");
        // Two consumption requests: one from the first screen and one from the rebuilt one.
        assertEquals(h.paths.toString(), 2,
                java.util.Collections.frequency(h.paths, "GET /avg-portal-api/luck-bag/order/star-sand/consumption"));
    }

    @Test
    public void myStarKeepsTheOpenersBalanceAfterTheScreenIsRebuilt() throws Exception {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.usercenter.MyStarFragment(1234));
        // The opener passed a balance of 1234, and the rebuilt screen must show it with a
        // thousands separator as 1,234.
        assertShows(root(h.rebuiltFrom(host)), "1,234");
    }

    @Test
    public void starHistoryRowsShowTheirAmount() {
        // The charge row has a starSand amount of 30, and the row must show that amount.
        h.routes.put("/avg-portal-api/luck-bag/order/star-sand/charge", ok("{\"list\":[{\"remark\":\"粉碎贴纸获得\",\"starSand\":30}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.usercenter.MyStarFragment(0));
        assertShows(root(h.startedFrom(host)), "30");
    }

    @Test
    public void emptyRankConfigShowsTheRetryView() {
        // An empty config array gives no rank lists, so no ranking request may be made and the
        // retry text shows instead.
        h.routes.put("/avg-portal-api/game/rank/list/config/v4", ok("{\"config\":\"[]\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        Activity a = h.startedFrom(host);
        assertFalse(h.paths.toString(), h.requested("GET /api/game/ranking"));
        assertShows(root(a), "加载失败，点击屏幕重试");
    }

    @Test
    public void deletedPostShowsTheServersMessage() {
        // Written without ok, the body carries its own state with a non-success code and a
        // message, and the page must show that message.
        h.routes.put("/avg-portal-api/topic/12", "{\"state\":{\"code\":522003,\"message\":\"该动态已被作者删除\"}}");
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new MainDynamicDetailFragment(12, 0, true));
        Activity a = h.startedFrom(host);
        assertShows(root(a), "该动态已被作者删除");
    }

    @Test
    public void roleCardWithoutRoleInfoShowsTheMissingCardText() {
        // A success state with an empty data object: the card has no role fields, and the page
        // must show its missing-card text.
        h.routes.put("/avg-portal-api/game-role/9", "{\"state\":{\"code\":200000},\"data\":{}}");
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new com.netease.avg.a13.fragment.role.MainRoleCardFragment(9));
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/game-role/9"));
        assertShows(root(a), "角色卡片不存在");
    }

    @Test
    public void pendantListLeavesLoadingWhenTheServerRefuses() {
        // The server answers with a refusal code and a busy message; the list must leave its
        // loading view.
        h.routes.put("/avg-portal-api/user/5/avatar-attachment", "{\"state\":{\"code\":500000,\"message\":\"服务繁忙\"}}");
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.usercenter.AvatarEquipFragment(5));
        Activity a = h.startedFrom(host);
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/user/5/avatar-attachment"));
        // the page's own empty view (the QQ group hint) replaces the loading view
        assertShows(root(a), "加入QQ群" + AppTokenUtil.getAvatarLayerQq() + "，了解获取要求");
    }

    @Test
    public void failedMessageCountKeepsTheSourceList() {
        // Only the totals fail; the source list still arrives and must be shown.
        h.routes.put("/avg-portal-api/message/count", "HTTP 500");
        h.routes.put("/avg-portal-api/message/app/1/count", ok(
                "[{\"count\":2,\"sourceId\":1,\"sourceName\":\"知识圈\",\"latestContent\":\"官方消息内容\"}]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainMessageFragment());
        Activity a = h.startedFrom(host);
        assertShows(root(a), "知识圈");
    }

    @Test
    public void gameDetailFallsBackToTheLatestCommentsWhenNoneIsExcellent() {
        // The detail claims one excellent comment, but the excellent list comes back empty.
        h.routes.put("/avg-portal-api/game/8/detail", ok("{\"id\":8,\"gameName\":\"星海旅人\",\"commentCount\":1,\"excellentCommentCount\":1}"));
        h.routes.put("/avg-portal-api/game/8/comment/excellent/v2", ok("{\"list\":[]}"));
        h.routes.put("/avg-portal-api/game/8/comment/all/new/v2", ok(
                "{\"list\":[{\"id\":71,\"gameId\":8,\"authorName\":\"玩家乙\",\"content\":\"最新的评论\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new GameDetailFragment(8, "星海旅人"));
        h.startedFrom(host);
        // an empty excellent list falls back to the latest comments, as a failed request does
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/game/8/comment/all/new/v2"));
    }

    @Test
    public void gameCommentKeepsItsLastReplyAboveTheBlockedFooter() {
        // Replies are routed under /portal-api; the key with offset=0 answers the first page of
        // two replies.
        String replies = "/portal-api/game/7/comment/34/reply/v2";
        h.routes.put(replies + "?offset=0", ok("{\"blocked\":0,\"list\":["
                + "{\"id\":1,\"authorId\":5,\"authorName\":\"回复人甲\",\"content\":\"第一条回复\"},"
                + "{\"id\":2,\"authorId\":6,\"authorName\":\"回复人乙\",\"content\":\"第二条回复\"}]}"));
        // the next page holds only blocked replies: the footer comes after the two
        h.routes.put(replies, ok("{\"blocked\":1,\"list\":[]}"));
        // The comment is built from JSON with Gson and passed in directly; its replyCount of 3 is
        // more than the two replies served.
        com.netease.avg.a13.bean.GameCommentBean.DataBean comment = new com.google.gson.Gson().fromJson(
                "{\"id\":34,\"gameId\":7,\"authorName\":\"评论人\",\"content\":\"一条游戏评论\",\"replyCount\":3}",
                com.netease.avg.a13.bean.GameCommentBean.DataBean.class);
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host,
                new com.netease.avg.a13.fragment.game.GameCommentDetailFragment(comment, "星海旅人", ""));
        Activity a = h.startedFrom(host);
        // The first scroll asks for the next page of blocked replies, and the second lets the
        // footer settle below the two replies.
        h.scrollToEnd(root(a));
        h.scrollToEnd(root(a));
        assertShows(root(a), "第二条回复");
    }

    @Test
    public void favoritesShowWhenTheRecommendationsFail() {
        h.routes.put("/avg-portal-api/game/favorite/v1", ok("{\"gameTotalSize\":1,\"list\":[{\"id\":7,\"gameName\":\"收藏的游戏\"}]}"));
        // no recommendations: the request for them fails
        UserInfo.setIsLogin(true);
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.my.GameCollectFragment());
            Activity a = h.startedFrom(host);
            // No route answers the recommendations, so that request fails; it must still have been
            // made, and the favorites must show.
            assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/game/favorite/recommend"));
            assertShows(root(a), "收藏的游戏");
        } finally {
            UserInfo.setIsLogin(false);
        }
    }

    /** A profile's comment list the system recreates still asks for that person's comments. */
    @Test
    public void aRecreatedCommentListKeepsItsPerson() throws Exception {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.person.PersonSpeechFragment(42, 1));
        Activity a = h.rebuiltFrom(host);
        ((com.netease.avg.a13.fragment.person.PersonSpeechFragment) ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentById(R.id.container1)).needLoadData();
        h.settle();
        // The comment request must be under space/42, so the rebuilt fragment kept its person.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/space/42/topicComment"));
    }

    /** An announcement the system recreates is fetched again and shown, not reported missing. */
    @Test
    public void aRecreatedAnnouncementStillShows() throws Exception {
        h.routes.put("/editor-api/editor/notice/6", ok("{\"id\":6,\"title\":\"平台公告\",\"content\":\"公告正文\"}"));
        // Only the id is set on the bean, so the title must come from the notice route on the
        // rebuilt screen.
        com.netease.avg.a13.bean.AnnouncementDetailBean.DataBean bean = new com.netease.avg.a13.bean.AnnouncementDetailBean.DataBean();
        bean.setId(6);
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.topic.AnnouncementDetailFragment(bean));
        Activity a = h.rebuiltFrom(host);
        assertShows(root(a), "平台公告");
    }

    @Test
    public void couponHistoryAsksForTheCouponsOverHttps() {
        h.routes.put("/avg-portal-api/user/coupon", ok("[]"));
        // the schemes the page's own requests were made with, before the harness sends them here
        java.util.List<String> schemes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A copy of the harness client gets a recorder at index 0, ahead of the interceptors
        // already on it, and replaces OkHttpManager's client for this test.
        okhttp3.OkHttpClient.Builder b = h.client.newBuilder();
        b.interceptors().add(0, chain -> {
            if (chain.request().url().encodedPath().equals("/avg-portal-api/user/coupon")) {
                schemes.add(chain.request().url().scheme());
            }
            return chain.proceed(chain.request());
        });
        com.netease.avg.a13.net.OkHttpManager.getInstance().mOkHttpClient = b.build();
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new CouponHistoryFragment());
        h.startedFrom(host);
        // The coupon page must have made at least one request, and none of them may use plain
        // http.
        assertFalse(h.paths.toString(), schemes.isEmpty());
        assertFalse(schemes.toString(), schemes.contains("http"));
    }

    /**
     * EventBus subscriber that records each ShowAcCommonDialogEvent posted while it is registered.
     */
    public static class PopupEvents {
        public final java.util.List<Object> got = new java.util.ArrayList<>();
        @org.greenrobot.eventbus.Subscribe
        public void on(com.netease.avg.a13.event.ShowAcCommonDialogEvent e) { got.add(e); }
    }

    /** A paged list with a header and a footer and no more pages keeps its last row between them. */
    @Test
    public void aPagedListWithHeaderAndFooterKeepsItsLastRow() {
        // An anonymous adapter with a header, a footer and no more pages; loadMore does nothing,
        // so no page is fetched.
        com.netease.avg.a13.base.BasePageRecyclerViewAdapter<String> rows =
                new com.netease.avg.a13.base.BasePageRecyclerViewAdapter<String>(ScreenHarness.host()) {
            @Override public boolean hasMore() { return false; }
            @Override public boolean hasHeader() { return true; }
            @Override public boolean hasFooter() { return true; }
            @Override public void loadMore() { }
        };
        rows.addData(java.util.Arrays.asList("a", "b", "c"));
        java.util.List<Integer> types = new java.util.ArrayList<>();
        // getItemCount includes the header and footer, so the loop reads a type for every
        // position.
        for (int i = 0; i < rows.getItemCount(); i++) {
            types.add(rows.getItemViewType(i));
        }
        // header, the 3 rows, footer
        assertEquals("[0, 1, 1, 1, 3]", types.toString());
    }

    /** The expired coupons tab the system rebuilds still asks for expired coupons. */
    @Test
    public void couponTabsKeepTheirTypesAfterTheScreenIsRebuilt() throws Exception {
        h.routes.put("/avg-portal-api/user/coupon", ok("[]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new CouponHistoryFragment());
        h.rebuiltFrom(host);
        // Two requests with type 2, one before and one after the rebuild, mean the expired tab
        // kept its type.
        assertEquals(h.urls.toString(), 2,
                java.util.Collections.frequency(h.queryValues("/avg-portal-api/user/coupon", "type"), "2"));
    }

    /** A rebuilt coin screen shows the opener's balance, and its spending tab asks for pay orders again. */
    @Test
    public void coinScreenKeepsItsBalanceAndTabsAfterTheScreenIsRebuilt() throws Exception {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new com.netease.avg.a13.fragment.usercenter.MyCoinFragment(1234));
        Activity a = h.rebuiltFrom(host);
        // The balance 1234 must show as 1,234 after the rebuild, and the pay order list must be
        // asked for on both screens.
        assertShows(root(a), "1,234");
        assertEquals(h.paths.toString(), 2, java.util.Collections.frequency(h.paths, "GET /avg-portal-api/pay/order"));
    }

    /** A rebuilt role card list still asks for its person's cards. */
    @Test
    public void roleCardListKeepsItsPersonAfterTheScreenIsRebuilt() throws Exception {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.person.PersonCardFragment(42));
        h.rebuiltFrom(host);
        // Each game-role request carries userId 42, one before the rebuild and one after.
        assertEquals(h.urls.toString(), java.util.Arrays.asList("42", "42"), h.queryValues("/avg-portal-api/game-role", "userId"));
    }

    /** A rebuilt ban notice still shows the user's id. */
    @Test
    public void banNoticeKeepsTheUserAfterTheScreenIsRebuilt() throws Exception {
        // the notice opens once per run (an earlier test may have opened one) and signs the user out
        com.netease.avg.a13.AppConfig.HAD_SHOW_ERROR = false;
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        A13FragmentManager.init();
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new ForbidInfoFragment("某用户", "42"));
        // the notice opens 200 ms later
        h.settle();
        // The rebuilt notice must still render the user id passed when it was started.
        assertShows(root(h.rebuiltFrom(host)), "用户ID：42");
    }

    /** The favorites tab of a rebuilt "my" page still asks for the favorites. */
    @Test
    public void collectionTabsKeepTheirListsAfterTheScreenIsRebuilt() throws Exception {
        UserInfo.setIsLogin(true);
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.fragment.my.MyFragment(1));
            // rebuiltFrom's second argument clicks the collection tab, and two favorites requests
            // mean the tab loaded on both screens.
            h.rebuiltFrom(host, a -> a.findViewById(R.id.collection).performClick());
            assertEquals(h.paths.toString(), 2,
                    java.util.Collections.frequency(h.paths, "GET /avg-portal-api/topic/collection/favorite"));
        } finally {
            UserInfo.setIsLogin(false);
        }
    }

    /** Back closes each home page popup as its close button does: the flag goes back to 0 and the next popup is signalled once. */
    @Test
    public void backOnTheHomePopupsFreesTheNextPopup() {
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        PopupEvents events = new PopupEvents();
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        try {
            com.netease.avg.a13.common.dialog.HomeActivityDialog home =
                    new com.netease.avg.a13.common.dialog.HomeActivityDialog(ScreenHarness.host());
            com.netease.avg.a13.bean.BannerBean.DataBean photo = new com.netease.avg.a13.bean.BannerBean.DataBean();
            photo.setPhoto("https://img.example/popup.png");
            com.netease.avg.a13.common.dialog.PopupReserveDialog reserve =
                    new com.netease.avg.a13.common.dialog.PopupReserveDialog(ScreenHarness.host());
            com.netease.avg.a13.bean.PopupReserveBean.DataBean game = new com.netease.avg.a13.bean.PopupReserveBean.DataBean();
            game.setCover("https://img.example/reserve.png");
            game.setGameName("星海旅人");
            com.netease.avg.a13.common.dialog.SpecialActivityDialog special =
                    new com.netease.avg.a13.common.dialog.SpecialActivityDialog(ScreenHarness.host());
            com.netease.avg.a13.bean.BannerBean.DataBean banner = new com.netease.avg.a13.bean.BannerBean.DataBean();
            banner.setActivityPhoto("https://img.example/activity.png");
            banner.setBgUrl("https://img.example/bg.png");
            android.app.Dialog[] popups = {home, reserve, special};
            // Each popup is shown through its own showDialog with its own bean, indexed in step
            // with popups.
            Runnable[] shows = {() -> home.showDialog(photo, new com.netease.avg.sdk.bean.PageParamBean()),
                    () -> reserve.showDialog(game, new com.netease.avg.sdk.bean.PageParamBean()),
                    () -> special.showDialog(banner, new com.netease.avg.sdk.bean.PageParamBean())};
            for (int i = 0; i < popups.length; i++) {
                shows[i].run();
                // Showing a popup sets the static mDialogShowing flag to 1.
                assertEquals(1, com.netease.avg.a13.fragment.home.MainHomePageFragment.mDialogShowing);
                // the system's back press on a shown dialog
                popups[i].onBackPressed();
                h.settle();
                assertFalse(popups[i].isShowing());
                assertEquals(0, com.netease.avg.a13.fragment.home.MainHomePageFragment.mDialogShowing);
                // Each back press posts one event, so after popup i the count is i + 1.
                assertEquals(i + 1, events.got.size());
            }
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
            // The subscriber is unregistered and the static flag reset even if an assertion fails,
            // so later tests start clean.
            com.netease.avg.a13.fragment.home.MainHomePageFragment.mDialogShowing = 0;
        }
    }

    /** The push state answered after the settings view is gone is still stored, without the view. */
    @Test
    public void pushStateAnsweredAfterTheSettingsViewIsGoneIsStored() {
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        // The subscribe answer is held until the latch opens, so the view can be removed before
        // the answer arrives.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        h.held.put("/portal-api/ngpush/subscribe", answer);
        h.routes.put("/portal-api/ngpush/subscribe", ok("{\"isPushOpen\":false}"));
        Activity host = ScreenHarness.host();
        com.netease.avg.a13.fragment.usercenter.SettingFragment setting = new com.netease.avg.a13.fragment.usercenter.SettingFragment();
        A13FragmentManager.getInstance().startActivity(host, setting);
        androidx.fragment.app.FragmentActivity a = (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(
                com.netease.avg.a13.A13FragmentActivity.class, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // its view goes while the fragment stays (detached, as on a back stack), the answer still on its way
        a.getSupportFragmentManager().beginTransaction().detach(setting).commitNow();
        assertNull(setting.getView());
        answer.countDown();
        h.settle();
        assertTrue(h.paths.toString(), h.requested("GET /portal-api/ngpush/subscribe"));
        // The served isPushOpen false must be written to AppTokenUtil even with no view to update.
        assertFalse(AppTokenUtil.getGetMessage());
    }

    /** A rebuilt profile still asks for its person, and its card box still opens that person's cards. */
    @Test
    public void profileKeepsItsPersonAfterTheScreenIsRebuilt() throws Exception {
        // cardSize 1 lets the card box open that person's cards.
        h.routes.put("/avg-portal-api/space/42", ok("{\"cardSize\":1,\"userInfo\":{\"id\":42,\"userName\":\"某用户\"}}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startPersonActivity(host, new PersonInfoFragment(42));
        Activity a = h.rebuiltFrom(host);
        assertEquals(h.paths.toString(), 2, java.util.Collections.frequency(h.paths, "GET /avg-portal-api/space/42"));
        // Clicking the card box starts the card list, and its last game-role request must carry
        // userId 42.
        a.findViewById(R.id.card_more_layout).performClick();
        h.startedFrom(a);
        java.util.List<String> asked = h.queryValues("/avg-portal-api/game-role", "userId");
        assertEquals(h.urls.toString(), "42", asked.get(asked.size() - 1));
    }

    /** A collection ranking row shows its collection's themes by name. */
    @Test
    public void collectionRankingShowsEachRowsThemes() {
        // requestType 5 with a requestUrl: the screen asks for collection/ranking under
        // /avg-portal-api.
        String config = "[{\\\"rankHeaderName\\\":\\\"合集\\\",\\\"rankHeaderType\\\":1,\\\"content\\\":"
                + "[{\\\"rankType\\\":501,\\\"rankDisplayType\\\":5,\\\"rankName\\\":\\\"合集榜\\\",\\\"requestType\\\":5,"
                + "\\\"requestUrl\\\":\\\"collection/ranking\\\"}]}]";
        h.routes.put("/avg-portal-api/game/rank/list/config/v4", ok("{\"config\":\"" + config + "\"}"));
        h.routes.put("/avg-portal-api/collection/ranking", ok("{\"list\":[{\"id\":12,\"name\":\"榜上合集\","
                + "\"themes\":[{\"name\":\"古风\"},{\"name\":\"悬疑\"}]}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new MainRankFragment(true, ""));
        Activity a = h.startedFrom(host);
        assertShows(root(a), "榜上合集");
        // Each theme name is shown with a leading # and a trailing space, so the two themes read
        // "#古风 #悬疑 ".
        assertShows(root(a), "#古风 #悬疑 ");
    }
}
