/*
 * Keys add their identifying bytes to a digest that the caller owns and finishes.
 */
package keys;

import java.security.MessageDigest;

/** A cache key; equal keys write the same bytes into the digest. */
public interface CacheKey {
    void updateDigest(MessageDigest messageDigest);
}
