#!/usr/bin/env python3
"""Android part of the Maven build (run in generate-sources).

1. Copies src/main/java and stubs/ into target/gen-src.
2. Unpacks the AARs that maven-dependency-plugin listed: their jars into target/classes
   (test-only AARs into target/test-classes), their res/ rewritten so that Debian's aapt v1 takes it.
3. Runs aapt: the app's R.java into target/gen-src, target/app.ap_ for Robolectric, and an R class per
   library package holding that library's symbols with the app's ids.
4. Writes com/android/tools/test_config.properties, which is how Robolectric finds manifest and resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
GEN = os.path.join(TARGET, "gen-src")
AAR_DIR = os.path.join(TARGET, "aar")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_PACKAGE = "dd.zw.bravevel.reports"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Libraries whose views no layout inflates: their classes are on the class path, their res is left out.
CLASSES_ONLY = {"com.google.android.material"}


def copy_sources():
    shutil.rmtree(GEN, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(BASE, root_name)
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), root)
                dest = os.path.join(GEN, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(os.path.join(dirpath, f), dest)


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path, encoding="utf-8").read().strip()
    return [p for p in text.split(os.pathsep) if p]


def rewrite_res(src, dest):
    """Copies an AAR's res folder, rewritten for aapt v1 against API 29."""
    for dirpath, _, files in os.walk(src):
        folder = os.path.relpath(dirpath, src)
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in files:
            text_path = os.path.join(dirpath, f)
            out = os.path.join(dest, folder, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(text_path, out)
                continue
            text = open(text_path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
                text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
                text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r"<attr name=\"android:lStar\"\s*/>", "", text)
            else:
                text = re.sub(r"\"@id/", "\"@+id/", text)
            open(out, "w", encoding="utf-8").write(text)


def unpack_aars():
    main = read_list("aars-main.txt")
    test = [a for a in read_list("aars-test.txt") if a not in main]
    libraries = []
    for aar, classes in [(a, "classes") for a in main] + [(a, "test-classes") for a in test]:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(AAR_DIR, name)
        done = os.path.join(out, ".done-" + classes)
        if not os.path.exists(done):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(out, "raw"))
            raw = os.path.join(out, "raw")
            jars = [os.path.join(raw, "classes.jar")]
            libs = os.path.join(raw, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if info.filename.startswith("META-INF/") and not info.filename.startswith("META-INF/services"):
                                continue
                            z.extract(info, os.path.join(TARGET, classes))
            if os.path.isdir(os.path.join(raw, "res")):
                rewrite_res(os.path.join(raw, "res"), os.path.join(out, "res"))
            open(done, "w").close()
        raw = os.path.join(out, "raw")
        manifest = open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        res = os.path.join(out, "res")
        if package in CLASSES_ONLY:
            continue
        libraries.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                          os.path.join(raw, "R.txt")))
    return libraries


def parse_symbols(path):
    symbols = {}
    if not os.path.exists(path):
        return symbols
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(libraries, app_symbols):
    by_package = {}
    for package, _, rtxt in libraries:
        if package == APP_PACKAGE:
            continue
        by_package.setdefault(package, {}).update(parse_symbols(rtxt))
    for package, symbols in by_package.items():
        if not symbols:
            continue
        types = {}
        for (rtype, name), (jtype, _) in symbols.items():
            if (rtype, name) in app_symbols:
                value = app_symbols[(rtype, name)][1]
            elif name == "ColorStateListItem_android_lStar" and ("styleable", "ColorStateListItem_lStar") in app_symbols:
                value = app_symbols[("styleable", "ColorStateListItem_lStar")][1]
            else:
                value = "{ }" if jtype == "int[]" else "0"
            types.setdefault(rtype, []).append("    public static %s %s = %s;" % (jtype, name, value))
        lines = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(types):
            lines.append("  public static final class %s {" % rtype)
            lines.extend(sorted(types[rtype]))
            lines.append("  }")
        lines.append("}")
        dest = os.path.join(GEN, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def run_aapt(libraries):
    symbols_dir = os.path.join(TARGET, "aapt")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(BASE, "src/main/res")]
    for _, res, _ in libraries:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", symbols_dir,
            "-F", os.path.join(TARGET, "app.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    return parse_symbols(os.path.join(symbols_dir, "R.txt"))


def write_test_config():
    dest = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    copy_sources()
    libraries = unpack_aars()
    app_symbols = run_aapt(libraries)
    write_library_r(libraries, app_symbols)
    write_test_config()


if __name__ == "__main__":
    main()
