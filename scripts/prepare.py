#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): links the sources that compile into target/src, target/test-src
and target/stubs-src (src/main/java, src/test/java and stubs/main/java less the files named in build/excluded.txt), puts the classes of every library AAR on the class path
(target/classes), less the classes the project compiles itself from a .java source (its DesignUtil, the support stand-ins),
and compiles the resources with aapt (scripts/aapt.py). Library classes of class-file version 51
that carry no stack map frames (dx accepts them, the JVM's verifier doesn't: the WeChat SDK) are marked version 50,
for which the JVM verifies by type inference."""
import os
import shutil
import struct
import sys
import zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])


def link_sources(tree, into):
    excluded = set()
    with open(os.path.join(root, "build", "excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(target, into)
    shutil.rmtree(src, ignore_errors=True)
    java = os.path.join(root, tree)
    for d, _, files in os.walk(java):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), root)
            if rel in excluded:
                continue
            out = os.path.join(src, os.path.relpath(os.path.join(d, name), java))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(os.path.join(d, name), out)


def without_frames(path):
    with open(path, "r+b") as f:
        data = f.read()
        if data[:4] == b"\xca\xfe\xba\xbe" and struct.unpack(">H", data[6:8])[0] == 51 and b"StackMapTable" not in data:
            f.seek(6)
            f.write(struct.pack(">H", 50))


def unpack_aars():
    aars = os.path.join(target, "aars")
    classes = os.path.join(target, "classes")
    marker = os.path.join(target, "aars.unpacked")
    names = (sorted(os.listdir(aars)) if os.path.isdir(aars) else []) + ["(frameless classes as version 50)"]
    if os.path.exists(marker) and open(marker).read() == "\n".join(names):
        return
    os.makedirs(classes, exist_ok=True)
    own = set()
    for tree in ("src", "stubs-src"):
        for d, _, files in os.walk(os.path.join(target, tree)):
            for name in files:
                if name.endswith(".java"):
                    own.add(os.path.relpath(os.path.join(d, name[:-5]), os.path.join(target, tree)))
    for name in names[:-1]:
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            jars = [n for n in aar.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for jar in jars:
                with zipfile.ZipFile(aar.open(jar)) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                            continue
                        if entry.endswith(".class") and entry[:-6].split("$")[0] in own:
                            continue
                        j.extract(entry, classes)
                        if entry.endswith(".class"):
                            without_frames(os.path.join(classes, entry))
    with open(marker, "w") as f:
        f.write("\n".join(names))


link_sources("src/main/java", "src")
link_sources("src/test/java", "test-src")
link_sources("stubs/main/java", "stubs-src")
unpack_aars()
if os.path.exists(os.path.join(root, "scripts", "aapt.py")):
    sys.path.insert(0, os.path.join(root, "scripts"))
    import aapt
    aapt.run(root, target)
sys.path.insert(0, os.path.join(root, "scripts"))
import server_setup
server_setup.run(root, target)
