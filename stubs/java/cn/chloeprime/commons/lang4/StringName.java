// Stand-in for the maker's commons library.
package cn.chloeprime.commons.lang4;

public record StringName(String name) { }
