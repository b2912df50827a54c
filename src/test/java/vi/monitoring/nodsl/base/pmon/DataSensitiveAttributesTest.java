package vi.monitoring.nodsl.base.pmon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.dataretention.UserObfuscation;

class DataSensitiveAttributesTest {

    /** The SHA-256 of "alice", as lower-case hex. */
    private static final String ALICE_PSEUDONYM = "2bd806c97f0e00af1a1fc3328fa763a9269723c8db8fac4f93af71db186d6e90";

    @Test
    void pseudonymizesUserAndKeepsTheNetworkPartOfAnIpAddress() {
        // Lookup by attribute name is case-sensitive.
        assertEquals(DataSensitiveAttributes.USER, DataSensitiveAttributes.getForAttributeName("User"));
        assertNull(DataSensitiveAttributes.getForAttributeName("user"));

        // In the one-argument form, USER gives the full hash and CLIENT_IP gives the address with
        // its last octet set to 0.
        assertEquals(Optional.of(ALICE_PSEUDONYM), DataSensitiveAttributes.USER.applyPseudonymization("alice"));
        assertEquals(Optional.of("192.168.10.0"), DataSensitiveAttributes.CLIENT_IP.applyPseudonymization("192.168.10.77"));
    }

    @Test
    void pseudonymsAreStableAndHideTheValue() {
        final Optional<String> pseudonym = DataSensitiveAttributes.HOST_NAME.applyPseudonymization("host-1", UserObfuscation.PSEUDONYM);
        assertEquals(pseudonym, DataSensitiveAttributes.HOST_NAME.applyPseudonymization("host-1", UserObfuscation.PSEUDONYM));
        assertNotEquals(pseudonym, DataSensitiveAttributes.HOST_NAME.applyPseudonymization("host-2", UserObfuscation.PSEUDONYM));
        // The pseudonym does not contain the input text.
        assertFalse(pseudonym.get().contains("host"));
        assertEquals(Optional.empty(), DataSensitiveAttributes.USER.applyPseudonymization(null, UserObfuscation.PSEUDONYM));
        // WORKSPACE_ID passes through unchanged under PSEUDONYM.
        assertEquals(Optional.of("ws-1"), DataSensitiveAttributes.WORKSPACE_ID.applyPseudonymization("ws-1", UserObfuscation.PSEUDONYM));
    }

    @Test
    void ipAddressesThatAreNotDottedIpv4ArePseudonymizedWhole() {
        // IPv6, a host name and an address with an octet of 256 all fail the IPv4 pattern. IP
        // therefore hashes them whole, exactly as USER does.
        for (String address : new String[] { "fe80::1", "host.example", "192.168.10.256" }) {
            final String pseudonym = DataSensitiveAttributes.IP.applyPseudonymization(address, UserObfuscation.PSEUDONYM).get();
            assertEquals(DataSensitiveAttributes.USER.applyPseudonymization(address, UserObfuscation.PSEUDONYM).get(), pseudonym);
            // 64 lower-case hex digits, the length of a SHA-256 digest in hex.
            assertTrue(pseudonym.matches("[0-9a-f]{64}"), address);
        }
        assertEquals(Optional.empty(), DataSensitiveAttributes.IP.applyPseudonymization(null, UserObfuscation.PSEUDONYM));
    }

    @Test
    void fullDropsAndNoneKeepsEveryAttribute() {
        for (DataSensitiveAttributes attribute : DataSensitiveAttributes.values()) {
            // For every attribute, FULL gives empty and NONE gives the input unchanged.
            assertEquals(Optional.empty(), attribute.applyPseudonymization("10.0.0.1", UserObfuscation.FULL), attribute.name());
            assertEquals(Optional.of("10.0.0.1"), attribute.applyPseudonymization("10.0.0.1", UserObfuscation.NONE), attribute.name());
        }
        // NONE with null input gives empty, not an Optional holding null.
        assertEquals(Optional.empty(), DataSensitiveAttributes.USER.applyPseudonymization(null, UserObfuscation.NONE));
    }

    @Test
    void workspaceIdIsTheOnlyAttributeNotToPseudonymize() {
        // Every attribute except WORKSPACE_ID is pseudonymized, and all of them are dropped.
        assertEquals(EnumSet.complementOf(EnumSet.of(DataSensitiveAttributes.WORKSPACE_ID)), DataSensitiveAttributes.attributesToPseudonymize());
        assertEquals(EnumSet.allOf(DataSensitiveAttributes.class), DataSensitiveAttributes.attributesToDrop());
    }
}
