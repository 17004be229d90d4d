/*
 * Stands in for the host framework's payment store, in memory.
 */
package kd.ebg.aqap.common.model.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentInfoRepository implements Serializable {
    private final List<PaymentInfo> payments = new ArrayList<>();

    public void saveAll(List<PaymentInfo> paymentInfos) {
        payments.addAll(paymentInfos);
    }

    public List<PaymentInfo> findAll() {
        return payments;
    }

    public PaymentInfo findByBankDetailSeqID(String bankDetailSeqID) {
        for (PaymentInfo payment : payments) {
            if (bankDetailSeqID.equals(payment.getBankDetailSeqID())) {
                return payment;
            }
        }
        return null;
    }
}
