/*
 * Describes the SMBCN SFTP bank version to the framework by overriding SFTPMetaDataTemplate hooks.
 * baseConfigInit sets the character set, and metaDataInit sets the bank's names, version ID and
 * description. The remaining methods supply the framework's lists for this version: four PGP login
 * settings; the balance, detail, pay and pay-query services; the detail sequence ID creator; and
 * handler classes named for ACK, MT940 and MT942 messages. getPropertyConfig returns
 * BankBusinessConfig, which carries the payment-state timeout setting.
 */
package kd.ebg.aqap.banks.smbcn.h2h;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.smbcn.h2h.services.Constant;
import kd.ebg.aqap.banks.smbcn.h2h.services.SMBCN_H2H_BankDetailSeqIdCreator;
import kd.ebg.aqap.banks.smbcn.h2h.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.detail.DetailImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_ACK_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_MT940_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_MT942_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.pay.PayImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.pay.QueryPayImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.SFTPMetaDataTemplate;
import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class SmbcnH2HMetaDataImpl extends SFTPMetaDataTemplate implements BankMetaDataCollector {
    @Override
    public void baseConfigInit() {
        // Only the character set is set here; all identity fields are set in metaDataInit.
        this.setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        this.setBankName(ResManager.loadKDString("三井银行", "SmbcnH2HMetaDataImpl_0", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
        // The version ID and short name are the constants, while the display texts come from
        // localized resources.
        this.setBankVersionID(Constant.BANK_VERSION);
        this.setBankShortName(Constant.BANK_SHORT_NAME);
        this.setBankVersionName(ResManager.loadKDString("三井银行（中国大陆）SFTP直联版", "SmbcnH2HMetaDataImpl_1", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
        // The description reuses resource key SmbcnH2HMetaDataImpl_1, so it always shows the same
        // text as the version name.
        this.setDescription(ResManager.loadKDString("三井银行（中国大陆）SFTP直联版", "SmbcnH2HMetaDataImpl_1", "ebg-aqap-banks-smbcn-h2h", new Object[0]));
        // An empty list is set, so no key names are declared for this version.
        this.setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        // The is_need_pgp switch pairs its display labels with the values "false" and "true" by
        // position, so both lists must stay in the same order. Its default value is "true".
        BankLoginConfig needPgp = BankLoginConfigUtil.getMlBankLoginConfig("is_need_pgp", new MultiLangEnumBridge(ResManager.loadKDString("文件是否需要进行PGP加解密", "SmbcnH2HMetaDataImpl_2", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_2", "ebg-aqap-banks-smbcn-h2h"), new MultiLangEnumBridge(ResManager.loadKDString("文件是否需要进行PGP加解密", "SmbcnH2HMetaDataImpl_2", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_2", "ebg-aqap-banks-smbcn-h2h"), Lists.newArrayList(new MultiLangEnumBridge(ResManager.loadKDString("否", "SmbcnH2HMetaDataImpl_3", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_3", "ebg-aqap-banks-smbcn-h2h"), new MultiLangEnumBridge(ResManager.loadKDString("是", "SmbcnH2HMetaDataImpl_4", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_4", "ebg-aqap-banks-smbcn-h2h")), Lists.newArrayList("false", "true"), "true", false, false, false);
        // The bank public key and the customer private key are "upload" entries with an empty
        // default, and each gets its description through a separate setDesc call.
        BankLoginConfig pgpPubKey = BankLoginConfigUtil.getMlBankLoginConfig("bank_pgp_public_key", new MultiLangEnumBridge(ResManager.loadKDString("银行PGP公钥", "SmbcnH2HMetaDataImpl_5", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_5", "ebg-aqap-banks-smbcn-h2h"), "", false, true, "upload");
        pgpPubKey.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("三井银行PGP公钥，需要使用pgp时上传，由银行提供。", "SmbcnH2HMetaDataImpl_6", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_6", "ebg-aqap-banks-smbcn-h2h"));
        BankLoginConfig pgpPriKey = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key", new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥", "SmbcnH2HMetaDataImpl_7", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_7", "ebg-aqap-banks-smbcn-h2h"), "", false, true, "upload");
        pgpPriKey.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥，需要使用PGP时上传", "SmbcnH2HMetaDataImpl_8", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_8", "ebg-aqap-banks-smbcn-h2h"));
        // The private key passphrase uses the "password" input type rather than "upload".
        BankLoginConfig pgpPriKeyPd = BankLoginConfigUtil.getMlBankLoginConfig("custom_pgp_private_key_ciper", new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥密码", "SmbcnH2HMetaDataImpl_9", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_9", "ebg-aqap-banks-smbcn-h2h"), "", false, true, "password");
        pgpPriKeyPd.setDesc(new MultiLangEnumBridge(ResManager.loadKDString("客户PGP私钥密码，需要使用PGP时配置。", "SmbcnH2HMetaDataImpl_10", "ebg-aqap-banks-smbcn-h2h", new Object[0]), "SmbcnH2HMetaDataImpl_10", "ebg-aqap-banks-smbcn-h2h"));
        // The returned list puts the enable switch first, then the bank public key, the customer
        // private key and its passphrase.
        return Lists.newArrayList(needPgp, pgpPubKey, pgpPriKey, pgpPriKeyPd);
    }


    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only these four service classes are registered for this version.
        return Lists.newArrayList(BalanceImpl.class,
                DetailImpl.class, PayImpl.class, QueryPayImpl.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new BankBusinessConfig is created on every call, but its timeout item is a static
        // field, so all instances share that one setting.
        return new BankBusinessConfig();
    }

    @Override
    public boolean isDetailSupportMultiCurrency() {
        // Returning true declares that detail queries for this bank support multiple currencies.
        return true;
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // SMBCN_H2H_BankDetailSeqIdCreator is the only detail sequence ID creator listed.
        return Lists.newArrayList(SMBCN_H2H_BankDetailSeqIdCreator.class);
    }


    /**
     * The list holds three handler classes, named for ACK, MT940 and MT942 messages.
     */
    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        return Lists.newArrayList(SMBCN_ACK_Handler.class, SMBCN_MT940_Handler.class, SMBCN_MT942_Handler.class);
    }
}
