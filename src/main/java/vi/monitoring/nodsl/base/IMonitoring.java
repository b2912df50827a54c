/*
 * Core monitoring contract: a global sampling point, local measurements keyed by string or
 * SamplingPoint, error and id state, and exchange of MonitoringData. Both measure overloads
 * default to measureLocally. measureFrom by default ignores its start timestamp and just calls
 * measure, so an implementation has to override it for that time to take effect.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public interface IMonitoring {
    GlobalMonitoringSamplingPoint getGlobalSamplingPoint();

    MonitoringSamplingPointAutoClosable measureLocally(String key);

    default MonitoringSamplingPointAutoClosable measure(String key) {
        return measureLocally(key);
    }

    MonitoringSamplingPointAutoClosable measureLocally(PmonConstants.SamplingPoint key);

    default MonitoringSamplingPointAutoClosable measure(PmonConstants.SamplingPoint key) {
        return measureLocally(key);
    }
    default MonitoringSamplingPointAutoClosable measureFrom(final PmonConstants.SamplingPoint key, final long startTimestamp) {
        return measure(key);
    }

    boolean isError();

    void setError(String errorString);

    String getId();

    void setId(String guid);

    MonitoringData getData();

    void addValues(MonitoringData analyserData);

    MonitoringSamplingPointAutoClosable measureBetween(PmonConstants.SamplingPoint key, long startingTime, long startedTime);
}
