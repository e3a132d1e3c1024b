/*
 * Pairs a url with integer ids kept as the JSON form of a GameIdBean. addId and delId parse that
 * string through getIds1, change the list and write it back as JSON, while equals compares beans
 * only by url.
 */
package com.netease.avg.a13.db.entity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.GameIdBean;

import java.util.ArrayList;

public class ResourceBean {

    public ResourceBean() {

    }

    public ResourceBean(String url, String ids) {
        this.url = url;
        this.ids = ids;
    }

    private String url = "";
    private String ids = "";

    /**
     * Adds id only if absent: with ids holding [3, 7], addId(9) stores [3, 7, 9] and addId(7)
     * changes nothing. If ids fails to parse or has no list, a fresh empty list is used, so ids
     * then holds just the new id. Any exception leaves ids unchanged.
     */
    public void addId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean gameIdBean = getIds1();
            if (gameIdBean == null) {
                gameIdBean = new GameIdBean();
                gameIdBean.setData(new ArrayList<Integer>());
            }
            if (gameIdBean.getData() == null) {
                gameIdBean.setData(new ArrayList<Integer>());
            }
            if (gameIdBean != null && gameIdBean.getData() != null) {
                if (!gameIdBean.getData().contains(id)) {
                    gameIdBean.getData().add(id);
                    ids = gson.toJson(gameIdBean);
                }
            }
        } catch (Exception e) {
        }
    }

    public void delId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean gameIdBean = getIds1();
            if (gameIdBean != null && gameIdBean.getData() != null) {
                if (gameIdBean.getData().contains(id)) {
                    // Integer.valueOf makes this remove the matching element rather than the
                    // element at index id.
                    gameIdBean.getData().remove(Integer.valueOf(id));
                    ids = gson.toJson(gameIdBean);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重写equals方法，以便new出来的对象也来判断。如不重写则会根据地址判断所以不可以
     */
    @Override
    public boolean equals(Object obj) {
        // Two beans are equal only when both urls are non-null and equal.
        if (obj != null && url != null) {
            if (obj instanceof ResourceBean) {
                String url1 = ((ResourceBean) obj).url;
                if (url1 != null) {
                    if (url1.equals(url)) return true;
                }
            }
        }
        return false;
    }

    public String getIds() {
        return ids;
    }

    public GameIdBean getIds1() {
        Gson gson = new Gson();
        GameIdBean gameIdBean = null;
        try {
            gameIdBean = gson.fromJson(ids, GameIdBean.class);
        } catch (Exception e) {
        }
        return gameIdBean;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Checks the argument, not this bean. It returns true when the argument is null, its ids fail
     * to parse or parse to null, or its list is null or empty; ids is reparsed for each check.
     */
    public boolean isEmpty(ResourceBean resourceBean) {
        if (resourceBean == null
                || resourceBean.getIds1() == null
                || resourceBean.getIds1().getData() == null
                || resourceBean.getIds1().getData().size() <= 0) {
            return true;
        }
        return false;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
