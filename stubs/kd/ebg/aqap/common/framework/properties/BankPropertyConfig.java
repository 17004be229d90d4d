/*
 * Stands in for the host framework: the settings of a bank version. The host's own items come
 * from getBankAddtionalPropertyConfigItems; the flags switch on optional host items that this
 * stand-in does not hold.
 */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    private static final PropertyConfigItem HOST_ITEM = PropertyConfigItem.builder().key("EBG_HOST_SETTING")
            .mlName(new MultiLangEnumBridge("host setting", "BankPropertyConfig_0", "ebg-aqap-common")).build();

    public abstract boolean isForeignBank();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean first, boolean second, boolean third) {
        List<PropertyConfigItem> items = new ArrayList<>();
        items.add(HOST_ITEM);
        return items;
    }
}
