/*
 * Stands in for the host framework: SWIFT field 60F, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

import org.apache.commons.lang.StringUtils;

public class Field60F extends com.prowidesoftware.swift.model.field.Field60F {
    public Field60F(String value) {
        super(value);
    }

    public String getComponent1AsString() {
        return StringUtils.defaultString(getComponent1());
    }
}
