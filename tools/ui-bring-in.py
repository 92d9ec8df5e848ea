#!/usr/bin/env python3
"""Brings ui files into the build: for the excluded.txt lines under ui/* reasons that start with one
of the given prefixes, applies tools/ui-o1-mends.py, drops the lines, compiles (from a clean
target/classes, so stale classes cannot hide a missing file), puts back the files that fail and
repeats; at the end the mends of the files still out are undone. Run from the root, e.g.
tools/ui-bring-in.py com/syteto/tv/ui/home/
"""
import re, subprocess, sys

prefixes = sys.argv[1:] or ['com/syteto/tv/ui/']
ex = open('excluded.txt').read().splitlines()
hdr = None
cands = set()
for line in ex:
    if line.startswith('#'):
        hdr = line
    elif hdr and 'waits for ui/' in hdr and any(line.startswith(p) for p in prefixes):
        cands.add(line)
subprocess.run([sys.executable, 'tools/ui-o1-mends.py'] + ['src/main/java/' + c for c in sorted(cands)], check=True, stdout=subprocess.DEVNULL)
keep = set(cands)
for rnd in range(30):
    with open('excluded.txt', 'w') as f:
        f.write('\n'.join(line for line in ex if line not in keep or line.startswith('#')) + '\n')
    r = subprocess.run('rm -rf app/target/classes && mvn -B -q -o compile', shell=True, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(f'/tmp/ui-bring-in-{rnd}.log', 'w').write(log)
    bad = set(re.findall(r'^\[ERROR\] file://\S*/app/target/src-main/([^:]+)', log, re.M))
    bad |= set(re.findall(r'^\[ERROR\] /\S*/app/target/src-main/(\S+?\.java)', log, re.M))
    print(f'round {rnd}: {len(bad)} failing, {len(keep)} candidates in', flush=True)
    if bad - keep or (not bad and r.returncode != 0):
        print('failing outside the candidates:', sorted(bad - keep) or log[-3000:])
        break
    if not bad:
        break
    keep -= bad
out = cands - keep
subprocess.run(['git', 'checkout', '-q', 'HEAD', '--'] + ['src/main/java/' + c for c in sorted(out)], check=False)
print('brought in:', len(keep))
for c in sorted(keep):
    print('  ', c)
