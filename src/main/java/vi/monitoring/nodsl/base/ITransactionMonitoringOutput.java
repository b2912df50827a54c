package vi.monitoring.nodsl.base;

/**
 * This defines a contract required to be able to create logs for client requests
 */
public interface ITransactionMonitoringOutput {

    /** @param monitoring
     *            to write to the output */
    public void write(ITransactionMonitoring monitoring);

    /**
     * @param persistObject
     *            to write to the output
     */
    public void write(MonitoringSamplingPointData persistObject);

}
