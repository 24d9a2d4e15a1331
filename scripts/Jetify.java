/*
 * Rewrites every .class file under the folder given as the first argument, in place, so that type
 * names starting with a prefix in NAMES point to their new package. Files.walk yields the paths,
 * and ASM carries each class through a ClassRemapper whose remapper applies the first matching
 * prefix pair.
 */
import java.nio.file.*;
import java.util.stream.Stream;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites the class files under a folder from android.support.* names to their androidx names. */
public class Jetify {
    /**
     * Order matters because the first match wins: ViewPager must come before
     * "android/support/v4/view/", or it would become androidx/core/view/ViewPager. Example:
     * "android/support/v4/view/ViewPager$OnPageChangeListener" maps to
     * "androidx/viewpager/widget/ViewPager$OnPageChangeListener".
     */
    static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] n : NAMES) {
                    if (name.startsWith(n[0])) return n[1] + name.substring(n[0].length());
                }
                return name;
            }
        };
        // The stream is closed after the loop, which releases the directory handles the walk holds
        // open.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            // A plain for loop over the iterator lets IOException from reading or writing leave
            // main, which a forEach lambda could not do.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // Flags 0 mean stack sizes and frames are copied through the remapper rather than
                // recomputed.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
