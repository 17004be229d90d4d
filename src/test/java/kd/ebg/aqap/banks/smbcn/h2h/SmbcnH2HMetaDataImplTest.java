/*
 * Checks that the SMBCN_SFTP metadata registers its names, charset, services, handlers,
 * sequence-id creator and PGP login settings, and how the pay-state timeout is read. That timeout
 * is a system property, so each test sets it as needed and the after-each hook clears it. Because
 * of this, the tests neither see nor leak each other's values. Each test builds its own TestHost
 * so that the metadata is initialised the way the host does it.
 */
package kd.ebg.aqap.banks.smbcn.h2h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.smbcn.h2h.services.SMBCN_H2H_BankDetailSeqIdCreator;
import kd.ebg.aqap.banks.smbcn.h2h.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.detail.DetailImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_ACK_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_MT940_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.handler.SMBCN_MT942_Handler;
import kd.ebg.aqap.banks.smbcn.h2h.services.pay.PayImpl;
import kd.ebg.aqap.banks.smbcn.h2h.services.pay.QueryPayImpl;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SmbcnH2HMetaDataImplTest {
    private static final String TIMEOUT = "SMBCN_H2H_PAY_STATE_TIMEOUT";

    /**
     * Clearing after every test keeps a leftover "24" from turning the timeout on in a later test
     * that expects it off.
     */
    @AfterEach
    void clearTimeout() {
        System.clearProperty(TIMEOUT);
    }

    @Test
    void registersTheBankVersion() {
        SmbcnH2HMetaDataImpl meta = new TestHost().meta;
        assertEquals("UTF-8", meta.getCharSet());
        assertEquals("SMBCN_SFTP", meta.getBankVersionID());
        assertEquals("SMBCN", meta.getBankShortName());
        assertEquals("三井银行", meta.getBankName());
        assertEquals("三井银行（中国大陆）SFTP直联版", meta.getBankVersionName());
        assertEquals(meta.getBankVersionName(), meta.getDescription());
        assertTrue(meta.getKeyNames().isEmpty());
        // The list order counts: services and handlers are looked up as the first assignable class
        // in these lists.
        assertEquals(Arrays.asList(BalanceImpl.class, DetailImpl.class, PayImpl.class, QueryPayImpl.class), meta.getBizImplClasses());
        assertEquals(Arrays.asList(SMBCN_ACK_Handler.class, SMBCN_MT940_Handler.class, SMBCN_MT942_Handler.class), meta.getOverseaHandlerClasses());
        assertEquals(Arrays.asList(SMBCN_H2H_BankDetailSeqIdCreator.class), meta.getDetailSeqIDClasses());
        assertTrue(meta.isDetailSupportMultiCurrency());
        assertTrue(meta.getPropertyConfig().isForeignBank());
    }

    @Test
    void declaresThePgpLoginSettings() {
        List<BankLoginConfig> configs = new TestHost().meta.getPgpConfigSupplement();
        assertEquals(Arrays.asList("is_need_pgp", "bank_pgp_public_key", "custom_pgp_private_key", "custom_pgp_private_key_ciper"),
                configs.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        BankLoginConfig needPgp = configs.get(0);
        assertEquals("true", needPgp.getDefaultValue());
        assertEquals(Arrays.asList("false", "true"), needPgp.getSourceValues());
        assertEquals(Arrays.asList("否", "是"), needPgp.getSourceNames().stream().map(name -> name.getText()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("upload", "upload", "password"),
                configs.subList(1, 4).stream().map(BankLoginConfig::getType).collect(Collectors.toList()));
        assertEquals("", configs.get(3).getDefaultValue());
        assertEquals("客户PGP私钥密码，需要使用PGP时配置。", configs.get(3).getDesc().getText());
    }

    @Test
    void listsTheTimeoutSettingAfterTheHostsItems() {
        BankPropertyConfig config = new TestHost().meta.getPropertyConfig();
        List<PropertyConfigItem> items = config.getAllPropertyConfigItems();
        List<PropertyConfigItem> hostItems = config.getBankAddtionalPropertyConfigItems(false, false, false);
        assertEquals(hostItems.size() + 1, items.size());
        assertEquals(TIMEOUT, items.get(items.size() - 1).getKey());
        System.setProperty(TIMEOUT, "24");
        assertEquals("24", items.get(items.size() - 1).getCurrentValue());
    }

    @Test
    void readsTheTimeoutAsWholeHoursAndBadTextAsOff() {
        assertEquals(0, BankBusinessConfig.getPayStateTimeout());
        for (String bad : new String[]{"", "-3", "abc"}) {
            System.setProperty(TIMEOUT, bad);
            assertEquals(0, BankBusinessConfig.getPayStateTimeout(), bad);
            assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusYears(1)), bad);
        }
        System.setProperty(TIMEOUT, "24");
        assertEquals(24, BankBusinessConfig.getPayStateTimeout());
    }

    @Test
    void timesOutOnlyPastTheDeadline() {
        System.setProperty(TIMEOUT, "24");
        assertTrue(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(24).minusMinutes(1)));
        assertFalse(BankBusinessConfig.isPayStateTimeout(LocalDateTime.now().minusHours(23).minusMinutes(59)));
    }
}
