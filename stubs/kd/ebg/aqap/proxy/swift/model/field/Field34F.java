/*
 * Stands in for the host framework: SWIFT field 34F, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field34F extends com.prowidesoftware.swift.model.field.Field34F {
    public Field34F(String value) {
        super(value);
    }
}
