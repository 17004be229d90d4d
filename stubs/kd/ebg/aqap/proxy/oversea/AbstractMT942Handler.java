/*
 * Stands in for the host framework: a handler of the bank's intraday SWIFT statement files, read
 * and handed on as the end-of-day ones are.
 */
package kd.ebg.aqap.proxy.oversea;

public abstract class AbstractMT942Handler extends AbstractMT940Handler {
}
