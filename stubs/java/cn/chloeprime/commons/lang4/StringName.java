// Stand-in for the maker's commons library: a name compared by its text.
package cn.chloeprime.commons.lang4;

public record StringName(String name) { }
