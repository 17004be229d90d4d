/*
 * Stands in for the host framework: the kinds of detail that the host tells apart.
 */
package kd.ebg.aqap.business.detail.item;

public enum TransTypeEnum {
    REFUND("refund");

    private final String name;

    TransTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
