/*
 * Plain data holder for one group of emojis: an int icon, a name and a list of DefaultGifEmoji. It
 * is filled through setters or the constructors.
 */
package com.netease.avg.a13.common.emoji;

import java.util.List;

public class EmojiconGroupEntity {
    private int icon;
    private String name;
    private List<DefaultGifEmoji> defaultGifEmojiList;

    /**
     * Returns the stored list reference itself, so changes made by the caller also change this
     * group.
     */
    public List<DefaultGifEmoji> getDefaultGifEmojiList() {
        return defaultGifEmojiList;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }


    public void setDefaultGifEmojiList(List<DefaultGifEmoji> defaultGifEmojiList) {
        this.defaultGifEmojiList = defaultGifEmojiList;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EmojiconGroupEntity() {
    }


    /**
     * Leaves name null, so getName returns null until setName is called.
     */
    public EmojiconGroupEntity(int icon, List<DefaultGifEmoji> defaultGifEmojiList) {
        this.icon = icon;
        this.defaultGifEmojiList = defaultGifEmojiList;
    }
}
