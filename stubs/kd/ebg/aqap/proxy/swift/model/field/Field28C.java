/*
 * Stands in for the host framework: SWIFT field 28C, parsed by pw-swift-core. A null value (an
 * absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

public class Field28C extends com.prowidesoftware.swift.model.field.Field28C {
    public Field28C(String value) {
        super(value);
    }
}
