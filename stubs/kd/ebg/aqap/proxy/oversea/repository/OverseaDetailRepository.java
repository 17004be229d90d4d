/*
 * Stands in for the host framework's store of detail records, in memory.
 */
package kd.ebg.aqap.proxy.oversea.repository;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.ebg.aqap.proxy.oversea.entity.OverseaDetail;

public class OverseaDetailRepository implements Serializable {
    private final List<OverseaDetail> details = new ArrayList<>();

    public void saveAll(List<OverseaDetail> overseaDetails) {
        details.addAll(overseaDetails);
    }

    /**
     * The records of the customer, account and currency dated from startDate to endDate, both
     * included, in the order they were saved.
     */
    public List<OverseaDetail> queryDetail(String customId, LocalDate startDate, LocalDate endDate, String accNo, String currency) {
        List<OverseaDetail> found = new ArrayList<>();
        for (OverseaDetail detail : details) {
            if (Objects.equals(customId, detail.getCustomId()) && Objects.equals(accNo, detail.getNumber())
                    && Objects.equals(currency, detail.getCurrency())
                    && !detail.getTxDate().isBefore(startDate) && !detail.getTxDate().isAfter(endDate)) {
                found.add(detail);
            }
        }
        return found;
    }
}
