/*
 * Stands in for the host framework: the host's part of a payment by file. pay packs the batch,
 * writes the text under the plug-in's file name into a local folder that stands in for the bank's
 * SFTP upload folder (upload/ in the folder of the system property host.dir, by default
 * target/host), and sets each payment SUBMITED with its submit time. No SFTP and no PGP.
 */
package kd.ebg.aqap.proxy.oversea.bank;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;

import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.apache.commons.io.FileUtils;

public abstract class AbstractOverseaPayImpl implements IPay {
    public abstract String getPayFileName(BankPayRequest request);

    public abstract String pack(BankPayRequest request);

    public static File getUploadDir() {
        return new File(System.getProperty("host.dir", "target/host"), "upload");
    }

    @Override
    public EBBankPayResponse pay(BankPayRequest request) {
        File file = new File(getUploadDir(), getPayFileName(request));
        try {
            FileUtils.writeStringToFile(file, pack(request), RequestContextUtils.getCharset());
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e.getMessage());
        }
        LocalDateTime submitTime = LocalDateTime.now();
        for (PaymentInfo paymentInfo : request.getPaymentInfos()) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, "submitted", "", "");
            paymentInfo.setSubmitSuccessTime(submitTime);
        }
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
