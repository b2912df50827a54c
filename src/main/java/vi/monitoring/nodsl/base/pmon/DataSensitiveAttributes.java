package vi.monitoring.nodsl.base.pmon;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import vi.monitoring.nodsl.base.dataretention.UserObfuscation;
import vi.tracing.nodsl.base.shared.util.Pseudonymizer;

/**
 * This enum lists all known data sensitve attributes and defines strategies to
 * drop or pseudonymize them.
 */
public enum DataSensitiveAttributes {

    /** Attribute holding the username. */
    USER("User", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding the account name. */
    ACCOUNT_NAME("accountName", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding the workspace id. */
    WORKSPACE_ID("WorkspaceID", IPseudoStrategy::noOp, IPseudoStrategy::drop),
    
    /** Attribute holding the client id. */
    CLIENT_ID("Client ID", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding the client’s IP address. */
    CLIENT_IP("Client IP", IPseudoStrategy::pseudonymizeIpAddress, IPseudoStrategy::drop),
    
    /** Attribute holding the role name. */
    ROLE_NAME("role", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding an IP address. */
    IP("ip", IPseudoStrategy::pseudonymizeIpAddress, IPseudoStrategy::drop),
    
    /** Attribute holding the host name. */
    HOST_NAME("hostname", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding the request id. */
    REQUEST_ID("Request ID", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop),
    
    /** Attribute holding the response id. */
    RESPONSE_ID("Response ID", IPseudoStrategy::pseudonymize, IPseudoStrategy::drop);

    private final String _attributeName;
    private final Function<String, Optional<String>> _pseudonymizeStrategy;
    private Function<String, Optional<String>> _dropStrategy;

    private DataSensitiveAttributes(String attributeName, Function<String, Optional<String>> pseudonymizeStrategy,
            Function<String, Optional<String>> dropStrategy) {
        _attributeName = attributeName;
        _pseudonymizeStrategy = pseudonymizeStrategy;
        _dropStrategy = dropStrategy;
    }

    /**
     * Matches the attribute name exactly and case-sensitively; returns null, not an exception,
     * when no constant matches, including for a null argument.
     */
    public static DataSensitiveAttributes getForAttributeName(String attributeName) {
        return Arrays.stream(DataSensitiveAttributes.values())
                .filter(dsa -> dsa.getAttributeName().equals(attributeName)).findFirst().orElse(null);
    }

    public String getAttributeName() {
        return _attributeName;
    }

    /**
     * Applies pseudonymization with the currently configured strategy.
     * 
     * @param value the attributes value.
     * @return the pseudonymized value.
     */
    public Optional<String> applyPseudonymization(String value) {
        // Reads the configuration on every call, so a change to it takes effect on the next value
        // without recreating anything.
        return applyPseudonymization(value, UserObfuscation.getConfiguration());
    }

    /**
     * Applies the given obfuscation strategy.
     * 
     * @param value the attributes value.
     * @param obfuscation the obfuscation strategy to apply.
     * @return the pseudonymized value.
     */
    public Optional<String> applyPseudonymization(String value, UserObfuscation obfuscation) {
        switch (obfuscation) {
        case FULL:
            return _dropStrategy.apply(value);
        case NONE:
            // NONE bypasses both strategies, so a null value yields an empty Optional rather than
            // an exception.
            return Optional.ofNullable(value);
        // Any mode other than FULL or NONE falls through to the pseudonymize strategy, so a newly
        // added mode pseudonymizes until it gets its own case.
        case PSEUDONYM:
        default:
            return _pseudonymizeStrategy.apply(value);
        }
    }

    /**
     * Returns the attributes that need to be pseudonymized.
     * 
     * @return the attributes.
     */
    public static Set<DataSensitiveAttributes> attributesToPseudonymize() {
        // WORKSPACE_ID is left out because its pseudonymize strategy is noOp; keep this set in
        // line with the constants' strategies.
        return EnumSet.complementOf(EnumSet.of(DataSensitiveAttributes.WORKSPACE_ID));
    }

    /**
     * Returns the attributes that need to be dropped.
     * 
     * @return the attributes.
     */
    public static Set<DataSensitiveAttributes> attributesToDrop() {
        // Every constant's drop strategy returns empty, so all of them are listed.
        return EnumSet.allOf(DataSensitiveAttributes.class);
    }

    /**
     * Adapts Pseudonymizer variants to the Function shape the constants need; the method
     * references are resolved per constant at class initialisation.
     */
    private interface IPseudoStrategy {
        
        public static Pseudonymizer PSEUDONYMIZE = new Pseudonymizer();
        /**
         * Overrides both methods so that dropping an IP address also yields empty.
         */
        public static Pseudonymizer DROP = new Pseudonymizer() {
            @Override
            public Optional<String> pseudonymize(String value) {
                return Optional.empty();
            }

            @Override
            public Optional<String> pseudonymizeIpAddress(String ipAddress) {
                return Optional.empty();
            }
        };
        /**
         * Passes values through unchanged, wrapping null as empty.
         */
        public static Pseudonymizer NO_OP = new Pseudonymizer() {
            @Override
            public Optional<String> pseudonymize(String value) {
                return Optional.ofNullable(value);
            }

            @Override
            public Optional<String> pseudonymizeIpAddress(String ipAddress) {
                return Optional.ofNullable(ipAddress);
            }
        };

        public static Optional<String> pseudonymize(String value) {
            return PSEUDONYMIZE.pseudonymize(value);
        }

        public static Optional<String> pseudonymizeIpAddress(String value) {
            return PSEUDONYMIZE.pseudonymizeIpAddress(value);
        }

        public static Optional<String> drop(String value) {
            return DROP.pseudonymize(value);
        }

        public static Optional<String> noOp(String value) {
            return NO_OP.pseudonymize(value);
        }

    }

}
