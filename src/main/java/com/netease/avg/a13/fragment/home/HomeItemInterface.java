/*
 * Defines the contract for home-page rows: bind a group at a list position with page parameters,
 * and report the currently visible items as a ShowBean. ShowBean treats two beans as equal when
 * their positions match, whatever their ids or types. NameId treats two entries as equal when they
 * share the same positive id, and this equality is what the rows use to avoid logging an item
 * twice.
 */
package com.netease.avg.a13.fragment.home;

import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

public interface HomeItemInterface {
    void bindView(NewHomeDataBean.DataBean.GroupBean groupBeanList, int position, PageParamBean pageParamBean);

    ShowBean getShowBean();

    class ShowBean {
        private List<NameId> mIds;
        private int mPos;
        private int mType;

        public List<NameId> getIds() {
            return mIds;
        }

        @Override
        public boolean equals(Object obj) {
            // Ids and type are ignored, so two snapshots of the same row with different visible
            // items count as equal.
            if (obj instanceof ShowBean) {
                return ((ShowBean) obj).mPos == mPos;
            }
            return false;
        }

        public void setIds(List<NameId> ids) {
            mIds = ids;
        }

        public int getPos() {
            return mPos;
        }

        public void setPos(int pos) {
            mPos = pos;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }
    }

    class NameId {
        private long mId;
        private String mName;
        private String locationName;

        @Override
        public boolean equals(Object obj) {
            // Only the other object's id is checked for being positive, and names and location
            // names are ignored; an entry with id 0 is not even equal to itself.
            if (obj instanceof NameId) {
                long id = ((NameId) obj).mId;
                return id > 0 && id == mId;
            }
            return false;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String mLocationName) {
            locationName = mLocationName;
        }

        public long getId() {
            return mId;
        }

        public void setId(long id) {
            mId = id;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }
}
