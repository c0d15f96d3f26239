/*
 * Holds one MessageDigest. MessageDigest keeps internal state, so one holder should serve one user
 * at a time.
 */
package diskcache;

import java.security.MessageDigest;

/** A reusable message digest. */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
