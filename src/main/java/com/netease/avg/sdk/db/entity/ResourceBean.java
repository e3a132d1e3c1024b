/*
 * Ties a resource url to a set of integer ids held as GameIdBean JSON in the ids string. addId and
 * delId parse that string, edit the list and write it back, so ids is the only stored state.
 */
package com.netease.avg.sdk.db.entity;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ResourceBean {
    private String url = "";

    private String ids = "";

    public ResourceBean(String url, String ids) {
        this.url = url;
        this.ids = ids;
    }

    /**
     * Adds id only if it is absent, so the list never holds duplicates. If ids cannot be parsed, a
     * fresh list is started and the old string is replaced.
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
            if (gameIdBean != null && gameIdBean.getData() != null && !gameIdBean.getData().contains(id)) {
                gameIdBean.getData().add(id);
                ids = gson.toJson(gameIdBean);
            }
        } catch (Exception e) {
        }
    }

    public void delId(int id) {
        try {
            Gson gson = new Gson();
            GameIdBean gameIdBean = getIds1();
            if (gameIdBean != null && gameIdBean.getData() != null && gameIdBean.getData().contains(id)) {
                // The Integer cast selects remove(Object), which deletes by value. Without it,
                // remove(int) would treat id as an index.
                gameIdBean.getData().remove((Integer) id);
                ids = gson.toJson(gameIdBean);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tests the argument, not this instance. Null, unparsable ids or an empty list all count as
     * empty.
     */
    public boolean isEmpty(ResourceBean resourceBean) {
        if (resourceBean == null || resourceBean.getIds1() == null || resourceBean.getIds1().getData() == null || resourceBean.getIds1().getData().size() <= 0) {
            return true;
        }
        return false;
    }

    public String getIds() {
        return ids;
    }

    /**
     * Parses ids on every call and returns null when parsing fails.
     */
    public GameIdBean getIds1() {
        Gson gson = new Gson();
        GameIdBean classHaha = null;
        try {
            classHaha = gson.fromJson(ids, GameIdBean.class);
        } catch (Exception e) {

        }
        return classHaha;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ResourceBean() {

    }
}
