package vi.tracing.nodsl.base.shared.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces data-sensitive values by stable one-way pseudonyms: the same value always gives the same
 * pseudonym, and the value cannot be read from it.
 */
public class Pseudonymizer {

    /**
     * One octet from 0 to 255 with no leading zero, so 256 or 01 does not match and that address
     * is hashed whole.
     */
    private static final String OCTET = "(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    /**
     * A dotted IPv4 address; the first group holds the network part, i.e. the first three octets
     * with their dots.
     */
    private static final Pattern IPV4_ADDRESS = Pattern.compile("((?:" + OCTET + "\\.){3})" + OCTET);

    /**
     * Example: "alice" gives the lower-case hex SHA-256 of its UTF-8 bytes. A null value gives
     * empty.
     */
    public Optional<String> pseudonymize(String value) {
        if (value == null) {
            return Optional.empty();
        }
        // A fresh MessageDigest per call, since an instance keeps state and must not be used by
        // two threads at once.
        return Optional.of(HexFormat.of().formatHex(sha256().digest(value.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Keeps the network part of a dotted IPv4 address, e.g. 192.168.10.77 gives 192.168.10.0. Any
     * other text, such as an IPv6 address or a host name, is pseudonymized as a whole.
     */
    public Optional<String> pseudonymizeIpAddress(String ipAddress) {
        if (ipAddress == null) {
            return Optional.empty();
        }
        final Matcher matcher = IPV4_ADDRESS.matcher(ipAddress);
        // matches() needs the whole text to be the address, so a longer text that contains one is
        // hashed instead.
        if (matcher.matches()) {
            // group(1) already ends with its dot, so appending "0" gives e.g. 192.168.10.0.
            return Optional.of(matcher.group(1) + "0");
        }
        return pseudonymize(ipAddress);
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
