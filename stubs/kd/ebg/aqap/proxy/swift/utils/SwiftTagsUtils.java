/*
 * Stands in for the host framework: finds tags by name in a text block's tag list.
 */
package kd.ebg.aqap.proxy.swift.utils;

import java.util.List;

import kd.ebg.aqap.proxy.swift.model.Tag;

public class SwiftTagsUtils {
    public static int[] getTagsIndex(List<Tag> tags, String name) {
        return java.util.stream.IntStream.range(0, tags.size()).filter(i -> name.equals(tags.get(i).getName())).toArray();
    }

    /**
     * The first tag of that name at a position from start to end, both included, or null.
     */
    public static Tag getTagBetween(List<Tag> tags, String name, int start, int end) {
        for (int i = Math.max(start, 0); i <= end && i < tags.size(); i++) {
            if (name.equals(tags.get(i).getName())) {
                return tags.get(i);
            }
        }
        return null;
    }
}
