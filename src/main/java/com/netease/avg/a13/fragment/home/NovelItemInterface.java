/*
 * Lets a novel home item bind to its group data and report what it showed. bindView receives the
 * group, its position and the enclosing page's page info. getShowBean returns a ShowBean with a
 * type, a position and the NameId entries shown. ShowBean equality uses only the position. NameId
 * equality needs the same id, and that id must be greater than zero.
 */
package com.netease.avg.a13.fragment.home;

import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

public interface NovelItemInterface {

    void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean topPageParamBean);

    ShowBean getShowBean();

    public class ShowBean {
        private int mType;
        private int mPos;
        /**
         * Null until setIds is called. Each entry pairs an id with a name and a location name.
         */
        private List<NameId> mIds;

        public int getType() {
            return mType;
        }

        public int getPos() {
            return mPos;
        }

        public List<NameId> getIds() {
            return mIds;
        }

        public void setType(int type) {
            mType = type;
        }

        public void setPos(int pos) {
            mPos = pos;
        }

        public void setIds(List<NameId> ids) {
            mIds = ids;
        }

        /**
         * Type and ids are ignored, so two beans at position 4 compare equal even when their types
         * differ.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ShowBean) {
                ShowBean item = (ShowBean)obj;
                if (item.mPos == mPos) {
                    return true;
                }
            }
            return false;
        }
    }

    public class NameId {
        /**
         * Stored with the id and name but left out of equality.
         */
        private String locationName;
        private long mId;
        private String mName;

        public long getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public void setId(long id) {
            mId = id;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        /**
         * Name and location name are ignored, and the id must be positive. An entry with id 0 or
         * below never equals anything, not even itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NameId) {
                NameId item = (NameId)obj;
                if (item.mId > 0 && item.mId == mId) {
                    return true;
                }
            }
            return false;
        }
    }
}
