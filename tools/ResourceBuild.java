/*
 * Compiles src/main/res and the resources of the unpacked AndroidX libraries with aapt into a
 * resource package and R sources. It then rewrites aapt's output so that its anim and attr type
 * ids match the ones the committed R.java uses. main runs the steps in a fixed order over files
 * under the target folder. The swapped copy of the resources must exist before aapt runs, both the
 * binary swap and the literal swap must finish before checkIds compares values, and the generated
 * app R is deleted only after the check passes. The binary rewriters walk Android's chunked
 * resource format in place through a little-endian ByteBuffer, where each chunk gives its own
 * header size and total size. swapId, the type-byte swap and swapLiterals all exchange the same
 * two type ids, so the table, the XML files and the Java literals end up in one numbering.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The project's resource build, run by Maven (exec) before compiling:
 * <ol>
 * <li>unpacks the AndroidX AARs copied to target/aars: their classes go into the main (or, for
 * test AARs, the test) output, their res/ folders to aapt;</li>
 * <li>compiles src/main/res with Debian's aapt v1 into target/resources.ap_, with the library
 * R classes in target/generated-sources/aapt;</li>
 * <li>keeps R.java's ids. aapt v1 refuses a table whose first type is not attr, while R.java has
 * anim = 0x01 and attr = 0x03, so aapt gets public.xml with those two type ids swapped and every
 * output has them swapped back here: resources.arsc, each compiled XML file and the R.java
 * literals;</li>
 * <li>checks that aapt's R for the app package holds every id of src/main/java's R.java, then
 * drops it (the hand-written R.java is the app's R);</li>
 * <li>writes com/android/tools/test_config.properties, where Robolectric finds the resources.</li>
 * </ol>
 * Usage: java tools/ResourceBuild.java BASEDIR TARGETDIR
 */
public class ResourceBuild {
    /**
     * The app's package; aapt's R for it is checked against, and then replaced by, the committed
     * R.java.
     */
    static final String APP_PACKAGE = "mimevo.yutaka.amortizeit";
    /**
     * Framework resources that aapt gets with -I, so android: references resolve.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Type ids as R.java numbers them; aapt is given them the other way round.
     */
    static final int ANIM = 0x01;
    static final int ATTR = 0x03;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = Path.of(args[1]).toAbsolutePath();
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/aapt");
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        // -m makes package folders under the -J output, and --auto-add-overlay lets later -S
        // folders add resources the first one lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", swappedResources(base, target).toString()));
        List<String> extraPackages = new ArrayList<>();
        // AARs come in sorted name order, so the -S order stays the same from run to run.
        for (Path aar : list(target.resolve("aars/main"), ".aar")) {
            Path dir = unpack(aar, target.resolve("aars/unpacked"));
            extractJar(dir.resolve("classes.jar"), classes);
            Path res = dir.resolve("res");
            // The suffix "" matches every entry, so this only asks whether res holds anything.
            if (Files.isDirectory(res) && !list(res, "").isEmpty()) {
                aapt.add("-S");
                aapt.add(res.toString());
                // Each library with resources has its package named, so aapt writes an R class for
                // it as well.
                extraPackages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (Path aar : list(target.resolve("aars/test"), ".aar")) {
            // Test AARs add only classes, never resources.
            extractJar(unpack(aar, target.resolve("aars/unpacked")).resolve("classes.jar"), testClasses);
        }
        // The folder is emptied first, so R files of libraries no longer present do not survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        aapt.addAll(List.of("-I", FRAMEWORK_RES, "-J", gen.toString(), "-F", apk.toString()));
        if (!extraPackages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", extraPackages));
        }
        run(aapt);

        // The package is swapped back before the R sources, and both happen before the check
        // below.
        swapTypesInApk(apk);
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path java : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                // Every generated R is rewritten, library ones included, since they carry the same
                // aapt ids.
                Files.writeString(java, swapLiterals(Files.readString(java)));
            }
        }
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // This runs after both swaps, so it compares in R.java's numbering; a mismatch throws and
        // leaves the app R in place.
        checkIds(base.resolve("src/main/java").resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"), appR);
        Files.delete(appR);

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Keys Robolectric reads to find the manifest, the resource package and the app package.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- inputs

    /** A copy of src/main/res whose public.xml gives anim the id of attr and attr that of anim. */
    static Path swappedResources(Path base, Path target) throws IOException {
        Path src = base.resolve("src/main/res");
        Path dst = target.resolve("res-swapped");
        deleteTree(dst);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : files.toList()) {
                Path out = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(out);
                } else if (p.endsWith(Path.of("values", "public.xml"))) {
                    Files.writeString(out, swapLiterals(Files.readString(p)));
                } else {
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dst;
    }

    static Path unpack(Path aar, Path into) throws IOException {
        String name = aar.getFileName().toString();
        // The folder is the file name minus .aar, so foo.aar unpacks to foo.
        Path dir = into.resolve(name.substring(0, name.length() - ".aar".length()));
        // Clearing the folder keeps files from an earlier unpack from mixing in.
        deleteTree(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // After normalize, an entry with .. that would land outside dir no longer starts
                // with it and is rejected.
                if (!out.startsWith(dir)) {
                    throw new IOException("Entry outside its folder: " + e.getName());
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dir;
    }

    static void extractJar(Path jar, Path into) throws IOException {
        // An AAR without classes.jar adds no classes.
        if (!Files.exists(jar)) {
            return;
        }
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // META-INF entries and entries outside the target are skipped; folders are made on
                // demand for the files.
                if (e.isDirectory() || !out.startsWith(into) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="…" attribute and throws when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IOException("No package in " + manifest);
        }
        return m.group(1);
    }

    // ---------------------------------------------------------------- type ids

    static int swapId(int id) {
        // Only ids of package 0x7f whose type byte is 1 or 3 change; 0x7f010005 becomes
        // 0x7f030005, and ids of other packages pass unchanged.
        if ((id >>> 24) == 0x7f) {
            int type = (id >>> 16) & 0xff;
            if (type == ANIM || type == ATTR) {
                // The mask clears the type byte and the other type is put in its place.
                return (id & 0xff00ffff) | ((type == ANIM ? ATTR : ANIM) << 16);
            }
        }
        return id;
    }

    static String swapLiterals(String text) {
        // Matches whole 0x7f01xxxx and 0x7f03xxxx literals; 0x7f03000a becomes 0x7f01000a, and a
        // second pass would restore the text.
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        }
        return m.appendTail(sb).toString();
    }

    static void swapTypesInApk(Path apk) throws IOException {
        // Entries go to a temp file that replaces the package only after every entry was copied.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : in.stream().toList()) {
                byte[] data;
                try (InputStream is = in.getInputStream(e)) {
                    data = is.readAllBytes();
                }
                // wrap shares the data array, so the in-place swaps change the very bytes written
                // below.
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    swapTable(buf);
                } else if (e.getName().endsWith(".xml") && data.length >= 8 && buf.getShort(0) == 0x0003) {
                    swapXml(buf);
                }
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                // ZipOutputStream needs size, compressed size and CRC before putNextEntry for a
                // STORED entry, while deflated entries get them computed.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /** A Res_value at off: swaps the id it holds when it is a reference or an attribute. */
    static void swapValue(ByteBuffer b, int off) {
        // In a Res_value the type byte is at offset 3 and the data at 4; other value types keep
        // their data as it is.
        int dataType = b.get(off + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            b.putInt(off + 4, swapId(b.getInt(off + 4)));
        }
    }

    static void swapTable(ByteBuffer b) {
        int end = b.getInt(4);
        // The first chunk starts after the table header, whose size is at offset 2; each step adds
        // the current chunk's size at offset 4, up to the total size at offset 4 of the table.
        for (int chunk = b.getShort(2) & 0xffff; chunk < end; chunk += b.getInt(chunk + 4)) {
            // Only package chunks with package id 0x7f are rewritten.
            if (b.getShort(chunk) == 0x0200 && b.getInt(chunk + 8) == 0x7f) {
                swapPackage(b, chunk);
            }
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int end = pkg + b.getInt(pkg + 4);
        // The type-strings offset follows the 8-byte chunk header, the 4-byte id and the 256-byte
        // name.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // aapt was given attr as type 1 and anim as type 3: names 0 and 2 of the type string pool.
        String first = poolString(b, typeStrings, 0);
        String third = poolString(b, typeStrings, 2);
        // An unexpected order throws instead of swapping names that public.xml did not exchange.
        if (!first.equals("attr") || !third.equals("anim")) {
            throw new IllegalStateException("Unexpected type order: " + first + ", " + third);
        }
        // Exchanging string offsets 0 and 2 names type 1 anim and type 3 attr without moving any
        // string bytes.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int attrName = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, attrName);

        for (int chunk = pkg + (b.getShort(pkg + 2) & 0xffff); chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            if (type != 0x0201 && type != 0x0202) {
                continue;
            }
            // The type id byte sits at offset 8 in both type-spec and type chunks.
            int id = b.get(chunk + 8) & 0xff;
            if (id == ANIM || id == ATTR) {
                b.put(chunk + 8, (byte) (id == ANIM ? ATTR : ANIM));
            }
            // Only type chunks hold entries; spec chunks need just their id byte changed.
            if (type == 0x0201) {
                swapEntries(b, chunk);
            }
        }
    }

    static void swapEntries(ByteBuffer b, int chunk) {
        int count = b.getInt(chunk + 12);
        // Entry count is at offset 12 and the entries start at the offset stored at 16; the offset
        // array follows the chunk header.
        int entries = chunk + b.getInt(chunk + 16);
        int offsets = chunk + (b.getShort(chunk + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(offsets + 4 * i);
            // -1 marks an index with no entry in this configuration.
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int size = b.getShort(entry) & 0xffff;
            // With flag bit 1 clear, the entry is simple: one Res_value right after the entry
            // header.
            if ((b.getShort(entry + 2) & 0x0001) == 0) {
                swapValue(b, entry + size);
                continue;
            }
            // A complex entry holds a parent id at 8 and a map count at 12, then 12-byte maps of a
            // name id and a Res_value; both may point into the swapped types.
            b.putInt(entry + 8, swapId(b.getInt(entry + 8)));
            int maps = b.getInt(entry + 12);
            for (int m = 0, map = entry + size; m < maps; m++, map += 12) {
                b.putInt(map, swapId(b.getInt(map)));
                swapValue(b, map + 4);
            }
        }
    }

    static String poolString(ByteBuffer b, int pool, int index) {
        // Flags at offset 16 give the encoding, stringsStart at 20 locates the data, and the
        // offset array follows the pool header.
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int at = pool + b.getInt(pool + 20) + b.getInt(pool + (b.getShort(pool + 2) & 0xffff) + 4 * index);
        if (utf8) {
            // UTF-8 strings store a UTF-16 length first, one byte or two when the high bit is set,
            // which is skipped; the byte length follows in the same form.
            at += (b.get(at) & 0x80) != 0 ? 2 : 1;
            int len = b.get(at) & 0xff;
            if ((len & 0x80) != 0) {
                // Length bytes 0x81 0x05 give (1 << 8) | 5 = 261.
                len = ((len & 0x7f) << 8) | (b.get(at + 1) & 0xff);
                at++;
            }
            byte[] s = new byte[len];
            b.get(at + 1, s);
            return new String(s, StandardCharsets.UTF_8);
        }
        // UTF-16 strings store a 16-bit character count, then 2 bytes per character.
        int len = b.getShort(at) & 0xffff;
        byte[] s = new byte[2 * len];
        b.get(at + 2, s);
        return new String(s, StandardCharsets.UTF_16LE);
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        // The same chunk walk as swapTable, over the chunks of a binary XML file.
        for (int chunk = b.getShort(2) & 0xffff; chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            int header = b.getShort(chunk + 2) & 0xffff;
            if (type == 0x0180) {
                // The resource map is one attribute id per 4 bytes after its header, and every one
                // is passed through swapId.
                for (int at = chunk + header; at < chunk + b.getInt(chunk + 4); at += 4) {
                    b.putInt(at, swapId(b.getInt(at)));
                }
            } else if (type == 0x0102) {
                int ext = chunk + header;
                // The start-element extension gives attributeStart, attributeSize and
                // attributeCount at 8, 10 and 12; each attribute keeps its typed value at offset
                // 12.
                int start = b.getShort(ext + 8) & 0xffff;
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, ext + start + i * size + 12);
                }
            } else if (type == 0x0104) {
                // The CDATA extension has its typed value after a 4-byte string index.
                swapValue(b, chunk + header + 4);
            }
        }
    }

    // ---------------------------------------------------------------- check

    /** Every id of the hand-written R.java must come out of aapt with the same value. */
    static void checkIds(Path committed, Path generated) throws IOException {
        Map<String, String> expected = ids(Files.readString(committed));
        Map<String, String> actual = ids(Files.readString(generated));
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, String> e : expected.entrySet()) {
            // Only R.java's ids are checked, so aapt may hold extra ones; a name aapt lacks gives
            // null and is reported.
            if (!e.getValue().equals(actual.get(e.getKey()))) {
                wrong.add(e.getKey() + " = " + e.getValue() + ", aapt gave " + actual.get(e.getKey()));
            }
        }
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("aapt's R differs from R.java:\n" + String.join("\n", wrong));
        }
    }

    static Map<String, String> ids(String java) {
        Map<String, String> ids = new LinkedHashMap<>();
        // Each piece after "static final class " is one inner class, and piece 0, the text before
        // the first, is skipped.
        String[] classes = java.split("static final class ");
        for (int i = 1; i < classes.length; i++) {
            String cls = classes[i].substring(0, classes[i].indexOf(' '));
            // Matches int fields and int[] fields with a braced list.
            Matcher m = Pattern.compile("int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*}|[^;]+);").matcher(classes[i]);
            while (m.find()) {
                StringBuilder value = new StringBuilder();
                // Integer.decode makes hex and decimal compare equal: 0x7f030001 and 2130903041
                // both become "2130903041,".
                for (String v : m.group(3).replaceAll("[{}\\s]", "").split(",")) {
                    if (!v.isEmpty()) {
                        value.append(Integer.decode(v)).append(',');
                    }
                }
                ids.put(cls + "." + m.group(2), value.toString());
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- helpers

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list instead of an error.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting fixes the order in which callers see the files.
            return files.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path p : files.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream is = p.getInputStream()) {
            is.transferTo(output);
        }
        // A nonzero exit throws with everything aapt printed.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed:\n" + output);
        }
    }
}
