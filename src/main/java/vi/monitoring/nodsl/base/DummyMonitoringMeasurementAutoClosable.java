/*
 * No-op measurement scope that only remembers the IMonitoring it was built with. close does
 * nothing, and dummy() returns one shared instance bound to DummyMonitoring.INSTANCE.
 */
package vi.monitoring.nodsl.base;

public class DummyMonitoringMeasurementAutoClosable
        implements  MonitoringMeasurementAutoClosable {
    /**
     * Built when the class is initialised, so dummy() returns the same object on every call.
     */
    private static final MonitoringMeasurementAutoClosable DUMMY_INSTANCE = new DummyMonitoringMeasurementAutoClosable(DummyMonitoring.INSTANCE);


    private IMonitoring _analyser;


    public DummyMonitoringMeasurementAutoClosable(IMonitoring analyser) {
        _analyser = analyser;
    }

    @Override
    public void close() {

    }

    @Override
    public IMonitoring getAnalyser() {

        return _analyser;
    }

    public static MonitoringMeasurementAutoClosable dummy() {

        return DUMMY_INSTANCE;
    }

}
