/*
 * Stands in for the host framework: SWIFT field 25, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field25 extends com.prowidesoftware.swift.model.field.Field25 {
    public Field25(String value) {
        super(value);
    }
}
