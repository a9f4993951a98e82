"""Points the app's hosts at the local server (stubs/server/java/localserver) without touching the app's code.

run(root, target) writes, for the test and app JVMs (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore):
  target/hosts           every *.example host the code names, and the other hosts the local server serves
                         (stubs/server: the carrier SDK's platform) -> this checkout's loopback address, plus
                         localhost and the machine's name
  target/server.p12      the server's self-signed key (one SAN per host), made once while target/ lives
  target/truststore.p12  the client's trust store holding that certificate
The loopback address comes from the checkout's path, so checkouts side by side each get their own."""
import hashlib
import os
import re
import shutil
import socket
import subprocess

PASSWORD = "localserver"
HOST = re.compile(r"(?<![A-Za-z0-9.-])((?:[A-Za-z0-9-]+\.)+example)(?![A-Za-z0-9-]|\.[A-Za-z0-9])")
SERVED = re.compile(r'"https?://((?:[A-Za-z0-9-]+\.)+[A-Za-z]+)/')


def hosts_named(root):
    found = set()
    for top in ("src/main/java", "src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "stubs"):
        path = os.path.join(root, top)
        walk = [(os.path.dirname(path), [], [os.path.basename(path)])] if os.path.isfile(path) else os.walk(path)
        for d, _, files in walk:
            for name in files:
                if name.endswith((".kt", ".java", ".xml", ".json", ".html", ".js", ".txt", ".properties")):
                    with open(os.path.join(d, name), encoding="utf-8", errors="replace") as f:
                        text = f.read()
                        found.update(m.lower() for m in HOST.findall(text))
                        if d.startswith(os.path.join(root, "stubs", "server")):
                            found.update(m.lower() for m in SERVED.findall(text))
    return sorted(found)


def loopback(root):
    h = hashlib.sha1(os.path.realpath(root).encode()).digest()
    return "127.77.%d.%d" % (h[0], 1 + h[1] % 254)


def keytool():
    return shutil.which("keytool") or os.path.join(os.environ.get("JAVA_HOME", ""), "bin", "keytool")


def make_keys(target, hosts, address):
    server, trust, crt = (os.path.join(target, n) for n in ("server.p12", "truststore.p12", "server.crt"))
    listed = os.path.join(target, "server.hosts")
    want = "\n".join(hosts + [address])
    if os.path.exists(server) and os.path.exists(trust) and os.path.exists(listed) and open(listed).read() == want:
        return
    for f in (server, trust, crt):
        if os.path.exists(f):
            os.remove(f)
    san = ",".join(["dns:" + h for h in hosts] + ["ip:" + address])
    run_keytool("-genkeypair", "-alias", "local-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=local-server", "-ext", "SAN=" + san, "-keystore", server, "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD)
    run_keytool("-exportcert", "-rfc", "-alias", "local-server", "-file", crt, "-keystore", server,
                "-storetype", "PKCS12", "-storepass", PASSWORD)
    run_keytool("-importcert", "-noprompt", "-alias", "local-server", "-file", crt, "-keystore", trust,
                "-storetype", "PKCS12", "-storepass", PASSWORD)
    with open(listed, "w") as f:
        f.write(want)


def run_keytool(*args):
    subprocess.run([keytool()] + list(args), check=True, stdout=subprocess.DEVNULL)


def run(root, target):
    os.makedirs(target, exist_ok=True)
    hosts = hosts_named(root)
    address = loopback(root)
    lines = ["127.0.0.1 localhost", "127.0.0.1 " + socket.gethostname()]
    lines += ["%s %s" % (address, h) for h in hosts]
    with open(os.path.join(target, "hosts"), "w") as f:
        f.write("\n".join(lines) + "\n")
    make_keys(target, hosts, address)


if __name__ == "__main__":
    import sys
    run(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), os.path.abspath(sys.argv[1]))
