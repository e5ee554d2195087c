// Stand-in for DataFixerUpper's DynamicOps: a serialization format.
package com.mojang.serialization;

public interface DynamicOps<T> { }
