/*
 * Stands in for the host framework's database helper: the stored payments of a batch.
 */
package kd.ebg.aqap.proxy.oversea.utils;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;

public class OverseaDBHelper {
    public static List<PaymentInfo> getPaymentInfoByBatchId(String batchId) {
        List<PaymentInfo> found = new ArrayList<>();
        for (PaymentInfo payment : SpringContextUtil.getBean(PaymentInfoRepository.class).findAll()) {
            if (batchId.equals(payment.getBankBatchSeqID())) {
                found.add(payment);
            }
        }
        return found;
    }
}
