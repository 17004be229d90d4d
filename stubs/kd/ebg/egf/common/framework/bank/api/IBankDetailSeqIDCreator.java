/*
 * Stands in for the host framework: makes the bank detail sequence id that a payment carries.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator extends IBankService {
    String getBankDetailSeqID();
}
