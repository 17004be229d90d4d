/*
 * Tests that both the detail and the history-detail service read OverseaDetail records stored for
 * the account, currency and day, and turn each into a DetailInfo. Each record's amount lands on
 * the credit or the debit side according to its flag, and the other side is zero. The flag is read
 * without regard to case, and an unknown flag makes the whole query fail with its message. The
 * extra field either links a detail to its payment's sequence id or, as "nonref", links none.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.detail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.jupiter.api.Test;

class DetailImplTest {
    private static final LocalDate DAY = LocalDate.of(2026, 12, 15);
    private static final BankDetailRequest REQUEST = new BankDetailRequest(new BankAcnt("310000001", "Demo Trading Co", "Payer Bank"), "CNY", DAY, DAY);

    /**
     * Every record has the same account, customer, currency and day, so all of them fall within
     * REQUEST; only the flag, amount and extra field vary.
     */
    private static OverseaDetail detail(String flag, String amount, String extField1) {
        OverseaDetail detail = new OverseaDetail();
        detail.setNumber("310000001");
        detail.setCustomId(TestHost.CUSTOM_ID);
        detail.setCurrency("CNY");
        detail.setTxDate(DAY);
        detail.setCordFlag(flag);
        detail.setTxAmt(new BigDecimal(amount));
        detail.setExtField1(extField1);
        detail.setBenefitAccNo("6222000011112222");
        detail.setBenefitAccName("Li Lei");
        detail.setExplanation("Invoice " + amount);
        return detail;
    }

    @Test
    void answersStoredDetailsLinkedToTheirPayments() throws Exception {
        TestHost host = new TestHost();
        // Lower-case "credit" and upper-case "DEBIT" are both accepted. Only the credit record has
        // a balance, so the debit one must come back with a null balance.
        OverseaDetail credit = detail("credit", "300", "kd123");
        credit.setBalance(new BigDecimal("1300"));
        host.details.saveAll(Arrays.asList(credit, detail("DEBIT", "200", "nonref")));

        // Both services get the same request and must give the same two results in storage order.
        for (List<DetailInfo> infos : Arrays.asList(host.service(IDetail.class).detail(REQUEST).getDetails(),
                host.service(IHisDetail.class).hisDetail(REQUEST).getDetails())) {
            assertEquals(2, infos.size());
            DetailInfo first = infos.get(0);
            assertEquals("310000001", first.getAccNo());
            assertEquals(DAY, first.getTransDate());
            assertEquals(new BigDecimal("300"), first.getCreditAmount());
            assertEquals(BigDecimal.ZERO, first.getDebitAmount());
            assertEquals(new BigDecimal("1300"), first.getBalance());
            // The extra field "kd123" becomes the payment's sequence id, while "nonref" below
            // gives null.
            assertEquals("kd123", first.getPayBankDetailSeqID());
            assertEquals("Li Lei", first.getOppAccName());
            assertEquals("Invoice 300", first.getExplanation());
            DetailInfo second = infos.get(1);
            assertEquals(BigDecimal.ZERO, second.getCreditAmount());
            assertEquals(new BigDecimal("200"), second.getDebitAmount());
            assertNull(second.getBalance());
            assertNull(second.getPayBankDetailSeqID());
        }
    }

    @Test
    void failsOnAnUnknownCreditDebitFlag() throws Exception {
        TestHost host = new TestHost();
        // One unknown flag fails the whole query, even though the other record has a valid flag.
        host.details.saveAll(Arrays.asList(detail("CREDIT", "1", ""), detail("REVERSAL", "2", "")));
        IDetail service = host.service(IDetail.class);

        RuntimeException e = assertThrows(RuntimeException.class, () -> service.detail(REQUEST));
        assertEquals("交易明细返回未知的借贷标志[REVERSAL],无法确定该笔交易的借贷类型", e.getMessage());
    }
}
