/*
 * Supplies bank detail sequence IDs made of a "kd" prefix and a generated sequence value. The
 * descriptive getters return null.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services;

import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;

public class SMBCN_H2H_BankDetailSeqIdCreator implements IBankDetailSeqIDCreator {
    @Override
    public String getBankDetailSeqID() {
        // DetailImpl looks for this "kd" prefix before it links a stored extension field as a
        // payment sequence ID.
        return "kd" + Sequence.genSequence();
    }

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
}
