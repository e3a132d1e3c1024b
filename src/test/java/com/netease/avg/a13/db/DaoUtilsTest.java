/*
 * Runs the app's database helpers on Robolectric with the app context: topic drafts per user,
 * search history, game configs through DBCacheManager, the URL response cache, rank pages, key
 * values and the user-centre cache. setUp has to run DaoManager.init before any helper is built.
 * Tests that count rows clear their tables first, so the counts do not depend on rows left by
 * other tests.
 */
package com.netease.avg.a13.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.db.entity.UserInfoBeanNew;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app database's jobs, joined the way MainActivity.initApp joins them (DaoManager.init with the app context). */
@RunWith(RobolectricTestRunner.class)
public class DaoUtilsTest {
    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        DaoManager.getInstance().init(mContext);
    }

    @Test
    public void draftIsSavedAndReadBackPerUser() {
        TopicDraftDaoUtils utils = new TopicDraftDaoUtils(mContext);
        TopicDetailBean.DataBean draft = new TopicDetailBean.DataBean();
        draft.setTitle("t1");
        // The draft is saved for user 9007 under id d9007; the empty result for 9008 shows that
        // drafts are kept apart by user.
        assertTrue(utils.insertData(9007, "d9007", draft));

        List<TopicDraftDataBean> mine = utils.queryAll(9007);
        assertEquals(1, mine.size());
        assertEquals("d9007", mine.get(0).toDataBean().getDraftId());
        assertEquals("t1", mine.get(0).toDataBean().getTitle());
        assertEquals(0, utils.queryAll(9008).size());

        assertTrue(utils.deleteItem("d9007"));
        assertNull(utils.queryOne("d9007"));
    }

    @Test
    public void searchHistoryKeepsNewestFifteenOfItsType() {
        SearchHisDaoUtils utils = new SearchHisDaoUtils(mContext);
        // Both types are cleared first so the counts are exact; the single type-2 entry shows that
        // trimming and deleteAll of type 1 leave other types alone.
        utils.deleteAll(1);
        utils.deleteAll(2);
        utils.insertData(new RealmSearchHistoryBean("other", 2, "1700000000000"));
        // 17 type-1 words with rising timestamps: only 15 remain, newest first, so w16 heads the
        // list, w2 ends it, and w0 and w1 are dropped.
        for (int i = 0; i < 17; i++) {
            utils.insertData(new RealmSearchHistoryBean("w" + i, 1, String.valueOf(1700000000100L + i)));
        }
        List<RealmSearchHistoryBean> list = utils.queryAll(1);
        assertEquals(15, list.size());
        assertEquals("w16", list.get(0).getmHistory());
        assertEquals("w2", list.get(14).getmHistory());

        // the same word searched again moves to the front instead of standing twice
        utils.insertData(new RealmSearchHistoryBean("w5", 1, "1700000000200"));
        // Still 15 after the repeat, so the earlier w5 row is not kept next to the new one.
        list = utils.queryAll(1);
        assertEquals(15, list.size());
        assertEquals("w5", list.get(0).getmHistory());

        assertTrue(utils.deleteAll(1));
        assertEquals(0, utils.queryAll(1).size());
        assertEquals(1, utils.queryAll(2).size());
    }

    @Test
    public void gameConfigIsSavedAndFoundAgain() {
        GameConfigBean bean = new GameConfigBean();
        bean.setGameId(9042);
        bean.setGameName("g");
        bean.setStatus(1);
        bean.setTime(100);
        DBCacheManager.getInstance().updateOneBean(bean, 0, true);
        DBCacheManager.list.clear();    // as after a restart: only the database has it

        GameConfigBean found = DBCacheManager.getInstance().getGameConfigBean(9042);
        assertNotNull(found);
        assertEquals("g", found.getGameName());
        assertEquals(1, found.getStatus());

        // "my downloads" lists the newest first, from the cache and again from the database
        DBCacheManager.getInstance().updateOneBean(found, 0, false);
        GameConfigBean newer = new GameConfigBean();
        newer.setGameId(9043);
        newer.setTime(300);
        DBCacheManager.getInstance().updateOneBean(newer, 0, true);
        GameConfigBean older = new GameConfigBean();
        older.setGameId(9044);
        older.setTime(50);
        DBCacheManager.getInstance().updateOneBean(older, 0, true);
        // Times 300, 100 and 50 give the order 9043, 9042, 9044; pass 0 reads from the cache and
        // then clears it, so pass 1 must build the same order from the database.
        for (int pass = 0; pass < 2; pass++) {
            List<GameConfigBean> games = DBCacheManager.getInstance().getGameConfigBeanList();
            assertTrue(indexOf(games, 9043) >= 0);
            assertTrue(indexOf(games, 9043) < indexOf(games, 9042));
            assertTrue(indexOf(games, 9042) < indexOf(games, 9044));
            DBCacheManager.list.clear();
        }
    }

    /**
     * Index of the first bean with this id, or -1; the first assert proves 9043 is present, and
     * each later comparison then needs the next id at a higher index.
     */
    private static int indexOf(List<GameConfigBean> games, long gameId) {
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getGameId() == gameId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void netUrlCacheAnswersFromTheStoreAndKeepsTheNewest250() {
        TopicDetailBean.DataBean page = new TopicDetailBean.DataBean();
        page.setTitle("cached");
        // The page is stored under its key and read back as the same class; a key that was never
        // stored gives null.
        CommonUtil.saveNetUrlData(page, "home/page");
        assertEquals("cached", CommonUtil.getNetUrlData(TopicDetailBean.DataBean.class, "home/page", null, false).getTitle());
        assertNull(CommonUtil.getNetUrlData(TopicDetailBean.DataBean.class, "never/stored", null, false));

        NetUrlDataDaoUtils utils = NetUrlDataDaoUtils.getInstance();
        // The table is emptied so the cap is counted from this point.
        assertTrue(utils.deleteAll());
        CommonUtil.saveNetUrlData(page, "home/page");
        // home/page plus 252 rows makes 253, three over 250, so the three oldest by time, u0 to
        // u2, are dropped.
        for (int i = 0; i < 252; i++) {
            utils.insertOne(new NetUrlDataDBBean("u" + i, "{}", 1000L + i));
        }
        assertNull(utils.queryOne("u0"));
        assertNull(utils.queryOne("u2"));
        assertNotNull(utils.queryOne("u3"));
        assertNotNull(utils.queryOne("u251"));
        assertNotNull(utils.queryOne("home/page"));    // stored now, so among the newest
    }

    @Test
    public void rankCacheHoldsOneRowPerType() {
        RankDaoUtils utils = new RankDaoUtils(mContext);
        utils.deleteOne(1);
        assertTrue(utils.insertOne(new RankBean("{\"data\":[]}", 1)));
        // The second insert for type 1 is refused while the first row is still there.
        assertFalse(utils.insertOne(new RankBean("{\"data\":null}", 1)));    // insert, not replace
        // the rank screens delete before they insert, so the newest page stands
        assertTrue(utils.deleteOne(1));
        assertTrue(utils.insertOne(new RankBean("{\"data\":null}", 1)));
        assertEquals("{\"data\":null}", utils.queryOne(1).getJson());
        // Type 2 has no row, and deleteOne(2) still reports true.
        assertNull(utils.queryOne(2));
        assertTrue(utils.deleteOne(2));
    }

    @Test
    public void keyValuesAreReplacedAndReadAsNumbers() {
        KeyValueDaoUtils utils = new KeyValueDaoUtils(mContext);
        assertTrue(utils.insertData(KeyValueDaoUtils.FIRST_OPEN_DYNAMIC_POPUP, "3"));
        assertEquals(3, utils.queryInt(KeyValueDaoUtils.FIRST_OPEN_DYNAMIC_POPUP));
        // 12a does not parse as a number, so queryInt gives 0 while queryString still returns the
        // text; a key never stored gives an empty string and 0.
        assertTrue(utils.insertData(KeyValueDaoUtils.FIRST_OPEN_DYNAMIC_POPUP, "12a"));
        assertEquals(0, utils.queryInt(KeyValueDaoUtils.FIRST_OPEN_DYNAMIC_POPUP));
        assertEquals("12a", utils.queryString(KeyValueDaoUtils.FIRST_OPEN_DYNAMIC_POPUP));
        assertEquals("", utils.queryString("never_stored"));
        assertEquals(0, utils.queryInt("never_stored"));
    }

    @Test
    public void userCentreCacheHoldsOnlyTheLastAnswer() {
        NewUserInfoDaoUtils utils = new NewUserInfoDaoUtils(mContext);
        // Each insert leaves only the newest answer: after two inserts a single row remains,
        // holding n 2.
        assertTrue(utils.insertData(new UserInfoBeanNew("{\"data\":null,\"n\":1}")));
        assertTrue(utils.insertData(new UserInfoBeanNew("{\"data\":null,\"n\":2}")));
        List<UserInfoBeanNew> list = utils.queryAll();
        assertEquals(1, list.size());
        assertEquals("{\"data\":null,\"n\":2}", list.get(0).getJson());
        assertTrue(utils.deleteAll());
        assertEquals(0, utils.queryAll().size());
    }
}
