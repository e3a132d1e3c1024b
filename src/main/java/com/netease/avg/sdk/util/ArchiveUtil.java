package com.netease.avg.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.ListArchiveBean;
import com.netease.avg.sdk.bean.SaveArchiveBean;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.inteface.CopyOldArchiveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Game saves kept in the local database, used when the host app gives no OnDataOperateListener.
 * The answers to the game are JSON with a "status" (200 ok, 404 not found, 500 failed) and "data",
 * like AvgSdkUtils.saveGameNoMemory.
 */
public class ArchiveUtil {
    private static final Gson sGson = new Gson();

    /**
     * Stores (or replaces) the save saveId of the game for the current engine user. The answer's
     * data is the save id.
     */
    public static String saveArchive(ArchiveDaoUtil daoUtil, String gameId, String saveId, String image,
                                     String save, String saveName, int isAuto, int isZip,
                                     long createTime, long modifyTime, int position) {
        SaveArchiveBean result = new SaveArchiveBean();
        ArchiveDataBean bean = new ArchiveDataBean(saveId, gameId, image, save, saveName,
                UserInfo.getUIdEngine(), isAuto, isZip, modifyTime, createTime, position);
        if (daoUtil != null && !TextUtils.isEmpty(saveId) && daoUtil.insertData(bean)) {
            result.setStatus(200);
            result.setData(saveId);
        } else {
            result.setStatus(500);
            result.setData("存档失败");
        }
        return sGson.toJson(result);
    }

    /**
     * The saves of the game for the current engine user, newest first.
     */
    public static String getArchiveList(ArchiveDaoUtil daoUtil, String gameId) {
        ListArchiveBean result = new ListArchiveBean();
        List<ListArchiveBean.DataBean> list = new ArrayList<>();
        if (daoUtil != null) {
            List<ArchiveDataBean> beans = daoUtil.queryAll(gameId);
            if (beans != null) {
                for (ArchiveDataBean bean : beans) {
                    list.add(toData(bean));
                }
            }
        }
        result.setData(list);
        result.setStatus(200);
        return sGson.toJson(result);
    }

    /**
     * One save by its id; status 404 when there is none.
     */
    public static String getOneArchive(ArchiveDaoUtil daoUtil, String archiveId) {
        JsonObject result = new JsonObject();
        ArchiveDataBean bean = daoUtil == null || TextUtils.isEmpty(archiveId) ? null : daoUtil.queryOne(archiveId);
        if (bean != null) {
            result.addProperty("status", 200);
            result.add("data", sGson.toJsonTree(toData(bean)));
        } else {
            result.addProperty("status", 404);
            result.addProperty("data", "");
        }
        return sGson.toJson(result);
    }

    /**
     * Every save of every game and user.
     */
    public static List<ArchiveDataBean> getAllArchiveList(ArchiveDaoUtil daoUtil) {
        if (daoUtil == null) {
            return new ArrayList<>();
        }
        return daoUtil.queryAll();
    }

    /**
     * Gives the old saves to the user uId and reports to listener with category; finish is false
     * when one of them could not be stored.
     */
    public static void copyOldArchive(String category, String uId, List<ArchiveDataBean> beans,
                                      CopyOldArchiveListener listener, ArchiveDaoUtil daoUtil) {
        boolean finish = daoUtil != null;
        if (daoUtil != null && beans != null) {
            for (ArchiveDataBean bean : beans) {
                if (bean == null) {
                    continue;
                }
                bean.setUserid(uId);
                if (!daoUtil.insertData(bean)) {
                    finish = false;
                }
            }
        }
        if (listener != null) {
            listener.copyOldArchiveFinish(category, finish);
        }
    }

    private static ListArchiveBean.DataBean toData(ArchiveDataBean bean) {
        ListArchiveBean.DataBean data = new ListArchiveBean.DataBean();
        data.setSaveId(bean.getId());
        data.setImage(bean.getImage());
        data.setSave(bean.getSave());
        data.setSaveName(bean.getSavename());
        data.setIsAuto(bean.getIsauto());
        data.setIsZip(bean.getIszip());
        data.setCreateTime(bean.getCreattime());
        data.setModifyTime(bean.getModifytime());
        data.setPosition(bean.getPosition());
        return data;
    }
}
