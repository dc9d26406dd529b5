#!/usr/bin/env python3
"""Builds R and the resource package with Debian's aapt (version 1) for the app and its Android libraries.

Usage: aapt.py PROJECT_ROOT LIBS_TARGET APP_TARGET
- copies the app's res and each library's res (build/libs/target/aar/*/res, stubs/*/res) with the rewrites aapt 1 needs;
  res/navigation becomes res/xml (aapt 1 has no navigation type; layouts name graphs as @navigation/..., rewritten to @xml/...);
- runs aapt over the app's res first, then the libraries', into APP_TARGET/resources.ap_ with R.java for the app;
- writes one R class per library package, holding only its own R.txt symbols, valued from the app's table;
- writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
"""
import glob, os, re, shutil, subprocess, sys

root, libs_target, target = (os.path.abspath(a) for a in sys.argv[1:4])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lanvolio.snoregym'
work = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(work)
os.makedirs(gen)

# Libraries: (name, package, res dir or None, R.txt or None, assets dir or None)
libraries = []
for d in sorted(glob.glob(os.path.join(libs_target, 'aar', '*'))) + sorted(glob.glob(os.path.join(root, 'stubs', '*'))):
    manifest = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    res = os.path.join(d, 'res')
    rtxt = os.path.join(d, 'R.txt')
    assets = os.path.join(d, 'assets')
    libraries.append((os.path.basename(d), package, res if os.path.isdir(res) else None,
                      rtxt if os.path.isfile(rtxt) and os.path.getsize(rtxt) else None,
                      assets if os.path.isdir(assets) else None))


def expand_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def rewrite_values(text, macros):
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[m.group(1)] = m.group(2).strip()
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = expand_macros(text, macros)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # items that name framework resources newer than Debian's framework apk (API 29) go
    text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', '', text)
    # core's ColorStateListItem_android_lStar keeps its name as an attr of the app's own, which nothing sets
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s*<(item|color)[^>]*>\s*@android:color/system_[^<]*</\1>', '', text)

    def dedupe(m):
        seen = set()

        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^/]*?>.*?</attr>)', one, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dst):
    macros = {}
    values = sorted(glob.glob(os.path.join(src, 'values*', '*.xml')))
    for path in values:   # macros first, they may be used anywhere
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        kind = folder.split('-')[0]
        if re.search(r'-v(3[1-9]|[4-9][0-9])\b', folder):
            continue  # newer than the framework apk
        out_folder = 'xml' + folder[len('navigation'):] if kind == 'navigation' else folder
        os.makedirs(os.path.join(dst, out_folder), exist_ok=True)
        for name in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, out_folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if kind == 'values':
                text = rewrite_values(text, macros)
            else:
                text = expand_macros(text, macros)
                text = re.sub(r'"@id/', '"@+id/', text)
                text = text.replace('@navigation/', '@xml/')
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            open(out, 'w', encoding='utf-8').write(text)


res_dirs = []
for name, res in [('app', os.path.join(root, 'src', 'main', 'res'))] + [(l[0], l[2]) for l in libraries if l[2]]:
    if os.path.isdir(res):
        dst = os.path.join(work, 'res', name)
        copy_res(res, dst)
        res_dirs.append(dst)

assets = os.path.join(work, 'assets')
os.makedirs(assets)
for src in [os.path.join(root, 'src', 'main', 'assets')] + [a for *_, a in libraries if a]:
    if os.path.isdir(src):
        shutil.copytree(src, assets, dirs_exist_ok=True)

apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
       '--min-sdk-version', '21', '--target-sdk-version', '34', '-M', manifest]
for d in res_dirs:
    if os.path.isdir(d):
        cmd += ['-S', d]
cmd += ['-A', assets, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', work, '-F', apk]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# app symbols: (type, name) -> (java type, value)
symbols = {}
for line in open(os.path.join(work, 'R.txt')):
    jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
    symbols[(rtype, name)] = (jtype, value)

done = {APP_PACKAGE}
for _, package, _, rtxt, _ in libraries:
    if not rtxt or package in done:
        continue
    done.add(package)
    classes = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in symbols:
            continue
        jtype, value = symbols[(parts[1], parts[2])]
        classes.setdefault(parts[1], []).append(f'        public static {jtype} {parts[2]} = {value};')
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype, fields in sorted(classes.items()):
            f.write(f'    public static final class {rtype} {{\n' + '\n'.join(fields) + '\n    }\n')
        f.write('}\n')

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n')
