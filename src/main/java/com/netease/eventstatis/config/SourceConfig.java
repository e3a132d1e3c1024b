package com.netease.eventstatis.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the page-source path (the scenes from the first page to the current one) that
 * EventStatisManager.getSourceConfig hands out.
 */
public class SourceConfig {
    private final List<String> scenes;
    private final boolean enabled;

    public SourceConfig(List<String> scenes, boolean enabled) {
        this.scenes = scenes == null ? new ArrayList<String>() : new ArrayList<>(scenes);
        this.enabled = enabled;
    }

    public List<String> getScenes() {
        return scenes;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
