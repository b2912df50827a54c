/*
 * Health conditions as single-bit long flags grouped by severity: warnings below bit 16, errors
 * from bit 16 up to bit 31, and critical errors from bit 32 up. Each constant also carries a
 * display text with {0}-style placeholders, an additional-info flag and a multi-status flag.
 * toLongFlagField ORs a set into one long. fromLongFlagField maps set bits back through a static
 * value-to-status map built once from all constants.
 */
package vi.monitoring.nodsl.base;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum HealthStatus {

    /**
     * Warnings use bits 0 to 3, all below 0x10000, so isWarning is true for them.
     */
    WARN_TOO_MANY_MESSAGES_IN_QUEUE(0x0000000000000001L, true,  "Many messages in {0}"),
    WARN_CALCULATE_STATISTICS_RECOMMENDED(0x0000000000000002L,  false, "Calculate statistics recommended"),
    WARN_LOW_MEMORY(0x0000000000000004L, false, "Low memory"),
    WARN_LOW_DISK_SPACE(0x0000000000000008L, true, "Hard disk space is small: {0} (< {1})"),

    /**
     * Errors use bits 16 to 24. Bit 23 (0x800000) has no constant, so fromLongFlagField ignores
     * it.
     */
    ERR_CRITICAL_TOO_MANY_MESSAGES_IN_QUEUE  (0x0000000000010000L, true,  "Too many messages in {0}"),
    ERR_UNEXPECTED_EXCEPTION(0x0000000000020000L, true, "Unexpected Error on {0}"),
    ERR_ERROR_IN_RULEMODEL_NON_PROHIBITIVE(0x0000000000040000L, false,  "Problems with Uniqueness Cache"),
    ERR_PROBLEMS_WITH_ONLINE_CHECKS(0x0000000000080000L,false, "Problems with Online Checks"),
    ERR_MON_SERVER_NOT_AVAILABLE(0x0000000000100000L, false, "MonServer not available"),
    ERR_LOW_MEMORY(0x0000000000200000L, false, "Low memory"),
    /**
     * The four-argument constructor sets the multi-status flag; the three-argument one leaves it
     * false.
     */
    ERR_RAMC_CHECK_FAILED(0x0000000000400000L, true, true, "Model Cache sanity check failed for model(s): {0}"),

    ERR_ONLINECHECKS_MEMORY(0x0000000001000000L, false, "Onlinecheck Memory Guard detected Error size"),


    /**
     * Critical errors use bits 32 to 43, all at or above 0x100000000, so isCriticalError is true
     * for them.
     */
    CRITICAL_CONNECT_TO_DB(0x0000000100000000L, false, "Failed to connect to database"),
    CRITICAL_CONNECT_TO_SVN(0x0000000200000000L, false, "Failed to connect to SVN server"),
    CRITICAL_UNEXPECTED_CRITICAL_EXCEPTION(0x0000000400000000L, true, "Unexpected Critical Error on {0}"),
    CRITICAL_ERROR_IN_RULEMODEL_PROHIBITIVE(0x0000000800000000L, false, "Errors in the Rule Model (prohibitive commit or Uniqueness Cache)"),
    CRITICAL_DATABASE_STORAGE_OVERFLOW(0x0000001000000000L, false, "Database Storage Overflow"),
    CRITICAL_OUT_OF_MEMORY(0x0000002000000000L, true, "Out of memory: {0}"),
    CRITICAL_DB_INDEX_MISSING(0x0000004000000000L, true, "DB index {0} is missing"),
    CRITICAL_ONLINECHECKS_MEMORY(0x0000008000000000L, true, "Onlinecheck Memory Guard detected Critical Error size"),
    CRITICAL_RAMC_NOT_WORKING(0x0000010000000000L, true, true, "Server Model Cache not working for model(s): {0}"),
    CRITICAL_LOW_DISK_SPACE(0x0000020000000000L, true, "Hard disk space is too small: {0} (< {1})"),
    CRITICAL_MODEL_CACHES_INVALID(0x0000040000000000L, true, "Model Caches no longer valid for model(s): {0}"),
    CRITICAL_DB_INCOMPATIBLE(0x0000080000000000L, false, "Database and ApplicationServer incompatible");
    
    private long _value;
    private boolean _additionalInfo;
    private boolean _multiStatus;
    private String _formatText;
    /** flags transmitted to the client */
    private final static long TRANSMITTED_TO_CLIENT  = ERR_MON_SERVER_NOT_AVAILABLE.getValue();
    /**
     * Filled by the static block below. Every constant has a distinct single-bit value, so each
     * key maps to exactly one status.
     */
    private static Map<Long, HealthStatus> _valueToHealthStatus = new HashMap<Long, HealthStatus>();
    static {
        for (HealthStatus status: HealthStatus.values()) {
            _valueToHealthStatus.put(status.getValue(), status);
        }
    }

    HealthStatus(long value, boolean additionalInfo,  String formatText) {
        this(value,  additionalInfo, false, formatText);
    }

    HealthStatus(long value, boolean additionalInfo, boolean multiStatus, String formatText) {
        _value = value;   
        _additionalInfo = additionalInfo;
        _formatText = formatText;
        _multiStatus = multiStatus;
    }

    public long getValue() {
        return _value;
    }

    public boolean hasAdditionalInfo() {
        return _additionalInfo;
    }

    public String getFormatText() {
        return _formatText;
    }

    public boolean isWarning() {
        // The ranges are half-open on the raw value: 0x8 is a warning, 0x10000 is an error and
        // 0x100000000 is critical. A value of 0 would match none of them.
        if (_value>0 && _value < 0x10000L) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isError() {
        if (_value >=0x10000L && _value < 0x100000000L) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCriticalError() {
        if (_value >= 0x100000000L) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMultiStatus() {
        return _multiStatus;
    }


    /**
     * ORs each status's bit. For example, {WARN_LOW_MEMORY, ERR_LOW_MEMORY} gives 0x4 | 0x200000 =
     * 0x200004, and an empty set gives 0.
     */
    public static long toLongFlagField(Set<HealthStatus> statuses) {
        long result = 0;
        for(HealthStatus status: statuses) {
            result |= status.getValue();
        }

        return result;
    }

    /**
     * Tests all 64 bit positions. For example, 0x200004 yields WARN_LOW_MEMORY and ERR_LOW_MEMORY.
     * The result is a new mutable EnumSet that iterates in declaration order.
     */
    public static Set<HealthStatus> fromLongFlagField(long statusFlagField) {
        Set<HealthStatus> result = EnumSet.noneOf(HealthStatus.class);

        for (int idx=0; idx< Long.SIZE; ++idx) {
            // The shift is done on 1L so that bits 32 to 63 are reachable. An int shift would wrap
            // at 32 and never match a critical flag.
            long currentFlag = 1L << idx;

            if ((statusFlagField & currentFlag) != 0) {
                HealthStatus status = _valueToHealthStatus.get(currentFlag);
                // bits without a defined status are ignored
                if (status != null) {
                    result.add(status);
                }
            }
        }

        return result;
    }

    /**
     * Get long field flags, already filtered for those statuses transmitted to client side.
     * @return flag field of the statuses transmitted to client side.
     */
    public static long getFlagFieldsTransmittedToClient() {
        return TRANSMITTED_TO_CLIENT;
    }

    /**
     * Get statuses transmitted to client side. Equivalent to <code>HealthStatus.fromLongFlagField(HealthStatus.getFlagFieldsTransmittedToClient())</code>
     * @return set of statuses.
     */
    public static Set<HealthStatus> getStatusesTransmittedToClient() {
        return HealthStatus.fromLongFlagField(TRANSMITTED_TO_CLIENT);
    }
    
}
