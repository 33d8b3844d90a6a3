/*
 * Holds a target class together with optional arrays of names to include and to exclude.
 */
package unnamed;

public class ClassSpec {
    public Class<?> type;
    public String[] includedNames;
    public String[] excludedNames;

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public String[] getExcludedNames() {
        return excludedNames;
    }

    public String[] getIncludedNames() {
        return includedNames;
    }

    /**
     * Returns false for both a null and an empty array.
     */
    public boolean hasIncludedNames() {
        return includedNames != null && includedNames.length > 0;
    }
}
