/*
 * Stands in for the host framework's store of balance records, in memory.
 */
package kd.ebg.aqap.proxy.oversea.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;

public class OverseaBalanceRepository implements Serializable {
    private final List<OverseaBalance> balances = new ArrayList<>();

    public void saveAll(List<OverseaBalance> overseaBalances) {
        balances.addAll(overseaBalances);
    }

    /**
     * The record with the newest balance date among those of the account, customer, bank version
     * and currency that carry a balance; of equal dates, the one saved last.
     */
    public OverseaBalance getLastestBalance(String accNo, String customId, String bankVersionId, String currency) {
        OverseaBalance latest = null;
        for (OverseaBalance balance : balances) {
            if (Objects.equals(accNo, balance.getNumber()) && Objects.equals(customId, balance.getCustomId())
                    && Objects.equals(bankVersionId, balance.getBankVersion()) && Objects.equals(currency, balance.getCurrency())
                    && balance.getCurrentBalance() != null
                    && (latest == null || !balance.getBalanceDate().isBefore(latest.getBalanceDate()))) {
                latest = balance;
            }
        }
        return latest;
    }
}
