#!/usr/bin/env python3
"""Build time: keep the hand-kept R's numbers in the table that aapt2 links.

Reads the hand-kept R (com/netease/avg/vivo/R.java) and the resource folders (the
app's res/ and every unpacked AAR's res/), then writes

  OUT/stable-ids.txt    aapt2 --stable-ids: one line per hand-kept R name, under the
                        name res defines for it (Theme.AppCompat is Theme_AppCompat in R)
  OUT/aapt.properties   aapt.extra.packages = the AARs' packages and --extra, ':'-joined

aapt2 keeps every listed number, whether or not the name is defined yet, so a name
that res lacks keeps its number reserved; a name that R lacks gets one from aapt2.
"""
import argparse
import os
import re
import sys
import xml.etree.ElementTree as ET

VALUE_TAGS = {'string', 'color', 'dimen', 'bool', 'integer', 'fraction',
              'drawable', 'plurals', 'style', 'attr', 'id'}
ARRAY_TAGS = {'array', 'string-array', 'integer-array'}


def read_r(path):
    """{type: {java_name: id}} from R.java source (hex or decimal literals)."""
    r, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = r.setdefault(m.group(1), {})
            continue
        m = re.search(r'static final int ([\w$]+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cur is not None:
            cur[m.group(1)] = int(m.group(2), 0)
    return r


def java_name(name):
    return re.sub(r'[.\-:]', '_', name)


def defined_resources(res_dirs):
    """{type: {java_name: resource_name}} of what the folders define."""
    found = {}

    def add(rtype, name):
        if name and not name.startswith('android:'):
            found.setdefault(rtype, {}).setdefault(java_name(name), name)

    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            folder = os.path.join(res, sub)
            if not os.path.isdir(folder):
                continue
            rtype = sub.split('-')[0]
            for fname in sorted(os.listdir(folder)):
                if rtype != 'values':
                    add(rtype, fname.split('.')[0])
                    continue
                if not fname.endswith('.xml'):
                    continue
                for el in ET.parse(os.path.join(folder, fname)).getroot():
                    if el.tag in VALUE_TAGS:
                        add(el.tag, el.get('name'))
                    elif el.tag in ARRAY_TAGS:
                        add('array', el.get('name'))
                    elif el.tag == 'item' and el.get('type'):
                        add(el.get('type'), el.get('name'))
    return found


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--r', required=True, help='the hand-kept R.java')
    ap.add_argument('--res', required=True, help="the app's res folder")
    ap.add_argument('--aar-dir', required=True, help='one sub-folder per unpacked AAR')
    ap.add_argument('--app-package', required=True)
    ap.add_argument('--extra', default='', help="':'-joined packages that also get an R class")
    ap.add_argument('--out', required=True)
    a = ap.parse_args()

    aars = [os.path.join(a.aar_dir, d) for d in sorted(os.listdir(a.aar_dir))] \
        if os.path.isdir(a.aar_dir) else []
    aar_res = [os.path.join(d, 'res') for d in aars if os.path.isdir(os.path.join(d, 'res'))]
    # an AAR needs an R class in its own package when it has symbols (non-empty R.txt)
    packages = [p for p in a.extra.split(':') if p]
    for d in aars:
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isfile(man) and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = manifest_package(man)
            if pkg and pkg not in (a.app_package, "com.netease.avg.vivo") and pkg not in packages:
                packages.append(pkg)

    r = read_r(a.r)
    res_dirs = ([a.res] if os.path.isdir(a.res) else []) + aar_res
    defined = defined_resources(res_dirs)
    os.makedirs(a.out, exist_ok=True)
    with open(os.path.join(a.out, 'stable-ids.txt'), 'w', encoding='utf-8') as f:
        for rtype in sorted(r):
            for jname, rid in sorted(r[rtype].items()):
                name = defined.get(rtype, {}).get(jname, jname)
                f.write(f'{a.app_package}:{rtype}/{name} = 0x{rid:08x}\n')
    with open(os.path.join(a.out, 'aapt.properties'), 'w', encoding='utf-8') as f:
        f.write('aapt.extra.packages=' + ':'.join(packages) + '\n')
    print(f'stable ids: {sum(map(len, r.values()))} hand-kept R names; '
          f'{len(aar_res)} AAR res folders, {len(packages)} R packages')


if __name__ == '__main__':
    sys.exit(main())
