/*
 * Stands in for the host framework: the text block (block 4) of one SWIFT message, its tags in
 * the order they stand.
 */
package kd.ebg.aqap.proxy.swift.model;

import java.util.List;

public class SwiftTextBlock {
    private final List<Tag> tags;

    public SwiftTextBlock(List<Tag> tags) {
        this.tags = tags;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * The value of the first tag of that name, or null when the block has none.
     */
    public String getTagValue(String name) {
        for (Tag tag : tags) {
            if (name.equals(tag.getName())) {
                return tag.getTagValue();
            }
        }
        return null;
    }
}
