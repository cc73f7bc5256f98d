// Stand-in for FML 1.7.10's ASMDataTable (host program, not rebuilt): the classes found at discovery and their
// class-level annotations.
package cpw.mods.fml.common.discovery;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ASMDataTable {

    public static class ASMData {

        private final String className;

        public ASMData(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }

    private final Map<String, Set<ASMData>> byAnnotation = new HashMap<>();
    private final Set<String> classNames = new LinkedHashSet<>();

    public void addASMData(String annotationName, String className) {
        byAnnotation.computeIfAbsent(annotationName, name -> new LinkedHashSet<>()).add(new ASMData(className));
    }

    public Set<ASMData> getAll(String annotationName) {
        return byAnnotation.getOrDefault(annotationName, Set.of());
    }

    public void addClassName(String className) {
        classNames.add(className);
    }

    /** Every class found, in discovery order. */
    public Set<String> getClassNames() {
        return classNames;
    }
}
