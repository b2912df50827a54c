package vi.monitoring.nodsl.base;

/**
 * This defines a contract required to pass the currently selected artifacts to a sampling point.
 */
public interface ICurrentSelectionMonitor {

  /**
   * Adds the current selection to the given sampling point's data.
   */
  public void attachCurrentlySelectedArtifacts(MonitoringSamplingPointAutoClosable samplingPoint);
}
