/*
 * Holds the bank short name, the version key, and the credit and debit flag values that the
 * statement handlers store and DetailImpl compares against.
 */
package kd.ebg.aqap.banks.smbcn.h2h.services;

public class Constant {

    public static final String BANK_SHORT_NAME = "SMBCN";
    public static final String BANK_VERSION = "SMBCN_SFTP";

    public static final String CREDIT = "CREDIT";

    public static final String DEBIT = "DEBIT";
}
