/*
 * Settles payment status without contacting the bank: queryPay only checks the timeout of payments
 * that are already submitted. A payment still in SUBMITED state is marked UNKNOWN with a
 * "transaction not confirmed" message once BankBusinessConfig says its submit success time has
 * timed out. All other payments keep their current state. The same list is returned inside a new
 * EBBankPayResponse.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.pay;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.smbcn.h2h.BankBusinessConfig;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public int getBatchSize() {
        return 200;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String content) {
        return null;
    }

    @Override
    public EBBankPayResponse queryPay(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        paymentInfos.forEach(paymentInfo -> {
            // Both conditions must hold. A submitted payment that has not yet timed out stays
            // SUBMITED until a later query.
            if (paymentInfo.getStatus().equals(PaymentState.SUBMITED.getId()) && BankBusinessConfig.isPayStateTimeout(paymentInfo.getSubmitSuccessTime())) {
                EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, ResManager.loadKDString("交易未确认", "QueryPayImpl_0", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "", ResManager.loadKDString("交易未确认", "QueryPayImpl_0", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
            }
        });
        // The response wraps the request's own list, so any state changes made above are visible
        // to the caller through either object.
        return new EBBankPayResponse(paymentInfos);
    }
}
