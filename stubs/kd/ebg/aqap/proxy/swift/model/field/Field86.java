/*
 * Stands in for the host framework: SWIFT field 86, parsed by pw-swift-core.
 */
package kd.ebg.aqap.proxy.swift.model.field;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Field86 extends com.prowidesoftware.swift.model.field.Field86 {
    public Field86(String value) {
        super(value);
    }

    /**
     * The narrative lines that are present, in order.
     */
    @Override
    public List<String> getComponents() {
        List<String> lines = new ArrayList<>(super.getComponents());
        lines.removeIf(Objects::isNull);
        return lines;
    }
}
