#!/usr/bin/env python3
"""Grows tools/compile-list.txt, the staged compile's include list: every file of
src/main/java that compiles together with the others of the list, without the rest.
Run `mvn -B -Pall-files compile` first (it leaves target/all-files/classpath.txt;
with -DbuildDir=DIR, give DIR as the argument).
Starts from the files that had no error in the all-files compile, compiles them alone
(kotlinc, then javac, no other sources), drops the files that fail, and repeats."""
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
ALL = os.path.join(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'), 'all-files')


def compile_set(files, cp, kcp, extra):
    out = tempfile.mkdtemp(prefix='stage-')
    paths = [os.path.join(SRC, f) for f in files] + extra
    lst = os.path.join(out, 'src.txt')
    open(lst, 'w').write('\n'.join(paths) + '\n')
    bad = set()
    kt = subprocess.run(['java', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                         '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', cp, '-d', out + '/kt', '@' + lst],
                        capture_output=True, text=True)
    for line in kt.stderr.splitlines():
        m = re.match(r'^(\S+\.(?:kt|java)):\d+:\d+: error:', line)
        if m:
            bad.add(os.path.relpath(os.path.abspath(m.group(1)), SRC))
    if kt.returncode != 0 and not bad:      # a whole-module error: every .kt file goes
        bad |= {f for f in files if f.endswith('.kt')}
    jl = os.path.join(out, 'java.txt')
    open(jl, 'w').write('\n'.join(p for p in paths if p.endswith('.java')) + '\n')
    jc = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-processorpath', kcp,
                         '-sourcepath', '', '-cp', out + '/kt' + os.pathsep + cp, '-d', out + '/classes', '@' + jl],
                        capture_output=True, text=True)
    for line in jc.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m:
            bad.add(os.path.relpath(os.path.abspath(m.group(1)), SRC))
    return {b for b in bad if not b.startswith('..')}, jc.returncode


def main():
    cp, kcp, extra_dirs = open(os.path.join(ALL, 'classpath.txt')).read().split('\n')[:3]
    extra = []
    for d in extra_dirs.split(os.pathsep):
        for root, _, fs in os.walk(d):
            extra += [os.path.join(root, f) for f in fs if f.endswith(('.java', '.kt'))]
    failed = {os.path.relpath(l.strip(), SRC) for l in open(os.path.join(ALL, 'files-with-errors.txt')) if l.strip()}
    files = sorted(os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(SRC) for f in fs
                   if f.endswith(('.java', '.kt')))
    cand = [f for f in files if f not in failed]
    while True:
        bad, rc = compile_set(cand, cp, kcp, extra)
        print(f'{len(cand)} files, {len(bad)} fail')
        if not bad:
            if rc != 0:
                sys.exit('javac failed with no file named; see its output')
            break
        cand = [f for f in cand if f not in bad]
    open(os.path.join(ROOT, 'tools', 'compile-list.txt'), 'w').write('\n'.join(cand) + '\n')
    print(f'tools/compile-list.txt: {len(cand)} of {len(files)} files')


if __name__ == '__main__':
    main()
