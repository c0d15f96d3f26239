// Stand-in for Retrofit's Converter: turns a response body into the body object.
package retrofit2;

public interface Converter {
    /**
     * Retrofit's convert may throw IOException; this one declares none.
     */
    Object convert(Object value);
}
