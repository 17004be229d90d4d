/*
 * Tests the balance service against OverseaBalance records stored in the host's repository. The
 * service answers with the newest record for the requested account and currency whose current
 * balance is set. The available and last-day figures come from the same record. When no record
 * fits, it throws a RuntimeException with a fixed message asking whether the bank has pushed the
 * file.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.balance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import kd.ebg.aqap.banks.smbcn.h2h.TestHost;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.jupiter.api.Test;

class BalanceImplTest {
    /**
     * Each record gets its other figures from the amount: "200" gives current 200, available 199
     * and last day 10. A null amount leaves all three null, which makes a record with a date but
     * no balance.
     */
    private static OverseaBalance balance(String currency, String amount, LocalDateTime date) {
        OverseaBalance balance = new OverseaBalance();
        balance.setNumber("310000001");
        balance.setCurrency(currency);
        balance.setCurrentBalance(amount == null ? null : new BigDecimal(amount));
        balance.setAvailableBalance(amount == null ? null : new BigDecimal(amount).subtract(BigDecimal.ONE));
        balance.setLastDayBalance(amount == null ? null : new BigDecimal("10"));
        balance.setBalanceDate(date);
        balance.setBankVersion("SMBCN_SFTP");
        balance.setCustomId(TestHost.CUSTOM_ID);
        return balance;
    }

    @Test
    void answersTheLatestStoredBalance() throws Exception {
        TestHost host = new TestHost();
        LocalDateTime day = LocalDateTime.of(2026, 12, 15, 0, 0);
        // Four records: CNY 100 the day before, CNY 200 on the day, CNY with no amount a day
        // later, and USD 300 two days later. Only the CNY 200 record is expected, so the later
        // empty CNY record and the newer USD record are both passed over.
        host.balances.saveAll(Arrays.asList(balance("CNY", "100", day.minusDays(1)), balance("CNY", "200", day),
                balance("CNY", null, day.plusDays(1)), balance("USD", "300", day.plusDays(2))));
        BankAcnt acnt = new BankAcnt("310000001", "Demo Trading Co", "Payer Bank");

        List<BalanceInfo> infos = host.service(IBalance.class).balance(new BankBalanceRequest(acnt, "CNY")).getBalances();

        assertEquals(1, infos.size());
        assertEquals(new BigDecimal("200"), infos.get(0).getCurrentBalance());
        assertEquals(new BigDecimal("199"), infos.get(0).getAvailableBalance());
        assertEquals(new BigDecimal("10"), infos.get(0).getLastDayAvlBalance());
        assertEquals("CNY", infos.get(0).getBankCurrency());
        assertEquals(day, infos.get(0).getBalanceDateTime());
    }

    @Test
    void failsWhenNoBalanceIsStored() throws Exception {
        TestHost host = new TestHost();
        // Only a USD balance exists, so the CNY request finds no record and fails.
        host.balances.saveAll(Arrays.asList(balance("USD", "300", LocalDateTime.now())));
        IBalance service = host.service(IBalance.class);

        RuntimeException e = assertThrows(RuntimeException.class,
                () -> service.balance(new BankBalanceRequest(new BankAcnt("310000001", null, null), "CNY")));
        assertEquals("三井银行余额记录不存在，请先确认银行是否推送了对应的文件数据。", e.getMessage());
    }
}
