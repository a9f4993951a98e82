"""Resources step (called by scripts/prepare.py at generate-sources): unpacks the res/ of every library AAR into
target/aar-res, rewrites what Debian's aapt (v1) rejects in them, compiles src/main/res (first) with those into
target/resources.ap_ and writes the R classes the repo does not hold into target/generated-sources/r, then tells
Robolectric where the compiled resources are (com/android/tools/test_config.properties)."""
import hashlib
import os
import re
import shutil
import subprocess
import zipfile
from xml.dom import minidom

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes the code reads that neither a library nor the repo holds: aapt writes them with all resources
OWN_PACKAGES = ["com.luck.picture.lib", "com.yalantis.ucrop", "com.fenribex.ai.module.customize_avatar",
                "com.cydalin.supermedia", "com.rich.oauth"]
# res that repeats another AAR's in an older, clashing form (support-compat 28 = androidx core's attrs)
SKIP_RES = ("support-compat-",)
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def fingerprint(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
        for d, dirs, files in os.walk(p):
            dirs.sort()
            for name in sorted(files):
                st = os.stat(os.path.join(d, name))
                h.update(("%s/%s %d %d\n" % (d, name, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def rewrite_values(text):
    # <id name="x"/> (aapt2 form) -> <item type="id" name="x"/>
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r"\1/>", text)

    # format= on android: attrs inside declare-styleables is a redefinition for aapt v1
    def styleable(m):
        t = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", m.group(0))
        return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", t)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def extract_inline(path, res, counter):
    """Moves inline <aapt:attr name="android:X"> resources into files of their own."""
    doc = minidom.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    for node in list(doc.getElementsByTagName("aapt:attr")):
        attr = node.getAttribute("name")
        child = [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE][0]
        kind = {"android:drawable": "drawable", "android:animation": "animator"}.get(attr, "drawable")
        counter[0] += 1
        name = "%s__inline%d" % (base, counter[0])
        out = minidom.Document()
        el = child.cloneNode(True)
        for prefix, uri in (("android", ANDROID_NS), ("aapt", "http://schemas.android.com/aapt")):
            if not el.hasAttribute("xmlns:" + prefix):
                el.setAttribute("xmlns:" + prefix, uri)
        out.appendChild(el)
        os.makedirs(os.path.join(res, kind), exist_ok=True)
        with open(os.path.join(res, kind, name + ".xml"), "w") as f:
            f.write(out.toxml())
        parent = node.parentNode
        parent.removeChild(node)
        parent.setAttribute(attr, "@%s/%s" % (kind, name))
    with open(path, "w") as f:
        f.write(doc.toxml())


def unpack(aar_path, out):
    """Copies the AAR's res/ into out/res with the aapt v1 rewrites; returns (package, has R)."""
    with zipfile.ZipFile(aar_path) as aar:
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        names = aar.namelist()
        has_r = "R.txt" in names and aar.read("R.txt").strip() != b""
        entries = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if os.path.basename(out).startswith(SKIP_RES):
            entries = []
        res = os.path.join(out, "res")
        shutil.rmtree(out, ignore_errors=True)
        counter = [0]
        for n in entries:
            folder = n.split("/")[1]
            if re.search(r"-v(3[1-9]|[4-9]\d)\b", folder):  # newer than the framework aapt knows
                continue
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = aar.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)
                if "<aapt:attr" in text:
                    extract_inline(dest, res, counter)
            else:
                with open(dest, "wb") as f:
                    f.write(data)
    return package, has_r, os.path.isdir(res)


def committed_r(root, package):
    rel = os.path.join(*package.split(".")) + "/R.java"
    return any(os.path.exists(os.path.join(root, d, rel)) for d in ("src/main/java", "stubs/main/java"))


def run(root, target):
    aars = os.path.join(target, "aars")
    res = os.path.join(root, "src", "main", "res")
    assets = os.path.join(root, "src", "main", "assets")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    gen = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "resources.ap_")
    stamp = os.path.join(target, "aapt.stamp")
    if not os.path.exists(manifest):
        return
    aar_names = sorted(n for n in os.listdir(aars) if n.endswith(".aar")) if os.path.isdir(aars) else []
    inputs = [manifest, res, assets, os.path.abspath(__file__)] + [os.path.join(aars, n) for n in aar_names]
    print_ = fingerprint(inputs)
    if os.path.exists(apk) and os.path.exists(stamp) and open(stamp).read() == print_:
        write_config(root, target, manifest, apk)
        return

    packages, res_dirs = [], []
    for name in aar_names:
        out = os.path.join(target, "aar-res", name[:-4])
        package, has_r, has_res = unpack(os.path.join(aars, name), out)
        if has_r and package not in packages:
            packages.append(package)
        if has_res:
            res_dirs.append(os.path.join(out, "res"))
    packages += [p for p in OWN_PACKAGES if p not in packages]

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "-M", manifest, "-I", FRAMEWORK, "--auto-add-overlay", "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        print(result.stdout)
        raise SystemExit("aapt failed (%d)" % result.returncode)

    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    for package in packages + [app_package]:
        if committed_r(root, package):
            os.remove(os.path.join(gen, *package.split("."), "R.java"))
    write_config(root, target, manifest, apk)
    with open(stamp, "w") as f:
        f.write(print_)


def write_config(root, target, manifest, apk):
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    out = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.abspath(apk), os.path.abspath(manifest), package))
