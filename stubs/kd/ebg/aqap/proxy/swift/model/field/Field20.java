/*
 * Stands in for the host framework: SWIFT field 20, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field20 extends com.prowidesoftware.swift.model.field.Field20 {
    public Field20(String value) {
        super(value);
    }
}
