/*
 * IMonitoring extended with transaction identity set through init, an output target, volatile
 * measurements and writeToOutput.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public interface ITransactionMonitoring extends IMonitoring {

    /**
     * Shared no-op instance. Its isInitialized stays false and all its measurements are discarded.
     */
    public final static ITransactionMonitoring NOOP = new DummyTransactionAnalyser();


    void init(final String transactionName, final String transactionType, final String transactionId, final String domainName, final String accountName);

    boolean isInitialized();

    ITransactionMonitoringOutput getOutput();


    MonitoringSamplingPointAutoClosable measureVolatile(PmonConstants.SamplingPoint key);

    void writeToOutput();

}
