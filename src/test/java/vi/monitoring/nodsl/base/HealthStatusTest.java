/*
 * Checks the mapping between sets of HealthStatus and a long bit field, and the severity rules.
 * Each status owns one bit. Encoding ORs the bits, and decoding ignores bits that no status owns,
 * the sign bit included. Each status has exactly one of warning, error or critical severity. Only
 * one status is transmitted to the client, both as a set and as a flag field.
 */
package vi.monitoring.nodsl.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class HealthStatusTest {

    @Test
    void flagFieldRoundTripIgnoresUndefinedBits() {
        final Set<HealthStatus> statuses = EnumSet.of(HealthStatus.WARN_LOW_MEMORY, HealthStatus.WARN_LOW_DISK_SPACE,
                HealthStatus.ERR_ONLINECHECKS_MEMORY, HealthStatus.CRITICAL_DB_INCOMPATIBLE);
        final long flagField = HealthStatus.toLongFlagField(statuses);
        // Only the low sixteen bits are compared, so bits of statuses above them do not matter
        // here.
        assertEquals(0xCL, flagField & 0xFFFFL);
        assertEquals(statuses, HealthStatus.fromLongFlagField(flagField));

        // bit 23, bit 62 and the sign bit have no status
        assertEquals(statuses, HealthStatus.fromLongFlagField(flagField | 0x800000L | (1L << 62) | Long.MIN_VALUE));
        // The empty set encodes to 0, and 0 decodes to an empty set.
        assertEquals(0L, HealthStatus.toLongFlagField(EnumSet.noneOf(HealthStatus.class)));
        assertTrue(HealthStatus.fromLongFlagField(0L).isEmpty());
    }

    @Test
    void severityFollowsTheBitRange() {
        assertTrue(HealthStatus.WARN_LOW_DISK_SPACE.isWarning());
        assertTrue(HealthStatus.ERR_CRITICAL_TOO_MANY_MESSAGES_IN_QUEUE.isError());
        assertFalse(HealthStatus.ERR_CRITICAL_TOO_MANY_MESSAGES_IN_QUEUE.isWarning());
        assertTrue(HealthStatus.ERR_ONLINECHECKS_MEMORY.isError());
        assertTrue(HealthStatus.CRITICAL_CONNECT_TO_DB.isCriticalError());
        assertFalse(HealthStatus.CRITICAL_CONNECT_TO_DB.isError());
        // For every status the name prefix decides the severity: WARN_ gives warning and CRITICAL_
        // gives critical. Any other prefix leaves error, since the sum must be exactly one.
        for (HealthStatus status : HealthStatus.values()) {
            final int severities = (status.isWarning() ? 1 : 0) + (status.isError() ? 1 : 0) + (status.isCriticalError() ? 1 : 0);
            assertEquals(1, severities, status.name());
            assertEquals(status.name().startsWith("WARN_"), status.isWarning(), status.name());
            assertEquals(status.name().startsWith("CRITICAL_"), status.isCriticalError(), status.name());
        }
    }

    @Test
    void onlyTheMonitoringServerStatusIsTransmittedToTheClient() {
        assertEquals(EnumSet.of(HealthStatus.ERR_MON_SERVER_NOT_AVAILABLE), HealthStatus.getStatusesTransmittedToClient());
        // The client flag field is that single status's bit value.
        assertEquals(HealthStatus.ERR_MON_SERVER_NOT_AVAILABLE.getValue(), HealthStatus.getFlagFieldsTransmittedToClient());
    }
}
