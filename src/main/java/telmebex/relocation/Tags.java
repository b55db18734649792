/*
 * Holds one version string as a constant in a class that cannot be instantiated from outside.
 */
package telmebex.relocation;

public class Tags {

    private Tags() {}

    public static final String VERSION = "0.2.1";
}
