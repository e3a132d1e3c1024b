/*
 * Builds and holds one greenDAO DAO per entity type, all sharing the Database passed to the
 * constructor. The constructor runs in three fixed phases. First it copies each table's DaoConfig
 * out of the caller's map and sets its identity scope. Then it constructs each DAO on its own
 * config with this session as owner, and finally it registers each DAO under its entity class so
 * the base session can route generic entity calls to it. The configs stay as fields because
 * clear() later empties their identity scopes, and the getters return the DAOs built at
 * construction.
 */
package com.netease.avg.a13.db.gen;

import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.ArchiveDataBean;
import com.netease.avg.a13.db.entity.BannerDBBean;
import com.netease.avg.a13.db.entity.DynamicHomeBean;
import com.netease.avg.a13.db.entity.ExcellenBean;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.db.entity.HomePage;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.db.entity.HotTopicBean;
import com.netease.avg.a13.db.entity.KeyValueBean;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.db.entity.NewTopicBean;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.db.entity.RealmUserInfoBean;
import com.netease.avg.a13.db.entity.ResourceBean;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.db.entity.UserInfoBeanNew;

import java.util.Map;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per table; being final, each is the same object for this session's whole life.
     */
    private final ArchiveDataBeanDao archiveDataBeanDao;
    private final BannerDBBeanDao bannerDBBeanDao;
    private final DynamicHomeBeanDao dynamicHomeBeanDao;
    private final ExcellenBeanDao excellenBeanDao;
    private final GameConfigBeanDao gameConfigBeanDao;
    private final HomePageDao homePageDao;
    private final HomePageNewDao homePageNewDao;
    private final HotTopicBeanDao hotTopicBeanDao;
    private final KeyValueBeanDao keyValueBeanDao;
    private final NetUrlDataDBBeanDao netUrlDataDBBeanDao;
    private final NewTopicBeanDao newTopicBeanDao;
    private final RankBeanDao rankBeanDao;
    private final RealmSearchHistoryBeanDao realmSearchHistoryBeanDao;
    private final RealmUserInfoBeanDao realmUserInfoBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final TopicDraftDataBeanDao topicDraftDataBeanDao;
    private final UserInfoBeanNewDao userInfoBeanNewDao;

    /**
     * Per-session configs the DAOs above were built from, kept so clear() can still reach each
     * table's identity scope after construction.
     */
    private final DaoConfig archiveDataBeanDaoConfig;
    private final DaoConfig bannerDBBeanDaoConfig;
    private final DaoConfig dynamicHomeBeanDaoConfig;
    private final DaoConfig excellenBeanDaoConfig;
    private final DaoConfig gameConfigBeanDaoConfig;
    private final DaoConfig homePageDaoConfig;
    private final DaoConfig homePageNewDaoConfig;
    private final DaoConfig hotTopicBeanDaoConfig;
    private final DaoConfig keyValueBeanDaoConfig;
    private final DaoConfig netUrlDataDBBeanDaoConfig;
    private final DaoConfig newTopicBeanDaoConfig;
    private final DaoConfig rankBeanDaoConfig;
    private final DaoConfig realmSearchHistoryBeanDaoConfig;
    private final DaoConfig realmUserInfoBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig topicDraftDataBeanDaoConfig;
    private final DaoConfig userInfoBeanNewDaoConfig;

    /**
     * daoConfigMap must hold an entry for every DAO class used below: a missing one makes get
     * return null and the clone call throw NullPointerException, so no session is built. The type
     * argument applies to every table except the two int-keyed ones, which are set to None
     * whatever is passed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db; every DAO built below reaches the database through its config
        // and this session.
        super(db);

        // Cloning gives this session its own config, so the identity scope initialised on the next
        // line is set on this session's copy rather than on the map's entry, which other sessions
        // made from the same map also clone.
        archiveDataBeanDaoConfig = daoConfigMap.get(ArchiveDataBeanDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice through this session returns
        // one shared instance; with None each load builds a new object.
        archiveDataBeanDaoConfig.initIdentityScope(type);

        bannerDBBeanDaoConfig = daoConfigMap.get(BannerDBBeanDao.class).clone();
        bannerDBBeanDaoConfig.initIdentityScope(type);

        dynamicHomeBeanDaoConfig = daoConfigMap.get(DynamicHomeBeanDao.class).clone();
        dynamicHomeBeanDaoConfig.initIdentityScope(IdentityScopeType.None); // int key: greenDAO's numeric scope takes Long keys only

        excellenBeanDaoConfig = daoConfigMap.get(ExcellenBeanDao.class).clone();
        excellenBeanDaoConfig.initIdentityScope(type);

        gameConfigBeanDaoConfig = daoConfigMap.get(GameConfigBeanDao.class).clone();
        gameConfigBeanDaoConfig.initIdentityScope(type);

        homePageDaoConfig = daoConfigMap.get(HomePageDao.class).clone();
        homePageDaoConfig.initIdentityScope(type);

        homePageNewDaoConfig = daoConfigMap.get(HomePageNewDao.class).clone();
        homePageNewDaoConfig.initIdentityScope(type);

        hotTopicBeanDaoConfig = daoConfigMap.get(HotTopicBeanDao.class).clone();
        hotTopicBeanDaoConfig.initIdentityScope(type);

        keyValueBeanDaoConfig = daoConfigMap.get(KeyValueBeanDao.class).clone();
        keyValueBeanDaoConfig.initIdentityScope(type);

        netUrlDataDBBeanDaoConfig = daoConfigMap.get(NetUrlDataDBBeanDao.class).clone();
        netUrlDataDBBeanDaoConfig.initIdentityScope(type);

        newTopicBeanDaoConfig = daoConfigMap.get(NewTopicBeanDao.class).clone();
        newTopicBeanDaoConfig.initIdentityScope(type);

        rankBeanDaoConfig = daoConfigMap.get(RankBeanDao.class).clone();
        rankBeanDaoConfig.initIdentityScope(IdentityScopeType.None); // int key, as above

        realmSearchHistoryBeanDaoConfig = daoConfigMap.get(RealmSearchHistoryBeanDao.class).clone();
        realmSearchHistoryBeanDaoConfig.initIdentityScope(type);

        realmUserInfoBeanDaoConfig = daoConfigMap.get(RealmUserInfoBeanDao.class).clone();
        realmUserInfoBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        topicDraftDataBeanDaoConfig = daoConfigMap.get(TopicDraftDataBeanDao.class).clone();
        topicDraftDataBeanDaoConfig.initIdentityScope(type);

        userInfoBeanNewDaoConfig = daoConfigMap.get(UserInfoBeanNewDao.class).clone();
        userInfoBeanNewDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, because each constructor takes its
        // config; passing this lets each DAO reach the session that owns it.
        archiveDataBeanDao = new ArchiveDataBeanDao(archiveDataBeanDaoConfig, this);
        bannerDBBeanDao = new BannerDBBeanDao(bannerDBBeanDaoConfig, this);
        dynamicHomeBeanDao = new DynamicHomeBeanDao(dynamicHomeBeanDaoConfig, this);
        excellenBeanDao = new ExcellenBeanDao(excellenBeanDaoConfig, this);
        gameConfigBeanDao = new GameConfigBeanDao(gameConfigBeanDaoConfig, this);
        homePageDao = new HomePageDao(homePageDaoConfig, this);
        homePageNewDao = new HomePageNewDao(homePageNewDaoConfig, this);
        hotTopicBeanDao = new HotTopicBeanDao(hotTopicBeanDaoConfig, this);
        keyValueBeanDao = new KeyValueBeanDao(keyValueBeanDaoConfig, this);
        netUrlDataDBBeanDao = new NetUrlDataDBBeanDao(netUrlDataDBBeanDaoConfig, this);
        newTopicBeanDao = new NewTopicBeanDao(newTopicBeanDaoConfig, this);
        rankBeanDao = new RankBeanDao(rankBeanDaoConfig, this);
        realmSearchHistoryBeanDao = new RealmSearchHistoryBeanDao(realmSearchHistoryBeanDaoConfig, this);
        realmUserInfoBeanDao = new RealmUserInfoBeanDao(realmUserInfoBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        topicDraftDataBeanDao = new TopicDraftDataBeanDao(topicDraftDataBeanDaoConfig, this);
        userInfoBeanNewDao = new UserInfoBeanNewDao(userInfoBeanNewDaoConfig, this);

        // registerDao maps each entity class to its DAO so the session's generic methods, such as
        // insert or load given an entity or its class, find the right DAO; an entity class not
        // registered here has no DAO for those methods to route to.
        registerDao(ArchiveDataBean.class, archiveDataBeanDao);
        registerDao(BannerDBBean.class, bannerDBBeanDao);
        registerDao(DynamicHomeBean.class, dynamicHomeBeanDao);
        registerDao(ExcellenBean.class, excellenBeanDao);
        registerDao(GameConfigBean.class, gameConfigBeanDao);
        registerDao(HomePage.class, homePageDao);
        registerDao(HomePageNew.class, homePageNewDao);
        registerDao(HotTopicBean.class, hotTopicBeanDao);
        registerDao(KeyValueBean.class, keyValueBeanDao);
        registerDao(NetUrlDataDBBean.class, netUrlDataDBBeanDao);
        registerDao(NewTopicBean.class, newTopicBeanDao);
        registerDao(RankBean.class, rankBeanDao);
        registerDao(RealmSearchHistoryBean.class, realmSearchHistoryBeanDao);
        registerDao(RealmUserInfoBean.class, realmUserInfoBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(TopicDraftDataBean.class, topicDraftDataBeanDao);
        registerDao(UserInfoBeanNew.class, userInfoBeanNewDao);
    }
    
    /**
     * Empties the cached entity instances held in each table's identity scope, so later loads read
     * rows from the database again instead of returning instances already held; the rows
     * themselves are untouched. Calling it after tables were changed outside these DAOs, for
     * example with raw SQL, keeps stale instances from being handed back.
     */
    public void clear() {
        archiveDataBeanDaoConfig.clearIdentityScope();
        bannerDBBeanDaoConfig.clearIdentityScope();
        dynamicHomeBeanDaoConfig.clearIdentityScope();
        excellenBeanDaoConfig.clearIdentityScope();
        gameConfigBeanDaoConfig.clearIdentityScope();
        homePageDaoConfig.clearIdentityScope();
        homePageNewDaoConfig.clearIdentityScope();
        hotTopicBeanDaoConfig.clearIdentityScope();
        keyValueBeanDaoConfig.clearIdentityScope();
        netUrlDataDBBeanDaoConfig.clearIdentityScope();
        newTopicBeanDaoConfig.clearIdentityScope();
        rankBeanDaoConfig.clearIdentityScope();
        realmSearchHistoryBeanDaoConfig.clearIdentityScope();
        realmUserInfoBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        topicDraftDataBeanDaoConfig.clearIdentityScope();
        userInfoBeanNewDaoConfig.clearIdentityScope();
    }

    /**
     * The getters below only hand out the DAOs built in the constructor; no DAO is created or
     * replaced afterwards.
     */
    public ArchiveDataBeanDao getArchiveDataBeanDao() {
        return archiveDataBeanDao;
    }

    public BannerDBBeanDao getBannerDBBeanDao() {
        return bannerDBBeanDao;
    }

    public DynamicHomeBeanDao getDynamicHomeBeanDao() {
        return dynamicHomeBeanDao;
    }

    public ExcellenBeanDao getExcellenBeanDao() {
        return excellenBeanDao;
    }

    public GameConfigBeanDao getGameConfigBeanDao() {
        return gameConfigBeanDao;
    }

    public HomePageDao getHomePageDao() {
        return homePageDao;
    }

    public HomePageNewDao getHomePageNewDao() {
        return homePageNewDao;
    }

    public HotTopicBeanDao getHotTopicBeanDao() {
        return hotTopicBeanDao;
    }

    public KeyValueBeanDao getKeyValueBeanDao() {
        return keyValueBeanDao;
    }

    public NetUrlDataDBBeanDao getNetUrlDataDBBeanDao() {
        return netUrlDataDBBeanDao;
    }

    public NewTopicBeanDao getNewTopicBeanDao() {
        return newTopicBeanDao;
    }

    public RankBeanDao getRankBeanDao() {
        return rankBeanDao;
    }

    public RealmSearchHistoryBeanDao getRealmSearchHistoryBeanDao() {
        return realmSearchHistoryBeanDao;
    }

    public RealmUserInfoBeanDao getRealmUserInfoBeanDao() {
        return realmUserInfoBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public TopicDraftDataBeanDao getTopicDraftDataBeanDao() {
        return topicDraftDataBeanDao;
    }

    public UserInfoBeanNewDao getUserInfoBeanNewDao() {
        return userInfoBeanNewDao;
    }

}
