/*
 * Answers balance queries from balance records already stored in the oversea balance repository,
 * without sending anything to the bank. It looks up the latest record for the account, customer,
 * bank version and currency. It then copies that record's current, available and previous-day
 * balances into a single BalanceInfo, and it fails when no record exists. The balance method
 * builds its result without calling pack or parse, and both of those return null.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services.balance;

import com.google.common.collect.Lists;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.entity.OverseaBalance;
import kd.ebg.aqap.proxy.oversea.repository.OverseaBalanceRepository;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class BalanceImpl extends AbstractBalanceImpl implements IBalance {
    @Override
    public EBBankBalanceResponse balance(BankBalanceRequest request) {
        BankAcnt acnt = request.getAcnt();
        EBContext context = EBContext.getContext();
        // The repository is fetched from the Spring context on every call rather than kept in a
        // field.
        OverseaBalanceRepository overseaBalanceRepository = SpringContextUtil.getBean(OverseaBalanceRepository.class);
        OverseaBalance lastestBalance = overseaBalanceRepository.getLastestBalance(acnt.getAccNo(),
                context.getCustomID(), context.getBankVersionID(), request.getBankCurrency());
        // When no record exists, no balance data has been stored yet for this account and
        // currency. The query then fails with a service exception instead of returning an empty
        // list.
        if (lastestBalance == null){
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("三井银行余额记录不存在，请先确认银行是否推送了对应的文件数据。", "BalanceImpl_0",
                    "ebg-aqap-banks-smbcn-h2h", new Object[0]));
        }
        BalanceInfo balanceInfo = new BalanceInfo();
        balanceInfo.setCurrentBalance(lastestBalance.getCurrentBalance());
        // The currency is taken from the request, and the repository lookup was already filtered
        // on that same currency.
        balanceInfo.setBankCurrency(request.getBankCurrency());
        balanceInfo.setAvailableBalance(lastestBalance.getAvailableBalance());
        balanceInfo.setBankAcnt(acnt);
        balanceInfo.setLastDayAvlBalance(lastestBalance.getLastDayBalance());
        // The balance date is the stored record's own date, so it can be older than the moment of
        // the query.
        balanceInfo.setBalanceDateTime(lastestBalance.getBalanceDate());

        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        return null;
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String content) {
        return null;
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
