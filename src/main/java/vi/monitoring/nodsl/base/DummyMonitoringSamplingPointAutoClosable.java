/*
 * Singleton sampling point that ignores every recorded value. All setters, dismiss, close and
 * calculateExtraValue are empty, so callers can use it in try-with-resources without a null check.
 * Reads return nothing: getData gives null and getCollectedSamples gives an immutable empty list.
 */
package vi.monitoring.nodsl.base;

import java.util.Collections;
import java.util.List;

import vi.annotations.nodsl.base.DTO;
import vi.monitoring.nodsl.base.extradata.IExtraDataCalculation;

@DTO
public enum DummyMonitoringSamplingPointAutoClosable implements MonitoringSamplingPointAutoClosable {
    INSTANCE;

    @Override
    public void close() {
    }

    @Override
    public void setDurationMillis(long duration) {
    }

    @Override
    public void setSize(long size) {
    }

    @Override
    public void setWorkspaceId(String workspaceId) {
    }

    @Override
    public void setOperationSuffix(String operationSuffix) {
    }

    @Override
    public void setExtraValue(String key, String value) {
    }

    @Override
    public void setExtraValue(String key, long value) {
    }

    @Override
    public void setExtraValue(String key, double value) {
    }

    @Override
    public void setExtraValue(String key, boolean value) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public MonitoringSamplingPointData getData() {
        return null;
    }

    /**
     * Callers can iterate the result without a null check, but adding to it throws
     * UnsupportedOperationException.
     */
    @Override
    public List<MonitoringSamplingPointData> getCollectedSamples() {
        return Collections.emptyList();
    }

    @Override
    public void calculateExtraValue(String key, IExtraDataCalculation calculation) {
    }
}
