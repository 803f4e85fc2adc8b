// Build helper, run by exec-maven-plugin as a single-file Java program (java build-tools/AarResources.java ...).
// 0. extracts the classes of every AAR (classes.jar, libs/*.jar) into --classes (main AARs) or --test-classes
//    (test-only AARs), i.e. target/classes and target/test-classes, which kotlinc, javac and surefire all read
// 1. extracts res/, assets/ and AndroidManifest.xml of every AAR listed (in priority order) in --aar-list
// 2. merges the libraries' manifests into the app manifest (application components, permissions, ${applicationId})
// 3. runs Debian's aapt (v1) once: app res + library res as overlays -> R.java for the app and every library package
//    (final ids, so annotations can name them) and a binary resource package (.ap_)
// 4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Keeps every step in static methods that main calls in order; the only static state is the
 * namespace URIs, the regex patterns and the lStar switch below.
 */
public class AarResources {
  /**
   * Namespace of android: attributes; parse() makes the parser namespace-aware, so
   * getAttributeNS(A, "name") reads android:name whatever prefix a manifest binds to this URI.
   */
  static final String A = "http://schemas.android.com/apk/res/android";
  /**
   * Namespace of tools: attributes; an element whose tools:node is "remove" is left out of the
   * merge, and stripTools deletes every attribute in this namespace before aapt reads the
   * manifest.
   */
  static final String T = "http://schemas.android.com/tools";

  public static void main(String[] argv) throws Exception {
    Map<String, List<String>> o = new HashMap<>();
    // Arguments come as flag/value pairs, and a flag may repeat (several --placeholder or
    // --app-res), so each flag maps to its values in the order given; one() takes the first.
    for (int i = 0; i < argv.length; i += 2) o.computeIfAbsent(argv[i], k -> new ArrayList<>()).add(argv[i + 1]);
    String pkg = one(o, "--package");
    Path work = Paths.get(one(o, "--work")).toAbsolutePath();
    Path gen = Paths.get(one(o, "--gen")).toAbsolutePath();
    Path apk = Paths.get(one(o, "--out-apk")).toAbsolutePath();
    Path outManifest = Paths.get(one(o, "--out-manifest")).toAbsolutePath();
    Path testConfig = Paths.get(one(o, "--test-config")).toAbsolutePath();
    Path appManifest = Paths.get(one(o, "--app-manifest")).toAbsolutePath();
    Map<String, String> placeholders = new LinkedHashMap<>();
    // applicationId is put first and defaults to the package, but a later --placeholder
    // applicationId=x replaces its value while keeping its place in the map.
    placeholders.put("applicationId", pkg);
    for (String p : o.getOrDefault("--placeholder", List.of())) {
      // The name is what precedes the first '=' and the value is all that follows, so a value may
      // itself hold '=': "k=a=b" gives k -> "a=b".
      int eq = p.indexOf('=');
      placeholders.put(p.substring(0, eq), p.substring(eq + 1));
    }
    List<Path> aars = readList(o, "--aar-list");
    // The state dir sits beside work rather than inside it, so deleteTree(work) below does not
    // wipe the stamps extractClasses keeps between runs; e.g. work target/aar-res gives
    // target/aar-res-state.
    Path state = work.resolveSibling(work.getFileName() + "-state");
    // Main and test AARs get separate stamps because extractClasses keys its state files by
    // destination; the returned counts only feed the summary line, and are 0 for a set skipped as
    // unchanged.
    int nClasses = extractClasses(aars, Paths.get(one(o, "--classes")).toAbsolutePath(), state);
    nClasses += extractClasses(readList(o, "--test-aar-list"), Paths.get(one(o, "--test-classes")).toAbsolutePath(), state);
    // work is rebuilt each run, so the res of an AAR dropped from the list cannot linger as an
    // overlay.
    deleteTree(work);
    Files.createDirectories(work);
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    // App res dirs are added before any library dir, so they come first in the -S list; a path
    // that is not a directory is skipped.
    for (String r : o.getOrDefault("--app-res", List.of())) if (Files.isDirectory(Paths.get(r))) resDirs.add(Paths.get(r).toAbsolutePath());
    for (String r : o.getOrDefault("--app-assets", List.of())) if (Files.isDirectory(Paths.get(r))) assetDirs.add(Paths.get(r).toAbsolutePath());
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    List<Document> libManifests = new ArrayList<>();
    int idx = 0;
    for (Path aar : aars) {
      // The three-digit index keeps AARs with the same file name apart and sorts the dirs in list
      // order; e.g. the fourth AAR, core-1.9.0.aar, unpacks to 003-core-1.9.0.
      String name = String.format("%03d-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
      Path dir = work.resolve(name);
      // Only what aapt and the manifest merge need is unpacked; R.txt is taken only so a library
      // that declares symbols without res files still gets an R package.
      unzip(aar, dir, n -> n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"));
      Path mf = dir.resolve("AndroidManifest.xml");
      // An AAR without a manifest contributes no res, assets or R package.
      if (!Files.exists(mf)) continue;
      Document d = parse(mf);
      libManifests.add(d);
      String libPkg = d.getDocumentElement().getAttribute("package");
      Path res = dir.resolve("res");
      boolean hasRes = Files.isDirectory(res) && hasFiles(res);
      boolean hasSymbols = Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0;
      if (hasRes) { normalizeForAapt1(res); resDirs.add(res); }
      if (Files.isDirectory(dir.resolve("assets")) && hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
      // A library gets an R class only if it has res or a non-empty R.txt, declares a package, and
      // that package differs from the app's, which --custom-package already covers; the
      // LinkedHashSet drops repeats and keeps first-seen order.
      if ((hasRes || hasSymbols) && !libPkg.isEmpty() && !libPkg.equals(pkg)) extraPackages.add(libPkg);
    }
    // aapt v1 resolves @id/x only if x was already created (by @+id/x earlier, or in values); aapt2 does not care about
    // order. Declare every @+id of each res dir in values so forward references (ConstraintLayout, material) compile.
    Path appIds = work.resolve("app-ids/res");
    // The app id file is made only when the first res dir really is the first --app-res, i.e. the
    // app has resources; it goes in at index 1, after the app res and before every library dir.
    if (!resDirs.isEmpty() && o.containsKey("--app-res") && resDirs.get(0).equals(Paths.get(o.get("--app-res").get(0)).toAbsolutePath())) {
      declareIds(resDirs.get(0), appIds.resolve("values/aapt1_app_ids.xml"));
      // declareIds writes nothing when no @+id is found, so the dir is added only if the file
      // exists.
      if (Files.exists(appIds)) resDirs.add(1, appIds);
    }
    // Each extracted library res dir gets its own id file inside it; dirs outside work, the app's
    // sources, are never written to, and appIds is skipped since it already holds the app's ids.
    for (Path r : resDirs) if (r.startsWith(work) && !r.equals(appIds)) declareIds(r, r.resolve("values/aapt1_ids.xml"));
    // merged manifest
    Document app = parse(appManifest);
    mergeManifests(app, libManifests, pkg);
    Files.createDirectories(outManifest.getParent());
    String xml = serialize(app);
    // Placeholders are replaced in the serialized text, so ${name} in any attribute of app or
    // library elements is filled; one with no value given stays as written.
    for (Map.Entry<String, String> e : placeholders.entrySet()) xml = xml.replace("${" + e.getKey() + "}", e.getValue());
    Files.writeString(outManifest, xml);
    // aapt
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    // -m makes aapt write R.java under package dirs in gen, -f overwrites existing output, and
    // --auto-add-overlay lets an overlay add resources the base dirs lack instead of failing.
    List<String> cmd = new ArrayList<>(List.of(one(o, "--aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", outManifest.toString(), "-I", one(o, "--framework"), "-J", gen.toString(), "-F", apk.toString(),
        "--custom-package", pkg, "--min-sdk-version", one(o, "--min-sdk"), "--target-sdk-version", one(o, "--target-sdk")));
    // aapt takes one colon-joined list and writes an R class with the same ids into each named
    // package.
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    // Order matters: aapt takes the first match from left to right, so app res wins over library
    // res, and earlier AARs in --aar-list win over later ones.
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
    // The full command is written before aapt runs, so a failing run can be repeated by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // The exit code is passed on so the Maven build fails; inheritIO has already sent aapt's
    // messages to the build log.
    if (rc != 0) { System.err.println("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt")); System.exit(rc); }
    // Robolectric build-system API properties
    Properties props = new Properties();
    // These keys tell Robolectric, in its binary resource mode, where the merged manifest and the
    // resource package are and which package holds R.
    props.setProperty("android_merged_manifest", outManifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", pkg);
    Files.createDirectories(testConfig.getParent());
    // Properties.store also writes a timestamp comment, so the file's content changes on every
    // run.
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "generated by build-tools/AarResources.java"); }
    System.out.println("AarResources: " + nClasses + " class files written, " + aars.size() + " AARs, " + (resDirs.size()) + " res dirs, R for " + pkg + " + " + extraPackages.size() + " library packages");
  }

  /**
   * Edits the app DOM in place, and the app's own entries take their keys first, so a library
   * never replaces them: a permission is added once per tag and name, and a component once per tag
   * and qualified name, later copies only adding missing children.
   */
  static void mergeManifests(Document app, List<Document> libs, String pkg) {
    Element root = app.getDocumentElement();
    Element application = child(root, "application");
    if (application == null) { application = app.createElement("application"); root.appendChild(application); }
    Map<String, Element> comps = new HashMap<>();
    // Keys look like provider|androidx.startup.InitializationProvider; app elements marked
    // tools:node="remove" are indexed too, which keeps a library element with the same key from
    // being added.
    for (Element e : children(application)) comps.put(e.getTagName() + "|" + e.getAttributeNS(A, "name"), e);
    Set<String> perms = new HashSet<>();
    // startsWith collects both uses-permission and uses-permission-sdk-23.
    for (Element e : children(root)) if (e.getTagName().startsWith("uses-permission")) perms.add(e.getTagName() + "|" + e.getAttributeNS(A, "name"));
    for (Document lib : libs) {
      String libPkg = lib.getDocumentElement().getAttribute("package");
      for (Element e : children(lib.getDocumentElement())) {
        String tag = e.getTagName();
        // Only these three top-level tags are taken from a library, so others such as uses-sdk
        // stay out; a library entry marked remove is skipped.
        if ((tag.equals("uses-permission") || tag.equals("uses-permission-sdk-23") || tag.equals("permission")) && !"remove".equals(e.getAttributeNS(T, "node"))) {
          String key = tag + "|" + e.getAttributeNS(A, "name");
          // perms.add is false for a tag|name already present, so the first declaration wins; new
          // ones go before <application> so permissions stay above it.
          if (perms.add(key)) root.insertBefore(clean(app, e, libPkg), application);
        }
      }
      Element libApp = child(lib.getDocumentElement(), "application");
      if (libApp == null) continue;
      for (Element e : children(libApp)) {
        if ("remove".equals(e.getAttributeNS(T, "node"))) continue;
        // Relative names are qualified before lookup, so ".FooService" in com.lib gives
        // service|com.lib.FooService and matches an absolute declaration of the same class.
        String key = e.getTagName() + "|" + qualify(e.getAttributeNS(A, "name"), libPkg);
        Element existing = comps.get(key);
        if (existing == null) {
          Element c = clean(app, e, libPkg);
          application.appendChild(c);
          // Registering the imported copy makes a later library that declares the same component
          // merge its children into this one.
          comps.put(key, c);
        } else {
          // same component declared twice (e.g. androidx.startup.InitializationProvider): merge its children by name
          Set<String> have = new HashSet<>();
          // Children such as intent-filter or meta-data are matched by tag and android:name; one
          // already present is kept unchanged, so the first meta-data of a name wins, and children
          // without android:name share the key "tag|", so only the first of each such tag is kept.
          for (Element m : children(existing)) have.add(m.getTagName() + "|" + m.getAttributeNS(A, "name"));
          for (Element m : children(e)) {
            if ("remove".equals(m.getAttributeNS(T, "node"))) continue;
            if (have.add(m.getTagName() + "|" + m.getAttributeNS(A, "name"))) existing.appendChild(clean(app, m, libPkg));
          }
        }
      }
    }
    // an app element marked tools:node="remove" kept the library's element of that name out; drop it too
    dropRemoved(root);
    // drop tools:* attributes everywhere (aapt does not know the tools namespace)
    stripTools(root);
  }

  /**
   * Set with -Daapt1.lStarWorkaround=true; off when the property is unset.
   */
  static boolean LSTAR_WORKAROUND = Boolean.getBoolean("aapt1.lStarWorkaround");
  /**
   * Matches only the self-closing form with name as the sole attribute, e.g. <id name="x"/>.
   */
  static final java.util.regex.Pattern ID_TAG = java.util.regex.Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches an <attr> opening tag whose name is in the android: namespace, whatever other
   * attributes it carries.
   */
  static final java.util.regex.Pattern ANDROID_ATTR_TAG = java.util.regex.Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");

  /** Rewrites aapt2-only value syntax that aapt v1 rejects, without changing meaning:
   *  {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a format on a reference to a framework
   *  attribute ({@code <attr format="dimension" name="android:translationX"/>}) is dropped. */
  static void normalizeForAapt1(Path res) throws IOException {
    List<Path> files;
    try (var s = Files.walk(res)) {
      // Only XML files directly in a values* dir (values, values-v21, values-night) are read;
      // layouts and drawables are left alone.
      files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).toList();
    }
    for (Path f : files) {
      String x = Files.readString(f);
      String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
      var m = ANDROID_ATTR_TAG.matcher(y);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
      m.appendTail(sb);
      y = sb.toString();
      if (LSTAR_WORKAROUND) // android:lStar is API 31; a local attr of the same R field name keeps R.styleable.*_android_lStar
        y = y.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
      // A file is rewritten only when something changed.
      if (!y.equals(x)) Files.writeString(f, y);
    }
  }

  static final java.util.regex.Pattern PLUS_ID = java.util.regex.Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  /**
   * Collects every distinct @+id name in any XML file under res, deduplicated and sorted by the
   * TreeSet, and declares each as <item type="id"> in out, so an id referenced before its @+id
   * already exists.
   */
  static void declareIds(Path res, Path out) throws IOException {
    TreeSet<String> ids = new TreeSet<>();
    try (var s = Files.walk(res)) {
      for (Path f : s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).toList()) {
        var m = PLUS_ID.matcher(Files.readString(f));
        while (m.find()) ids.add(m.group(1));
      }
    }
    // No file is made when there are no ids; main relies on that to skip adding the app id dir.
    if (ids.isEmpty()) return;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }

  /**
   * Each value is a file holding one list of paths joined by the platform path separator (':' on
   * Unix, ';' on Windows); an empty file adds nothing, and lists from repeated flags are
   * concatenated in order.
   */
  static List<Path> readList(Map<String, List<String>> o, String key) throws IOException {
    List<Path> l = new ArrayList<>();
    for (String listFile : o.getOrDefault(key, List.of())) {
      String s = Files.readString(Paths.get(listFile)).trim();
      if (s.isEmpty()) continue;
      for (String e : s.split(java.util.regex.Pattern.quote(File.pathSeparator))) l.add(Paths.get(e.trim()));
    }
    return l;
  }

  /** Copies the classes of each AAR's classes.jar and libs/*.jar into dest; returns the number of files written.
   *  Skips the work when the AAR set is unchanged since the last run; when it changed, first deletes every file that
   *  the last run extracted (else classes of an old library version would stay in target/classes). */
  static int extractClasses(List<Path> aars, Path dest, Path stateDir) throws IOException {
    Files.createDirectories(dest);
    Files.createDirectories(stateDir);
    // State files are named after a hash of dest, so the main and test extractions keep separate
    // stamps in the same state dir.
    String key = Integer.toHexString(dest.toAbsolutePath().toString().hashCode());
    Path stampFile = stateDir.resolve("stamp-" + key + ".txt");
    Path listFile = stateDir.resolve("files-" + key + ".txt");
    StringBuilder stamp = new StringBuilder();
    // The stamp records each AAR's path, size and modification time in list order, so any change,
    // a reordering included, makes the strings differ and forces a full extraction.
    for (Path aar : aars) stamp.append(aar).append(' ').append(Files.size(aar)).append(' ').append(Files.getLastModifiedTime(aar).toMillis()).append('\n');
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString()) && Files.exists(listFile)) {
      boolean allThere = true;
      // Even with a matching stamp, a listed file missing from dest, e.g. after dest was cleaned,
      // forces a new extraction.
      for (String f : Files.readAllLines(listFile)) if (!f.isEmpty() && !Files.exists(dest.resolve(f))) { allThere = false; break; }
      if (allThere) return 0;
    }
    if (Files.exists(listFile)) for (String f : Files.readAllLines(listFile)) if (!f.isEmpty()) Files.deleteIfExists(dest.resolve(f));
    // The stamp is deleted before extracting, so a run that fails midway leaves no stamp and the
    // next run starts over.
    Files.deleteIfExists(stampFile);
    List<String> written = new ArrayList<>();
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          // Only classes.jar and jars under libs/ are read, each unpacked straight from the AAR
          // stream without being written to disk.
          if (e.isDirectory() || !(name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar")))) continue;
          try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(z.getInputStream(e)))) {
            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
              String cn = c.getName();
              // The jar manifest, module descriptors and multi-release version dirs are skipped;
              // every other file in the jars, not only classes, is extracted.
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class") || cn.startsWith("META-INF/versions/")) continue;
              Path out = dest.resolve(cn).normalize();
              // An entry such as ../x that normalizes outside dest aborts the run with an
              // IOException.
              if (!out.startsWith(dest)) throw new IOException("bad entry " + cn);
              Files.createDirectories(out.getParent());
              // REPLACE_EXISTING lets a later AAR's copy of the same path overwrite an earlier
              // one's.
              Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
              written.add(cn);
            }
          }
        }
      }
    }
    // The list is written before the stamp, so a stamp on disk implies a complete list beside it.
    Files.write(listFile, written);
    Files.writeString(stampFile, stamp.toString());
    return written.size();
  }

  /**
   * Makes a name starting with '.' absolute: ".Foo" in com.lib gives com.lib.Foo; other names,
   * empty ones included, are returned as given.
   */
  static String qualify(String name, String pkg) { return name.startsWith(".") ? pkg + name : name; }

  static Element clean(Document into, Element e, String libPkg) {
    // importNode copies the library element deeply into the app document, since a node cannot be
    // appended to a Document other than the one that owns it.
    Element c = (Element) into.importNode(e, true);
    String n = c.getAttributeNS(A, "name");
    // Only this element's own android:name is made absolute; nested elements keep their names as
    // written.
    if (n.startsWith(".")) c.setAttributeNS(A, "android:name", libPkg + n);
    return c;
  }

  static void dropRemoved(Element e) {
    for (Element c : children(e)) {
      // children() returns a fresh list, so removing a node does not skip its siblings; a removed
      // element's subtree is not visited.
      if ("remove".equals(c.getAttributeNS(T, "node"))) e.removeChild(c); else dropRemoved(c);
    }
  }

  static void stripTools(Element e) {
    NamedNodeMap at = e.getAttributes();
    // Walks backwards because the NamedNodeMap is live and a removal shifts the indexes of later
    // attributes.
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) at.item(i);
      // The xmlns:tools declaration lives in the XML namespace-declaration namespace, not in T, so
      // it is matched by name.
      if (T.equals(a.getNamespaceURI()) || (a.getName().equals("xmlns:tools"))) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  /**
   * Returns the first direct child element with that tag, or null when there is none.
   */
  static Element child(Element p, String tag) { for (Element e : children(p)) if (e.getTagName().equals(tag)) return e; return null; }

  static List<Element> children(Element p) {
    List<Element> l = new ArrayList<>();
    for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static Document parse(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for every getAttributeNS lookup against A and T.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(p.toFile());
  }

  static String serialize(Document d) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    // Indentation only affects the layout of the written manifest text.
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  static boolean hasFiles(Path dir) throws IOException {
    // True if any regular file exists anywhere under dir, so a tree of only empty dirs counts as
    // empty.
    try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /**
   * Streams the zip and writes each entry that want accepts under dest with its relative path; a
   * name that normalizes outside dest aborts with an IOException.
   */
  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> want) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !want.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order puts children before their parents, so each dir is empty when deleted;
    // File.delete failures are ignored.
    try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }

  /**
   * Returns the first value of flag k and throws IllegalArgumentException when the flag was not
   * given.
   */
  static String one(Map<String, List<String>> o, String k) {
    List<String> v = o.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k);
    return v.get(0);
  }
}
