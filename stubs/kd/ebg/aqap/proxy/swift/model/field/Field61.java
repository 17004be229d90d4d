/*
 * Stands in for the host framework: SWIFT field 61, a statement line, parsed by pw-swift-core.
 * Components: 1 value date, 2 entry date MMDD, 3 mark (C, D, EC, ED, RC, RD), 4 funds code,
 * 5 amount, 6 transaction type (e.g. NTRF), 7 reference for the account owner, 8 reference of the
 * bank, 9 supplementary details. pw-swift-core splits the type in two and numbers the rest one
 * higher. A null value (an absent tag) gives null components.
 */
package kd.ebg.aqap.proxy.swift.model.field;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class Field61 {
    private final com.prowidesoftware.swift.model.field.Field61 field;

    public Field61(String value) {
        this.field = new com.prowidesoftware.swift.model.field.Field61(value);
    }

    public String getComponent2() {
        return field.getComponent2();
    }

    public String getComponent3() {
        return field.getComponent3();
    }

    public BigDecimal getComponent5AsBigDecimal() {
        return field.getComponent5AsBigDecimal();
    }

    public String getComponent6() {
        if (field.getComponent6() == null && field.getComponent7() == null) {
            return null;
        }
        return StringUtils.defaultString(field.getComponent6()) + StringUtils.defaultString(field.getComponent7());
    }

    public String getComponent7() {
        return field.getComponent8();
    }

    public String getComponent8AsString() {
        return StringUtils.defaultString(field.getComponent9());
    }

    public String getComponent9() {
        return field.getComponent10();
    }

    @Override
    public String toString() {
        return field.getValue();
    }
}
