/*
 * Package-private no-op ITransactionMonitoring that backs ITransactionMonitoring.NOOP. Every
 * measure call returns MonitoringSamplingPointAutoClosable.NULL_CLOSABLE. Setters and init discard
 * their input, writeToOutput does nothing, and id, data and output are null. isInitialized stays
 * false even after init, so callers that check it will treat this analyser as never set up.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

class DummyTransactionAnalyser implements ITransactionMonitoring{


    /**
     * One global sampling point per analyser. Because NOOP is a single shared instance, values any
     * caller puts here are visible to every other caller of NOOP.
     */
    private final GlobalMonitoringSamplingPoint _globalAnalyserSamplingPoint = new GlobalMonitoringSamplingPoint();

    @Override
    public GlobalMonitoringSamplingPoint getGlobalSamplingPoint() {
        return _globalAnalyserSamplingPoint;
    }

    @Override
    public MonitoringSamplingPointAutoClosable measureLocally(String key) {

        return MonitoringSamplingPointAutoClosable.NULL_CLOSABLE;
    }

    @Override
    public MonitoringSamplingPointAutoClosable measureLocally(final PmonConstants.SamplingPoint key) {
        return MonitoringSamplingPointAutoClosable.NULL_CLOSABLE;
    }

    @Override
    public MonitoringSamplingPointAutoClosable measureVolatile(PmonConstants.SamplingPoint key) {
        return MonitoringSamplingPointAutoClosable.NULL_CLOSABLE;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public void setError(String errorString) {

    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void setId(String guid) {
    }

    @Override
    public MonitoringData getData() {

        return null;
    }

    @Override
    public void addValues(MonitoringData analyserData) {

    }

    @Override
    public void init(String transactionName, String transactionType, String transactionId, String domainName, String accountName) {

    }

    /**
     * Always false, since init stores nothing.
     */
    @Override
    public boolean isInitialized() {

        return false;
    }

    @Override
    public ITransactionMonitoringOutput getOutput() {

        return null;
    }

    @Override
    public void writeToOutput() {

    }

    @Override
    public MonitoringSamplingPointAutoClosable measureBetween(PmonConstants.SamplingPoint key, long startingTime, long startedTime) {
        return MonitoringSamplingPointAutoClosable.NULL_CLOSABLE;
    }

}
