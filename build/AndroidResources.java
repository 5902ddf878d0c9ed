/*
 * Unpacks every AAR named in the main and test list files, copying their classes into the class
 * folders and, for main AARs only, their res folders, R.txt and manifest into numbered folders
 * under target/aar. Short id tags in each unpacked res folder are rewritten, then one aapt run
 * links the app's resources with all of them and writes R sources for the app and each collected
 * library package. The list files must exist before this runs, and unpacking must come before
 * aapt, because the res folders and package names passed to it come from the unpacked AARs.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: puts the classes of the AndroidX and other AAR
 * libraries on the class paths, links the app's and the libraries' resources with aapt into
 * target/resources.ap_ with the R classes, and tells Robolectric where they are.
 *
 * Arguments: project directory, target directory, framework-res.apk.
 */
public class AndroidResources {

    /**
     * find() takes the first package attribute anywhere in the manifest text; group 1 is its
     * value.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches only an id tag whose sole attribute is the name, with optional whitespace before the
     * slash; group 1 is the name.
     */
    private static final Pattern SHORT_ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");

    /**
     * Fewer than three arguments end in an ArrayIndexOutOfBoundsException before anything is
     * written.
     */
    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String frameworkRes = args[2];
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path aarDir = target.resolve("aar");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int index = 0;
        for (String aar : readList(target.resolve("aars-main.txt"))) {
            // The two-digit index keeps AARs with the same file name apart, e.g. the third listed
            // foo.aar unpacks into 02-foo.aar.
            Path out = aarDir.resolve(String.format("%02d-%s", index++, Path.of(aar).getFileName()));
            unpackAar(Path.of(aar), classes, out);
            Path res = out.resolve("res");
            // An AAR without a res folder adds no -S option.
            if (Files.isDirectory(res)) {
                rewriteShortIds(res);
                resDirs.add(res.toString());
            }
            Path rTxt = out.resolve("R.txt");
            Path manifest = out.resolve("AndroidManifest.xml");
            // Only libraries with a non-empty R.txt and a manifest get R classes; the ordered set
            // drops a package named twice.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // A null out folder copies only the classes of test AARs, so their resources are never
        // linked.
        for (String aar : readList(target.resolve("aars-test.txt"))) {
            unpackAar(Path.of(aar), testClasses, null);
        }
        // These two packages are added whatever the AARs hold.
        packages.add("com.umeng.umzid");
        packages.add("com.bytedance.sdk.openadsdk");

        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path generated = target.resolve("generated-sources/aapt");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(generated);
        // aapt lets the first -S folder win a clash, so the app's own res comes first and
        // overrides the libraries; auto-add-overlay lets the later folders add resources the app
        // lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            command.add("-S");
            command.add(res);
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        // The packages are joined with colons, e.g. a.b and c.d give a.b:c.d, and aapt writes an R
        // class for each into the generated folder.
        command.addAll(List.of("-I", frameworkRes, "-J", generated.toString(),
                "--extra-packages", String.join(":", packages), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit stops the build here, before the test config is written.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths keep the config usable whatever the tests' working directory.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=com.zalnotor.sudoku.huawei\n");
    }

    private static List<String> readList(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        if (Files.exists(file)) {
            // The text is split on the platform path separator and blanks are dropped, e.g.
            // "a.aar::b.aar" on Unix gives two entries; a missing file gives an empty list.
            for (String path : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!path.isBlank()) list.add(path);
            }
        }
        return list;
    }

    /** Copies the AAR's classes into classesDir and, when out is given, its resources there. */
    private static void unpackAar(Path aar, Path classesDir, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) continue;
                // Nested jars are read straight from the AAR stream without being extracted to
                // disk.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip, classesDir);
                } else if (out != null && (name.startsWith("res/") || name.equals("R.txt")
                        || name.equals("AndroidManifest.xml"))) {
                    Path file = out.resolve(name);
                    Files.createDirectories(file.getParent());
                    // Files.copy reads only to the end of the current entry, so the loop can go on
                    // to the next one.
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void unpackJar(InputStream jar, Path classesDir) throws IOException {
        // This stream is not closed, since closing it would close the enclosing AAR stream that
        // unpackAar is still reading.
        ZipInputStream zip = new ZipInputStream(jar);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            String name = entry.getName();
            // Jar metadata is skipped; a class found in two jars is overwritten, so the later
            // jar's copy wins.
            if (entry.isDirectory() || name.startsWith("META-INF/")) continue;
            Path file = classesDir.resolve(name);
            Files.createDirectories(file.getParent());
            Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt 1 reads no {@code <id name="x"/>}: it wants {@code <item type="id" name="x"/>}. */
    private static void rewriteShortIds(Path res) throws IOException {
        try (var dirs = Files.list(res)) {
            // Only values folders, including qualified ones such as values-v21, are searched.
            for (Path dir : dirs.filter(d -> d.getFileName().toString().startsWith("values")).toList()) {
                try (var files = Files.list(dir)) {
                    for (Path xml : files.filter(f -> f.toString().endsWith(".xml")).toList()) {
                        String text = Files.readString(xml, StandardCharsets.UTF_8);
                        // For example <id name="foo" /> becomes <item type="id" name="foo"/>.
                        String fixed = SHORT_ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        // Files with no match are left untouched.
                        if (!fixed.equals(text)) Files.writeString(xml, fixed, StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }
}
