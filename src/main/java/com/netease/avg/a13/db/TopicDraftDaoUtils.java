/*
 * Saves post drafts per user as JSON in TopicDraftDataBean rows and removes them along with the
 * local media files they name. insertData serialises the draft with Gson and stamps the current
 * time, which queryAll uses to list a user's drafts newest first. Deleting a row starts a
 * background thread that deletes local files listed in the draft. insertData and deleteItem both
 * post a TopicDraftChangeEvent whether or not the write succeeded.
 */
package com.netease.avg.a13.db;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.db.gen.TopicDraftDataBeanDao;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class TopicDraftDaoUtils {
    private DaoManager mManager;

    public TopicDraftDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * The id is set on the draft before serialising, so the stored JSON carries its own draft id;
     * insertOrReplace overwrites a draft already saved under that id.
     */
    public boolean insertData(int userId, String id, TopicDetailBean.DataBean dataBean) {
        dataBean.setDraftId(id);
        TopicDraftDataBean bean = new TopicDraftDataBean(userId,
                id,
                new Gson().toJson(dataBean),
                System.currentTimeMillis());
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getTopicDraftDataBeanDao().insertOrReplace(bean);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        EventBus.getDefault().post(new TopicDraftChangeEvent());
        return result;
    }

    /**
     * Filters on MUserId and sorts by MEditTime descending, the time insertData stored; an
     * exception yields an empty list.
     */
    public List<TopicDraftDataBean> queryAll(int userId) {
        List<TopicDraftDataBean> beanList = new ArrayList<>();
        try {
            QueryBuilder qb = mManager.getDaoSession().queryBuilder(TopicDraftDataBean.class);
            qb.where(TopicDraftDataBeanDao.Properties.MUserId.eq(userId));
            qb.orderDesc(TopicDraftDataBeanDao.Properties.MEditTime);
            beanList = qb.build().list();
        } catch (Exception e) {
        }
        return beanList;
    }

    /**
     * Loads by primary key, the draft id given to insertData; returns null when none exists, and
     * session failures are not caught here.
     */
    public TopicDraftDataBean queryOne(String id) {
        TopicDraftDataBean bean = mManager.getDaoSession().load(TopicDraftDataBean.class, id);
        return bean;
    }

    /**
     * The overload catches its own errors, so this returns true whenever queryOne does not throw,
     * even if no draft had this id.
     */
    public boolean deleteItem(String id) {
        boolean result = false;
        try {
            TopicDraftDataBean bean = queryOne(id);
            deleteItem(bean);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * The row is deleted first and file cleanup runs on a new thread, so the caller does not wait
     * on disk work; the event is posted on the calling thread right after, so listeners may run
     * before the files are gone.
     */
    public boolean deleteItem(final TopicDraftDataBean bean) {
        boolean result = false;
        try {
            mManager.getDaoSession().delete(bean);
            result = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Removes the copy folder named by PhotoPicker.sCopyFileDir under SDCardUtil's
                    // copy directory, only when that name is set.
                    if (!TextUtils.isEmpty(PhotoPicker.sCopyFileDir)) {
                        File copyFile = new File(SDCardUtil.getUrlFileCopyDir() + PhotoPicker.sCopyFileDir);
                        SDCardUtil.deleteFile(copyFile);
                    }
                    deleteLocalFile(bean);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new TopicDraftChangeEvent());
        return result;
    }

    /**
     * Works from the stored JSON through toDataBean; a null bean or a draft that does not convert
     * deletes nothing.
     */
    private void deleteLocalFile(TopicDraftDataBean bean) {
        if (bean == null) {
            return;
        }
        TopicDetailBean.DataBean draft = bean.toDataBean();
        if (draft == null) {
            return;
        }
        // Only drafts of type 3 or 4 are scanned; any other type returns without deleting files.
        if (draft.getType() == 3 || draft.getType() == 4) {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(draft.getImageInfo())) {
                JsonParser parser = new JsonParser();
                // getAsJsonArray throws on a string that is not a JSON array, and nothing in this
                // method catches it, so the remaining fields are then skipped.
                JsonArray imgArray = parser.parse(draft.getImageInfo()).getAsJsonArray();
                for (JsonElement element : imgArray) {
                    ImageInfoBean imageInfoBean = gson.fromJson(element, ImageInfoBean.class);
                    if (imageInfoBean != null) {
                        if (!TextUtils.isEmpty(imageInfoBean.getRes())) {
                            // Paths that CommonUtil.isNetworkFile reports as network files are
                            // skipped, so only local files are deleted.
                            if (!CommonUtil.isNetworkFile(imageInfoBean.getRes())) {
                                File file = new File(imageInfoBean.getRes());
                                file.delete();
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(draft.getVideoInfo())) {
                JsonParser parser = new JsonParser();
                JsonArray videoArray = parser.parse(draft.getVideoInfo()).getAsJsonArray();
                for (JsonElement element : videoArray) {
                    VideoInfoBean videoInfoBean = gson.fromJson(element, VideoInfoBean.class);
                    if (videoInfoBean != null) {
                        if (!TextUtils.isEmpty(videoInfoBean.getRes())) {
                            if (!CommonUtil.isNetworkFile(videoInfoBean.getRes())) {
                                File file = new File(videoInfoBean.getRes());
                                file.delete();

                                // Cover and thumbnail are removed only in this branch, when the
                                // video's res is non-empty and not a network file.
                                if (!TextUtils.isEmpty(videoInfoBean.getCover())) {
                                    File coverFile = new File(videoInfoBean.getCover());
                                    coverFile.delete();
                                }

                                if (!TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                                    File thumFile = new File(videoInfoBean.getThumbnail());
                                    thumFile.delete();
                                }
                            }
                        }
                    }
                }
            }
            // The draft-level video cover is checked on its own, apart from the video array above.
            if (!TextUtils.isEmpty(draft.getVideoCover())) {
                if (!CommonUtil.isNetworkFile(draft.getVideoCover())) {
                    File videoCoverFile = new File(draft.getVideoCover());
                    videoCoverFile.delete();
                }
            }
            if (!TextUtils.isEmpty(draft.getAudioInfo())) {
                JsonParser parser = new JsonParser();
                JsonArray audioArray = parser.parse(draft.getAudioInfo()).getAsJsonArray();
                for (JsonElement element : audioArray) {
                    AudioInfoBean audioInfoBean = gson.fromJson(element, AudioInfoBean.class);
                    if (audioInfoBean != null) {
                        if (!TextUtils.isEmpty(audioInfoBean.getRes())) {
                            if (!CommonUtil.isNetworkFile(audioInfoBean.getRes())) {
                                File file = new File(audioInfoBean.getRes());
                                file.delete();
                            }
                        }
                    }
                }
            }
        }
    }
}
