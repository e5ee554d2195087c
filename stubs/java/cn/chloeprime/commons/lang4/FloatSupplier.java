// Stand-in for the maker's commons library: a supplier of floats.
package cn.chloeprime.commons.lang4;

@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
