// Stand-in for the maker's commons library.
package cn.chloeprime.commons.lang4;

@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
