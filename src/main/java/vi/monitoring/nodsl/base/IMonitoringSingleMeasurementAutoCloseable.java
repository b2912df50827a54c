/*
 * One measured execution. close is redeclared without throws, so try-with-resources needs no
 * catch.
 */
package vi.monitoring.nodsl.base;

public interface IMonitoringSingleMeasurementAutoCloseable extends AutoCloseable {

    @Override
    void close();

}
