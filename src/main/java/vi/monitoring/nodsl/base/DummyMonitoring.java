/*
 * Singleton no-op IMonitoring. Every setter discards its argument, and every measurement call
 * returns the shared DummyMonitoringSamplingPointAutoClosable.INSTANCE. Queries report no error, a
 * null id and null data. Only getGlobalSamplingPoint returns live state: one
 * GlobalMonitoringSamplingPoint that all callers share, because the enum has a single constant.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public enum DummyMonitoring implements IMonitoring {
    INSTANCE;

    /**
     * Created once along with the enum constant, so values recorded through it build up across
     * every user of INSTANCE and are never reset here.
     */
    GlobalMonitoringSamplingPoint _global = new GlobalMonitoringSamplingPoint();


    @Override
    public void setId(final String guid) {
    }

    @Override
    public void setError(final String errorString) {


    }

    @Override
    public MonitoringSamplingPointAutoClosable measureLocally(final String key) {

        return DummyMonitoringSamplingPointAutoClosable.INSTANCE;
    }

    @Override
    public MonitoringSamplingPointAutoClosable measureLocally(final PmonConstants.SamplingPoint key) {

        return DummyMonitoringSamplingPointAutoClosable.INSTANCE;
    }

    @Override
    public boolean isError() {

        return false;
    }

    @Override
    public String getId() {

        return null;
    }


    @Override
    public MonitoringData getData() {

        return null;
    }

    @Override
    public void addValues(MonitoringData analyserData) {

    }

    @Override
    public GlobalMonitoringSamplingPoint getGlobalSamplingPoint() {

        return _global;
    }

    @Override
    public MonitoringSamplingPointAutoClosable measureBetween(PmonConstants.SamplingPoint key, long startingTime, long startedTime) {
        return DummyMonitoringSamplingPointAutoClosable.INSTANCE;
    }


}
