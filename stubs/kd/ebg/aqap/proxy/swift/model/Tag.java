/*
 * Stands in for the host framework: one tag of a SWIFT text block, on pw-swift-core's tag.
 */
package kd.ebg.aqap.proxy.swift.model;

public class Tag extends com.prowidesoftware.swift.model.Tag {
    public Tag(String name, String value) {
        super(name, value);
    }

    public String getTagValue() {
        return getValue();
    }
}
