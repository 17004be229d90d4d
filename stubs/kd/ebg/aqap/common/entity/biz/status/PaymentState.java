/*
 * Stands in for the host framework: the states of a payment that the plug-in sets or reads.
 */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUBMITED(1), UNKNOWN(2), FAIL(3), SUCCESS(4);

    private final int id;

    PaymentState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
