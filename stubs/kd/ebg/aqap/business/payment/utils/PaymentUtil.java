/*
 * Stands in for the host framework: marks the payments booked for a later day than today.
 */
package kd.ebg.aqap.business.payment.utils;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentUtil {
    public static void setBookPayFlag(List<PaymentInfo> paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setBookPay(paymentInfo.getBookingTime() != null
                    && paymentInfo.getBookingTime().toLocalDate().isAfter(LocalDate.now()));
        }
    }
}
