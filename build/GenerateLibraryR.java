import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes each library's R class from its AAR's R.txt, with the values of the app's R.txt from the same
 * aapt run. Fields are non-final, as the library bytecode was compiled against. A library without an
 * R.txt gets every symbol of the app.
 * Usage: java GenerateLibraryR.java APP_R.txt OUT_DIR pkg=path/to/R.txt ...
 */
public class GenerateLibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> app = read(Path.of(args[0]));
        Path out = Path.of(args[1]);
        for (int i = 2; i < args.length; i++) {
            String pkg = args[i].substring(0, args[i].indexOf('='));
            Path rtxt = Path.of(args[i].substring(args[i].indexOf('=') + 1));
            Map<String, String> wanted = Files.exists(rtxt) && Files.size(rtxt) > 0 ? read(rtxt) : app;
            Map<String, List<String>> byType = new TreeMap<>();
            int skipped = 0;
            for (String key : wanted.keySet()) {
                String value = app.get(key);
                if (value == null) {
                    skipped++;
                    System.out.println(pkg + ": skipped " + key);
                    continue;
                }
                String[] k = key.split(" ");
                byType.computeIfAbsent(k[1], t -> new ArrayList<>())
                        .add("        public static " + k[0] + " " + k[2] + " = " + value + ";\n");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                sb.append("    public static final class ").append(e.getKey()).append(" {\n");
                e.getValue().forEach(sb::append);
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path dir = out.resolve(pkg.replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("R.java"), sb);
            System.out.println(pkg + ": " + (wanted.size() - skipped) + " symbols, " + skipped + " skipped");
        }
    }

    /** "int id foo 0x7f..." / "int[] styleable Bar { ... }" keyed by "type class name". */
    static Map<String, String> read(Path file) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return map;
    }
}
