#!/usr/bin/env python3
"""Recomputes build/not-in-build.txt: compiles, adds the files that have errors to the list, and repeats until the
build passes (Kotlin first, then javac). usage: python3 build/relist.py [--from-all] [--offline]
--from-all starts from an empty list, so that every file that compiles now comes in."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
repo, lst = os.getcwd(), 'build/not-in-build.txt'
if '--from-all' in sys.argv:
    open(lst, 'w').write('')
cmd = ['mvn', '-B'] + (['-o'] if '--offline' in sys.argv else []) + ['compile']
env = dict(os.environ)
env.pop('MAVEN_OPTS', None)  # the machine's JIT limits slow the Kotlin compiler
where = re.escape(repo) + r'/target/src-in-build/([^:\s]+\.(?:kt|java))'
errors = re.compile(r'(?:file://)?' + where + r'(?::\d+:\d+|:\[\d+,\d+\])')
for step in range(60):
    left = {l.strip() for l in open(lst) if l.strip() and not l.startswith('#')}
    left = {p for p in left if os.path.exists('src/main/java/' + p)}
    log = subprocess.run(cmd, capture_output=True, text=True, env=env).stdout
    bad = {m.group(1) for l in log.splitlines() if l.startswith('[ERROR]') for m in errors.finditer(l)}
    ok = 'BUILD SUCCESS' in log
    print(f'step {step}: left out {len(left)}, new with errors {len(bad - left)}, compiles={ok}', flush=True)
    if not ok and not bad - left:
        sys.exit('the build fails with no file to leave out:\n' + '\n'.join(log.splitlines()[-30:]))
    left |= bad
    open(lst, 'w').write(''.join(sorted(p + '\n' for p in left)))
    if ok:
        break
