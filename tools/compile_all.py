#!/usr/bin/env python3
"""The all-files compile (mvn -B -Pall-files compile runs it): every .kt and .java file
of the given source folders, kotlinc first, then javac; prints every error, the count of
each and the files that have errors. It writes OUT/errors.txt and OUT/files-with-errors.txt,
and fails the build only when a compiler cannot run at all."""
import argparse
import os
import re
import subprocess
import sys


def sources(dirs, ext):
    for d in dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith(ext):
                    yield os.path.join(root, f)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--classpath', required=True)
    ap.add_argument('--kotlinc-classpath', required=True, help='kotlinc, and the annotation processors')
    ap.add_argument('--sources', nargs='+', required=True)
    ap.add_argument('--out', required=True)
    a = ap.parse_args()
    kt_out, java_out = os.path.join(a.out, 'kotlin'), os.path.join(a.out, 'classes')
    os.makedirs(kt_out, exist_ok=True)
    os.makedirs(java_out, exist_ok=True)
    java = sorted(sources(a.sources, '.java'))
    kt = sorted(sources(a.sources, '.kt'))
    args_file = os.path.join(a.out, 'sources.txt')
    with open(args_file, 'w') as f:
        f.write('\n'.join(java + kt) + '\n')

    kotlin = subprocess.run(
        ['java', '-cp', a.kotlinc_classpath, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
         '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-cp', a.classpath,
         '-d', kt_out, '@' + args_file], capture_output=True, text=True)
    kt_errors = [l for l in kotlin.stderr.splitlines() if l.startswith('error:') or re.match(r'^\S+\.kt:\d+:\d+: error:', l)]
    with open(os.path.join(a.out, 'java.txt'), 'w') as f:
        f.write('\n'.join(java) + '\n')
    javac = subprocess.run(
        ['javac', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-XDshould-stop.ifError=FLOW',
         '-processorpath', a.kotlinc_classpath, '-cp', kt_out + os.pathsep + a.classpath, '-d', java_out, '@' + os.path.join(a.out, 'java.txt')],
        capture_output=True, text=True)
    java_errors = [l for l in javac.stderr.splitlines() if re.match(r'^\S+\.java:\d+: error:', l)]
    if kotlin.returncode not in (0, 1) or (javac.returncode not in (0, 1)):
        sys.stderr.write(kotlin.stderr[-3000:] + javac.stderr[-3000:])
        return 2
    with open(os.path.join(a.out, 'errors.txt'), 'w') as f:
        f.write(kotlin.stderr + '\n' + javac.stderr)
    files = sorted({re.split(r':\d+:', l)[0].replace('error: ', '') for l in kt_errors + java_errors})
    with open(os.path.join(a.out, 'files-with-errors.txt'), 'w') as f:
        f.write('\n'.join(files) + '\n')
    sys.stdout.write(kotlin.stderr + javac.stderr)
    print(f'all-files compile: {len(kt)} .kt, {len(java)} .java; '
          f'kotlin errors: {len(kt_errors)}, java errors: {len(java_errors)}, '
          f'files with errors: {len(files)} (list in {a.out}/files-with-errors.txt)')
    return 0


if __name__ == '__main__':
    sys.exit(main())
