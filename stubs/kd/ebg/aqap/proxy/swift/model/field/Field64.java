/*
 * Stands in for the host framework: SWIFT field 64, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field64 extends com.prowidesoftware.swift.model.field.Field64 {
    public Field64(String value) {
        super(value);
    }
}
