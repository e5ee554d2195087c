// Stand-in for TaCZ's PackConversionPlan.
package com.tacz.guns.resource.convert;

import java.util.*;

public class PackConversionPlan {
    public record Diagnostic(String severity, String message) { }
    public final List<Diagnostic> diagnostics = new ArrayList<>();
    /**
     * The name is ignored.
     */
    public PackConversionPlan(String name) { }
}
