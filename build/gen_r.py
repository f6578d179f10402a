#!/usr/bin/env python3
"""Unpacks each AAR in TARGET_DIR/aar (classes.jar, R.txt, AndroidManifest.xml into a folder of
its name), writes its R class from its R.txt (one id per type and name, shared by all libraries, as
a merged R would be), and packs the app's own manifest and resources with Debian's aapt into an apk
that Robolectric loads.

usage: gen_r.py TARGET_DIR FRAMEWORK_RES_APK
"""
import glob, os, re, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
aar_dir = os.path.join(target, 'aar')
src_out = os.path.join(target, 'generated-sources', 'r')
res_out = os.path.join(target, 'generated-resources', 'com', 'android', 'tools')
os.makedirs(src_out, exist_ok=True)
os.makedirs(res_out, exist_ok=True)

# package -> type -> {name: value}
packages = {}
ids = {}
types = []


def new_id(kind, name):
    if (kind, name) not in ids:
        if kind not in types:
            types.append(kind)
        count = sum(1 for k in ids if k[0] == kind)
        ids[(kind, name)] = 0x7e000000 | ((types.index(kind) + 1) << 16) | count
    return ids[(kind, name)]


for aar in glob.glob(os.path.join(aar_dir, '*.aar')):
    jar = os.path.join(aar[:-4], 'classes.jar')
    if not os.path.exists(jar) or os.path.getmtime(jar) < os.path.getmtime(aar):
        with zipfile.ZipFile(aar) as z:
            z.extractall(aar[:-4], ['classes.jar', 'R.txt', 'AndroidManifest.xml'])

for folder in sorted(f for f in os.listdir(aar_dir) if not f.endswith('.aar')):
    rtxt = open(os.path.join(aar_dir, folder, 'R.txt')).read()
    manifest = open(os.path.join(aar_dir, folder, 'AndroidManifest.xml')).read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    old_attrs = {}
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4 and parts[0] == 'int' and parts[1] == 'attr':
            old_attrs[parts[3]] = parts[2]
    table = packages.setdefault(package, {})
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        java_type, kind, name, value = parts
        if java_type == 'int[]':
            values = [v.strip() for v in value.strip('{} ').split(',') if v.strip()]
            mapped = [hex(new_id('attr', old_attrs[v])) if v in old_attrs else v for v in values]
            table.setdefault(kind, {})[name] = ('int[]', '{ ' + ', '.join(mapped) + ' }')
        elif kind == 'styleable':
            table.setdefault(kind, {})[name] = ('int', value)
        else:
            table.setdefault(kind, {})[name] = ('int', hex(new_id(kind, name)))

for package, table in packages.items():
    if not table:
        continue
    folder = os.path.join(src_out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind, entries in sorted(table.items()):
        lines.append('    public static final class %s {' % kind)
        for name, (java_type, value) in sorted(entries.items()):
            lines.append('        public static %s %s = %s;' % (java_type, name, value))
        lines.append('    }')
    lines.append('}')
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')

# The app's own resources: R for the app and the apk Robolectric reads them from.
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
res = os.path.join(base, 'src', 'main', 'res')
apk = os.path.join(target, 'app-resources.apk')
subprocess.run(['aapt', 'package', '-f', '--custom-package', 'unnamed', '-M', manifest, '-I', framework, '-S', res, '-J', src_out, '-F', apk],
               check=True)
with open(os.path.join(res_out, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (manifest, apk))
