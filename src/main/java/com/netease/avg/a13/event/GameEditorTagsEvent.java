/*
 * Wraps an MTagsBean with category and tag lists. The getters hand back the public lists
 * themselves, so a caller that changes one changes the event.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditTagsBean;
import java.util.List;

public class GameEditorTagsEvent {
    public MTagsBean mTagsBean;

    public static class MTagsBean {
        public List<FlutterGameEditTagsBean.Category> categories;
        public List<String> tags;

        public List<FlutterGameEditTagsBean.Category> getCategories() {
            return categories;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
