#!/usr/bin/env python3
"""Android part of the Maven build (run by maven-antrun-plugin in generate-sources).

1. Puts the classes of every AAR dependency on the class path: each classes.jar (and libs/*.jar) is
   unpacked into target/classes, or target/test-classes for test-only AARs.
2. Links the app's res/ and assets/ with each AAR's res/ using Debian's aapt (against Debian's
   framework-res.apk), writing the app's R and the resource APK that Robolectric reads.
3. Writes one small R per library package, whose classes extend the app R's, so library code that
   reads its own R finds the merged ids.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import io, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
framework = sys.argv[2] if len(sys.argv) > 2 else "/usr/share/android-framework-res/framework-res.apk"
target = os.path.abspath(sys.argv[3]) if len(sys.argv) > 3 else os.path.join(base, "target")
classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
libres = os.path.join(target, "aar-res")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


# aapt1 (Android 10) rejects some newer forms in library resources, and framework-res.apk is API 29.
FIXES = [
    (r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>'),
    (r'<attr format="[^"]*" (name="android:[^"]*")', r'<attr \1'),
    (r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1'),
    (r'<dimen (name="[^"]*")>(-?[0-9.]+%p?)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>'),
    (r'"@id/', r'"@+id/'),
]


def fix_values(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    for pattern, repl in FIXES:
        new = re.sub(pattern, repl, new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def extract_aars(folder, dest):
    found = []
    if not os.path.isdir(folder):
        return found
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            names = aar.namelist()
            for entry in names:
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_jar(aar.read(entry), dest)
            pkg = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode()
            res_entries = [e for e in names if e.startswith("res/") and not e.endswith("/")]
            resdir = None
            if res_entries:
                resdir = os.path.join(libres, name[:-4], "res")
                for entry in res_entries:
                    folder_name = entry.split("/")[1]
                    if re.search(r"-v(3[0-9])\b", folder_name):
                        continue  # newer than framework-res.apk (API 29)
                    path = os.path.join(libres, name[:-4], entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(aar.read(entry))
                    if entry.endswith(".xml"):
                        fix_values(path)
            found.append((pkg, resdir))
    return found


def main():
    shutil.rmtree(libres, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = extract_aars(os.path.join(target, "aar"), classes)
    main_names = set(os.listdir(os.path.join(target, "aar"))) if os.path.isdir(os.path.join(target, "aar")) else set()
    test_dir = os.path.join(target, "aar-test")
    if os.path.isdir(test_dir):
        for name in os.listdir(test_dir):
            if name in main_names:
                os.remove(os.path.join(test_dir, name))
        extract_aars(test_dir, test_classes)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", framework, "-F", apk]
    app_res = os.path.join(base, "src", "main", "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    cmd += [arg for _, res in libs if res for arg in ("-S", res)]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    r_path = os.path.join(gen, *app_pkg.split("."), "R.java")
    r_text = open(r_path, encoding="utf-8").read().replace("public static final class", "public static class")
    open(r_path, "w", encoding="utf-8").write(r_text)
    kinds = re.findall(r"public static class (\w+)", r_text)
    for pkg in sorted({pkg for pkg, res in libs if res} - {app_pkg}):
        body = "".join(f"    public static class {k} extends {app_pkg}.R.{k} {{}}\n" for k in kinds)
        out = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w", encoding="utf-8") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")

    props = os.path.join(classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={app_pkg}\n")


main()
