/*
 * Builds one monitoring record by hand and prints it. A client timer on the global sampling point
 * brackets two samples. The write sample gets fixed start, stop, size and file count; the lock
 * sample is timed by a real sleep. Both are added to the same MonitoringData, which is formatted
 * as PMON lines with global output on. Two data-sensitive values are then pseudonymized for
 * display.
 */
import vi.monitoring.nodsl.base.GlobalMonitoringSamplingPoint;
import vi.monitoring.nodsl.base.MonitoringData;
import vi.monitoring.nodsl.base.MonitoringSamplingPointData;
import vi.monitoring.nodsl.base.format.PmonMonitoringFormatter;
import vi.monitoring.nodsl.base.pmon.DataSensitiveAttributes;
import vi.monitoring.nodsl.base.pmon.PmonConstants;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

/**
 * Collects two samples and a client timer, prints them as PMON lines and then pseudonymizes a user
 * name and a client address.
 * <p/>
 * Run after the build: java -cp target/classes example/PmonExample.java
 */
public class PmonExample {

    public static void main(String[] args) throws InterruptedException {
        final MonitoringData data = new MonitoringData();
        final GlobalMonitoringSamplingPoint global = data.getGlobalSamplingPoint();
        global.startTimer("clientDuration");

        final MonitoringSamplingPointData write = new MonitoringSamplingPointData(SamplingPoint.IO_CLIENT_WRITE);
        final long start = System.currentTimeMillis();
        write.setStartTime(start);
        write.setStopTime(start + 1500L);
        // 3 MiB over the 1500 ms span; the formatter test turns the same figures into a 2.00 MB/s
        // bandwidth block.
        write.setSize(3L * 1024L * 1024L);
        write.setOperationSuffix("example");
        write.setValue(PmonConstants.NUMBER_OF_FILES, Long.valueOf(12L));
        data.addSamplingPointData(write);

        final MonitoringSamplingPointData lock = new MonitoringSamplingPointData(SamplingPoint.LOCK);
        lock.setWorkspaceId("workspace-1");
        // start and stop take the clock, so the lock duration is at least the 20 ms slept.
        lock.start();
        Thread.sleep(20L);
        lock.stop();
        data.addSamplingPointData(lock);

        // Stopped only after both samples, so the client times cover them.
        global.stopTimer("clientDuration");

        System.out.println(new PmonMonitoringFormatter(true).format(data));

        System.out.println(DataSensitiveAttributes.USER.getAttributeName() + ": "
                + DataSensitiveAttributes.USER.applyPseudonymization("alice").orElse("--"));
        System.out.println(DataSensitiveAttributes.CLIENT_IP.getAttributeName() + ": "
                + DataSensitiveAttributes.CLIENT_IP.applyPseudonymization("192.168.10.77").orElse("--"));
    }
}
