/*
 * Does the host's part for the tests: registers the bank version, sets the context, registers
 * fresh stores and creates the plug-in's classes from the metadata's lists.
 */
package kd.ebg.aqap.banks.smbcn.h2h;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import com.google.common.collect.Lists;

import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.repository.PaymentInfoRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;

/**
 * Every new instance replaces the context and the registered repositories, so a test builds its
 * host first and then gets services and handlers from it; these then see this host's empty stores.
 */
public class TestHost {
    /**
     * The custom id put into the context; test records stamped with it are found by lookups for
     * this customer.
     */
    public static final String CUSTOM_ID = "CUSTOM_1";

    public final SmbcnH2HMetaDataImpl meta = new SmbcnH2HMetaDataImpl();
    public final PaymentInfoRepository payments = new PaymentInfoRepository();
    public final OverseaDetailRepository details = new OverseaDetailRepository();
    public final OverseaBalanceRepository balances = new OverseaBalanceRepository();

    public TestHost() {
        meta.baseConfigInit();
        meta.metaDataInit();
        EBContext.setContext(new EBContext(CUSTOM_ID, meta.getBankVersionID(), meta.getCharSet()));
        SpringContextUtil.registerBean(PaymentInfoRepository.class, payments);
        SpringContextUtil.registerBean(OverseaDetailRepository.class, details);
        SpringContextUtil.registerBean(OverseaBalanceRepository.class, balances);
    }

    /**
     * Returns a new instance of the first metadata service class assignable to the type, and
     * throws AssertionError so a missing service fails the test directly.
     */
    public <T> T service(Class<T> type) throws Exception {
        for (Class<? extends IBankService> implClass : meta.getBizImplClasses()) {
            if (type.isAssignableFrom(implClass)) {
                return type.cast(implClass.getDeclaredConstructor().newInstance());
            }
        }
        throw new AssertionError("no service " + type.getSimpleName());
    }

    /**
     * Same lookup over the handler list. The handler is given the current context before it is
     * returned, as the host does before handing it a file.
     */
    public <T extends AbstractBizHandler> T handler(Class<T> type) throws Exception {
        for (Class<? extends AbstractBizHandler> handlerClass : meta.getOverseaHandlerClasses()) {
            if (type.isAssignableFrom(handlerClass)) {
                T handler = type.cast(handlerClass.getDeclaredConstructor().newInstance());
                handler.initContext(EBContext.getContext());
                return handler;
            }
        }
        throw new AssertionError("no handler " + type.getSimpleName());
    }

    /**
     * A CNY payment with its detail sequence id from the metadata's creator, stored in the given
     * batch and state; a null batch leaves it unstored and without a state.
     */
    public PaymentInfo payment(String batchId, PaymentState state, String amount) throws Exception {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setAccNo("310000001");
        paymentInfo.setAccName("Demo Trading Co");
        paymentInfo.setCurrency("CNY");
        paymentInfo.setPayCurrency("CNY");
        paymentInfo.setActualAmount(new BigDecimal(amount));
        paymentInfo.setBookingTime(LocalDateTime.now());
        paymentInfo.setIncomeAccNo("6222000011112222");
        // Each call takes a new id from the creator, so payments in one batch can be told apart
        // when a status report names them.
        paymentInfo.setBankDetailSeqID(meta.getDetailSeqIDClasses().get(0).getDeclaredConstructor().newInstance().getBankDetailSeqID());
        if (batchId != null) {
            paymentInfo.setBankBatchSeqID(batchId);
            // Empty messages make the status message "", which tests use to see that a payment was
            // left untouched.
            EBGBusinessUtils.setPaymentState(paymentInfo, state, "", "", "");
            paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
            // Stored only once the batch and state are set, so report processing finds it by batch
            // id.
            payments.saveAll(Lists.newArrayList(paymentInfo));
        }
        return paymentInfo;
    }

    public static File write(Path dir, String name, String text) throws IOException {
        // Writes the text as UTF-8, replacing any file of that name, and returns it as a File for
        // the handlers.
        return Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /**
     * One FIN message of the given type whose text block holds the given lines.
     */
    public static String fin(String type, String... lines) {
        // The basic and application headers are fixed, with the message type put after "O"; the
        // text block puts each line after CRLF and closes with CRLF, "-" and "}".
        return "{1:F01PAYERBNKAXXX0000000000}{2:O" + type + "1200261215PAYERBNKAXXX00000000002612151200N}{4:\r\n"
                + String.join("\r\n", lines) + "\r\n-}";
    }
}
