/*
 * Stands in for the host framework: SWIFT field 62F, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field62F extends com.prowidesoftware.swift.model.field.Field62F {
    public Field62F(String value) {
        super(value);
    }
}
